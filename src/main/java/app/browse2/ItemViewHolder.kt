/*
 * Caches the child views of one list item row so a RecyclerView adapter can fill them in on bind
 * without searching the view tree again. Every lookup runs once, in the constructor, against
 * itemView, which is the same view passed in as `view`. Each property is declared non-null, so a
 * layout missing any of these ids makes construction fail instead of leaving a null field.
 */
package app.browse2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView

/**
 * The layout used with this holder must contain every id below. The holder does no binding of its
 * own: callers set the text, images and visibility.
 */
class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val storeName: TextView = itemView.findViewById(R.id.storeName)
        val itemName: TextView = itemView.findViewById(R.id.itemName)
        val price: TextView = itemView.findViewById(R.id.tvPrice)
        val oldPrice: TextView = itemView.findViewById(R.id.tvOldPrice)
        val favIcon: FavoriteIconView = itemView.findViewById(R.id.favIcon)
        val dynamicPricingImage: AppCompatImageView = itemView.findViewById(R.id.dynamicPricingImageView)
        val dpTagLayout: ConstraintLayout = itemView.findViewById(R.id.dpTagItemList)
        val ratingIcon: ImageView = itemView.findViewById(R.id.ratingIcon)
        val ratingText: TextView = itemView.findViewById(R.id.itemRating)
        val distanceSeparator: View = itemView.findViewById(R.id.distanceSeparator)
        val space: View = itemView.findViewById(R.id.space)
        val stockText: TextView = itemView.findViewById(R.id.tvStockText)
        val stockLayout: LinearLayout = itemView.findViewById(R.id.stockLayout)
        val pickupTimesText: TextView = itemView.findViewById(R.id.tvPickupTimes)
        val distanceText: TextView = itemView.findViewById(R.id.distance)
        val newText: TextView = itemView.findViewById(R.id.tvNew)
        val storeCoverImage: ImageView = itemView.findViewById(R.id.ivStoreCoverImage)
        val gradient: LinearLayout = itemView.findViewById(R.id.gradient)
        val storeLogo: ImageView = itemView.findViewById(R.id.ivStoreLogo)
    }
