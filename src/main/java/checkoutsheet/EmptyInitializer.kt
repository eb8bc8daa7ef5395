package checkoutsheet

import android.os.Bundle
import app.checkout.EmbeddedCheckoutFragment
import com.app.tgtg.model.remote.item.response.Item

/** Builds the checkout sheet for an item with the arguments it reads. */
object EmptyInitializer {
    @JvmStatic
    fun newInstance(item: Item, source: String?, returnUrl: String): EmbeddedCheckoutFragment =
        create(item, source, returnUrl, Bundle())

    /** [showForm] opens the sheet directly on the checkout step. */
    @JvmStatic
    fun newInstanceWithBool(item: Item, source: String?, returnUrl: String, showForm: Boolean): EmbeddedCheckoutFragment =
        create(item, source, returnUrl, Bundle().apply { putBoolean("show_form", showForm) })

    /** The sheet for paying with a wallet such as Google Pay. */
    @JvmStatic
    fun newInstanceForWallet(item: Item, source: String?, returnUrl: String): EmbeddedCheckoutFragment =
        create(item, source, returnUrl, Bundle().apply { putBoolean("wallet", true) })

    private fun create(item: Item, source: String?, returnUrl: String, extras: Bundle): EmbeddedCheckoutFragment =
        EmbeddedCheckoutFragment().apply {
            arguments = extras.apply {
                putParcelable("item", item)
                putString("enter_from", source)
                putString("return_url", returnUrl)
            }
        }
}
