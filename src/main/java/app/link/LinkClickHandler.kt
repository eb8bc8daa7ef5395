package app.link

import android.content.Intent
import android.view.View
import app.activity.inject.DocumentType
import com.app.tgtg.activities.charity.CharityDocumentsActivity

/** Runs when a document link of an order is tapped; kind 4, a charity pickup document or manifest, opens on CharityDocumentsActivity. */
class LinkClickHandler(
    private val owner: View,
    private val url: String,
    private val documentType: DocumentType,
    private val orderId: String,
    kind: Int,
) : () -> Unit {
    override fun invoke() {
        owner.context.startActivity(
            Intent(owner.context, CharityDocumentsActivity::class.java)
                .putExtra(CharityDocumentsActivity.URL, url)
                .putExtra(CharityDocumentsActivity.ORDER_ID, orderId)
                .putExtra(CharityDocumentsActivity.DOCUMENT_TYPE, documentType.name)
        )
    }
}
