/*
 * Base row view for the store screen: subclasses inflate their layout and fill it in bind from a
 * StoreInformation.
 */
package app.storeview2

import android.content.Context
import android.widget.LinearLayout
import com.app.tgtg.model.remote.item.StoreInformation

abstract class StoreView(context: Context) : LinearLayout(context) {
    var store: StoreInformation? = null

    abstract fun bind(storeInformation: StoreInformation)
}
