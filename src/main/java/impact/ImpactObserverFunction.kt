package impact

import com.app.tgtg.model.remote.item.response.Item

/** A host that opens the wallet (Google Pay) checkout sheet for an item. */
interface ImpactObserverFunction {
    fun showWalletSheet(item: Item, source: String?)
}
