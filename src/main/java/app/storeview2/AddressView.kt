/*
 * Shows a store's street address in a recycler row and opens directions when the directions button
 * is tapped. The constructor inflates the layout, binds its children into a binding object and
 * sets row layout params. bind then fills the address text and wires the click from the given
 * StoreInformation. The binding always exists before bind can run, because the constructor throws
 * if any child is absent.
 */
package app.storeview2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.model.remote.item.StoreInformation
import extensions.setOnClick
import payment.PaymentErrorBinding
import androidx.viewbinding.ViewBindings.findChildViewById

class AddressView(context: StoreViewActivity) : StoreView(context) {
    val binding: PaymentErrorBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.store_view_address, this, false)
        addView(view)
        // Looks up every child of the layout and fails on the first one that is missing
        binding = run bindViews@{
            // missingId is moved forward before each lookup, so when a lookup returns null the
            // exception below names exactly the first missing child.
            var missingId = R.id.directionsBtn
            val directionsBtn = findChildViewById<ConstraintLayout>(view, R.id.directionsBtn)
            if (directionsBtn != null) {
                missingId = R.id.ivAddress
                val ivAddress = findChildViewById<ImageView>(view, R.id.ivAddress)
                if (ivAddress != null) {
                    missingId = R.id.tvAddress
                    val tvAddress = findChildViewById<TextView>(view, R.id.tvAddress)
                    if (tvAddress != null) {
                        missingId = R.id.tvClick
                        val tvClick = findChildViewById<TextView>(view, R.id.tvClick)
                        if (tvClick != null) {
                            missingId = R.id.view
                            val divider = findChildViewById<View>(view, R.id.view)
                            if (divider != null) {
                                return@bindViews PaymentErrorBinding(
                                    view as RelativeLayout, directionsBtn, ivAddress, tvAddress, tvClick, divider, 14
                                )
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null, so the constructor fails instead of
            // leaving binding unset.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // The row fills the list's width and wraps its content height when used as a RecyclerView
        // item.
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    override fun bind(storeInformation: StoreInformation) {
        store = storeInformation
        (binding.tvAddress as TextView).text = storeInformation.storeLocation.address.streetAddress

        storeInformation.let { store ->
            (binding.directionsBtn as ConstraintLayout).setOnClick {
                // Directions are launched only when the store yields a Maps link. The intent
                // itself is built from the coordinates, place id, store id and store name, not
                // from that link.
                store.getGoogleMapsLink()?.let { link ->
                    launchAppOrLink(context, LaunchIntentType.GoogleMaps(latitude = store.storeLocation.latLngInfo.latitude, longitude = store.storeLocation.latLngInfo.longitude, placeId = store.storeLocation.placeInfoId, name = store.storeId, searchQuery = store.storeName))
                }
            }
        }
    }
}
