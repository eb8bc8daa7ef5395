/*
 * Renders one store's summary card: a LinearLayout that inflates its own binding on construction
 * and fills it each time item is assigned. Every assignment re-evaluates all fields, hiding the
 * name and branch views and clearing the images when data is absent, so switching to another store
 * leaves no stale content. Images go through ImageLoader, and both the distance text and the
 * accessibility description come from PriceFormatter.
 */
package app.discover2

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.app.tgtg.model.remote.item.StoreInformation
import pricing.PriceFormatter
import app.rating.ImageLoader
import app.binding.SupermarketBinding

class SupermarketView(context: Context) : LinearLayout(context, null, 0) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout
     * itself.
     */
    private val binding = SupermarketBinding.inflate(LayoutInflater.from(context), this, true)

    var item: StoreInformation? = null
        set(value) {
            field = value
            // The field is stored before this cast, so only non-null stores get rendered and a
            // null assignment fails here.
            val store = value as StoreInformation
            with(binding) {
                if (ImageLoader.isEmpty(store.storeName)) {
                    // GONE rather than empty text, so a missing name takes no space in the card.
                    storeName.visibility = View.GONE
                } else {
                    storeName.text = store.storeName
                    storeName.visibility = View.VISIBLE
                }

                if (ImageLoader.isEmpty(store.branch)) {
                    branchName.visibility = View.GONE
                } else {
                    branchName.text = store.branch
                    branchName.visibility = View.VISIBLE
                }

                if (ImageLoader.isEmpty(store.coverImage.currentUrl)) {
                    // Setting transparent replaces whatever image a previous store left in the
                    // view.
                    storeCoverImage.setImageResource(android.R.color.transparent)
                } else {
                    // Requires the view to be hosted in an activity
                    app.util.ContextActivity.find(context) as Activity
                    ImageLoader.load(store.coverImage.currentUrl, storeCoverImage)
                }

                if (ImageLoader.isEmpty(store.logoPicture.currentUrl)) {
                    ivStoreLogo.setImageResource(android.R.color.transparent)
                } else {
                    // Requires the view to be hosted in an activity
                    app.util.ContextActivity.find(context) as Activity
                    ImageLoader.load(store.logoPicture.currentUrl, ivStoreLogo)
                }

                distance.text = PriceFormatter.format(store.distance)

                // Branch falls back to an empty string, but storeName and the distance are
                // interpolated as they are.
                root.contentDescription = "${store.storeName}... ${store.branch ?: ""}... ${PriceFormatter.format(store.distance)}... "
            }
        }
}
