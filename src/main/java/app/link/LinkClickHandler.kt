package app.link

import android.content.Intent
import android.view.View
import app.activity.inject.DocumentType
import com.app.tgtg.activities.charity.CharityDocumentsActivity

/**
 * Runs after a document link of an order was opened (the span opens [url] itself); kind 4 is a
 * charity pickup document or manifest, which the charity then hands in on CharityDocumentsActivity.
 */
class LinkClickHandler(
    private val owner: View,
    url: String,
    private val documentType: DocumentType,
    private val orderId: String,
    kind: Int,
) : () -> Unit {
    override fun invoke() {
        owner.context.startActivity(
            Intent(owner.context, CharityDocumentsActivity::class.java)
                .putExtra(CharityDocumentsActivity.ORDER_ID, orderId)
                .putExtra(CharityDocumentsActivity.DOCUMENT_TYPE, documentType.name)
        )
    }
}
