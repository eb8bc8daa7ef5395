/*
 * Builds the rating module: it inflates its layout, checks that each required child is present,
 * and wraps eight of those views in an ItemRatingBinding. Badges passed to addHighlight are only
 * collected in the highlights list, and nothing in this class puts them on screen.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.app.tgtg.R

import app.binding.ItemRatingBinding

import app.ui.click.BaseModuleView

import app.checkout2.ItemBadgeView

import androidx.viewbinding.ViewBindings.findChildViewById

class ItemRatingModuleView(
    context: Context,
    attrs: AttributeSet?
) : BaseModuleView(context, attrs) {

    /**
     * ArrayList appends in call order and keeps duplicates, so the same badge added twice appears
     * twice.
     */
    val highlights = ArrayList<ItemBadgeView>()
    var binding: ItemRatingBinding

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_view_item_rating,
            this,
            false,
        )
        addView(view)

        // Fails with the resource name of the first required child that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val badgeLayout = findChildViewById(view, R.id.badgeLayout) as LinearLayout?
            ?: missingView(R.id.badgeLayout)
        val explainer = findChildViewById(view, R.id.explainer) as TextView?
            ?: missingView(R.id.explainer)
        // llRatingExplainer, tvTop3Highlights and view are only checked to exist and
        // are not kept in the binding.
        findChildViewById(view, R.id.llRatingExplainer) as LinearLayout?
            ?: missingView(R.id.llRatingExplainer)
        val moduleTitle = findChildViewById(view, R.id.moduleTitle) as TextView?
            ?: missingView(R.id.moduleTitle)
        // Cast only to View, so any view type with this id passes the check.
        val overallRatingBadgeBorder = findChildViewById(view, R.id.overallRatingBadgeBorder) as View?
            ?: missingView(R.id.overallRatingBadgeBorder)
        val overallRatingBadgeLayout =
            findChildViewById(view, R.id.overallRatingBadgeLayout) as LinearLayout?
                ?: missingView(R.id.overallRatingBadgeLayout)
        val ratingIcon = findChildViewById(view, R.id.ratingIcon) as ImageView?
            ?: missingView(R.id.ratingIcon)
        val ratingLayout = findChildViewById(view, R.id.ratingLayout) as LinearLayout?
            ?: missingView(R.id.ratingLayout)
        val ratingValue = findChildViewById(view, R.id.ratingValue) as TextView?
            ?: missingView(R.id.ratingValue)
        findChildViewById(view, R.id.tvTop3Highlights) as TextView?
            ?: missingView(R.id.tvTop3Highlights)
        findChildViewById(view, R.id.view) as View?
            ?: missingView(R.id.view)

        // Arguments follow the constructor's parameter order, not the lookup order above;
        // ratingLayout comes before ratingIcon here.
        binding = ItemRatingBinding(
            badgeLayout,
            explainer,
            moduleTitle,
            overallRatingBadgeBorder,
            overallRatingBadgeLayout,
            ratingLayout,
            ratingIcon,
            ratingValue
        )
    }

    /**
     * Only records the badge; it is not added to badgeLayout or any other view by this method.
     */
    fun addHighlight(badge: ItemBadgeView){
        highlights.add(badge)
    }

}
