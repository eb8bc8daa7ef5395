/*
 * Shows a heart icon with a second image behind it and switches the pair between favourite and
 * non-favourite looks. The constructor inflates and attaches the layout, finds both image views
 * and wraps them in the binding, which updateIcon then reads, so construction must succeed first.
 * A favourite on an available item is handed to HeartAnimationRunnable on the activity's UI
 * thread. In every other case a fixed heart drawable is picked from the favourite and colour
 * flags.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.checkout2.HeartAnimationRunnable
import com.app.tgtg.R
import app.binding.ImagePairBinding
import app.rating.ImageLoader
import androidx.viewbinding.ViewBindings.findChildViewById

class FavoriteIconView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    var binding: ImagePairBinding

    init {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.favorite_icon_view, this, false)

        addView(root)
        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        root as ConstraintLayout

        val icon = findChildViewById(root, R.id.icon) as ImageView?
        val iconBackground = if (icon != null)
            findChildViewById(root, R.id.iconBackground) as ImageView?
        else null

        if (icon == null || iconBackground == null) {
            val missingId = if (icon == null) R.id.icon else R.id.iconBackground
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(missingId)}")
        }

        binding = ImagePairBinding(icon, iconBackground)
    }

    fun updateIcon(isFavorite: Boolean, isItemAvailable: Boolean, isColoured: Boolean) {
        // Coloured mode uses GONE, so the second image is hidden and also takes no layout space.
        binding.secondaryImage.visibility = if (isColoured) View.GONE else View.VISIBLE

        val imageView = binding.primaryImage
        // Read when a heart animation ends, which sets the active heart only while the item is still a favourite.
        imageView.isActivated = isFavorite

        when (isFavorite) {
            true -> {
                // Animate the heart only when the item is available and an activity can run it
                if (isItemAvailable && ImageLoader.findActivity(context) != null) {
                    val activity = ImageLoader.findActivity(context)
                    activity?.runOnUiThread(
                        HeartAnimationRunnable(
                            imageView,
                            isColoured,
                        )
                    )
                } else {
                    // This is the fallback when the item is unavailable or no activity is found;
                    // for example, isFavorite=true, isItemAvailable=false and isColoured=true give
                    // the neutral_80 active heart.
                    if (isColoured) {
                        imageView.setBackgroundResource(R.drawable.system_icon_heart_active_neutral_80)
                    } else {
                        imageView.setBackgroundResource(R.drawable.system_icon_heart_active_neutral_10)
                    }
                }
            }

            // A non-favourite heart never animates and always gets a static inactive drawable.
            false -> {
                if (isColoured) {
                    imageView.setBackgroundResource(R.drawable.system_icon_heart_inactive_neutral_80)
                } else {
                    imageView.setBackgroundResource(R.drawable.system_icon_heart_inactive_neutral_10)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
