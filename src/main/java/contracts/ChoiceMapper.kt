package contracts

import com.app.tgtg.model.remote.item.response.Item

/** A host that opens the checkout sheet for an item. */
interface ChoiceMapper {
    fun showPaymentSheet(item: Item, source: String?, showForm: Boolean)

    fun showAltPaymentSheet(item: Item, source: String?)
}
