package app.link

import android.util.Log
import android.view.View
import app.activity.inject.DocumentType

/**
 * Runs after a document link of an order was opened (the span opens [url] itself); kind 4 is a
 * charity pickup document or manifest, which is logged with its order.
 */
class LinkClickHandler(
    private val owner: View,
    private val url: String,
    private val documentType: DocumentType,
    private val orderId: String,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        Log.i("LinkClickHandler", "Opened $documentType of order $orderId (kind $kind): $url")
    }
}
