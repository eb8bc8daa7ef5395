/*
 * Holder for a SupermarketView that handles taps itself. When the device is offline it shows a
 * toast and stops. Otherwise it passes the view's item to the listener of the HelpCenterTopicType
 * callbacks, if one is set.
 */
package app.discover2

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.rating.ImageLoader
import com.app.tgtg.R

class CarouselItemViewHolder(private val callbacks: HelpCenterTopicType, val discoverItemView: SupermarketView) :
    RecyclerView.ViewHolder(discoverItemView), View.OnClickListener {

    init {
        discoverItemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val itemView = discoverItemView
        if (!ImageLoader.isConnected(itemView.context)) {
            Toast.makeText(
                itemView.context,
                itemView.context.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        callbacks.listener?.accept(itemView.item)
    }
}
