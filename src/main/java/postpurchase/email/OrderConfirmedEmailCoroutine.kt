/*
 * Sends the entered email for a receipt through the view model's api and branches on the outcome.
 * On success it tracks the accepted event and then calls nextScreen; on failure it passes the
 * throwable to onError.
 */
package postpurchase.email

import tracking.AnalyticsEvent
import com.app.tgtg.activities.postpurchase.email.EmailPromptViewModel
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest

internal suspend fun EmailPromptViewModel.confirmOrderEmail(receiptId: String?,
                                                            email: String,
                                                            nextScreen: () -> Unit,
                                                            onError: (Throwable) -> Unit) {
    // receiptId may be null and is forwarded as is.
    val result = api.sendOrderConfirmedEmail(receiptId, OrderConfirmedEmailRequest(email))
    result.onSuccess {
        analytics.track(AnalyticsEvent.ACTION_EMAIL_POST_PURCHASE_ACCEPTED)
        nextScreen()
    }
    result.onFailure {
        onError(it)
    }
}
