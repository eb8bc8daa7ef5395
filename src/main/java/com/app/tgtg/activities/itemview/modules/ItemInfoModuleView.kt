/*
 * Builds the item summary card: it inflates a layout, checks that each required child exists, and
 * gathers the found views into an ItemInfoBinding that the private setters then fill from an Item.
 * bind is the public entry point. It hands the item to setItem from the base class, then sets
 * name, price, rating and collection time, and finally builds a spoken contentDescription from the
 * same item fields. The binding is built in init, before bind can run, because every setter writes
 * through it.
 */
package com.app.tgtg.activities.itemview.modules

import extensions.dpToPx
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState

import app.binding.ItemInfoBinding

import app.ui.click.BaseModuleView
import itemmodules.ImpactObserverFunction

import app.rating.ImageLoader

import common.PickupTimeFormatter

import java.text.DecimalFormat
import java.text.NumberFormat

import pricing.PriceFormatter

import androidx.viewbinding.ViewBindings.findChildViewById

import colors.ContextColors

class ItemInfoModuleView constructor(
    context: Context,
    attrs: AttributeSet?
) : BaseModuleView(context, attrs) {

    /**
     * Assigned once in init from the views found there; every setter reads its views from here.
     */
    var binding: ItemInfoBinding
    /**
     * Holds the same view as binding.ivDynamicPricingAnimated, captured at construction, so it
     * keeps pointing at that view even if binding is later replaced.
     */
    val ivDynamicPricingAnimated: LottieAnimationView

    init {
        // Passing this view as parent with attachToRoot false gives the inflated root layout
        // params of this view's type; addView below then attaches it as a child.
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_view_info,
            this,
            false,
        )
        addView(view)

        // Fails with the resource name of the first required child that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val collectText = findChildViewById(view, R.id.collectText) as TextView?
            ?: missingView(R.id.collectText)
        // itemInfoMain, magicBagIcon and ratingIcon are only checked to exist and are not kept in
        // the binding.
        findChildViewById(view, R.id.itemInfoMain) as ConstraintLayout?
            ?: missingView(R.id.itemInfoMain)
        val itemName = findChildViewById(view, R.id.itemName) as TextView?
            ?: missingView(R.id.itemName)
        val itemRating = findChildViewById(view, R.id.itemRating) as TextView?
            ?: missingView(R.id.itemRating)
        val itemRatingCount = findChildViewById(view, R.id.itemRatingCount) as TextView?
            ?: missingView(R.id.itemRatingCount)
        val dynamicPricingAnimated =
            findChildViewById(view, R.id.ivDynamicPricingAnimated) as LottieAnimationView?
                ?: missingView(R.id.ivDynamicPricingAnimated)
        val llRating = findChildViewById(view, R.id.llRating) as LinearLayout?
            ?: missingView(R.id.llRating)
        findChildViewById(view, R.id.magicBagIcon) as ImageView?
            ?: missingView(R.id.magicBagIcon)
        val pickupDay = findChildViewById(view, R.id.pickupDay) as TextView?
            ?: missingView(R.id.pickupDay)
        val pickupTime = findChildViewById(view, R.id.pickupTime) as TextView?
            ?: missingView(R.id.pickupTime)
        val priceLayout = findChildViewById(view, R.id.priceLayout) as LinearLayout?
            ?: missingView(R.id.priceLayout)
        findChildViewById(view, R.id.ratingIcon) as ImageView?
            ?: missingView(R.id.ratingIcon)
        val timeInfoLayout = findChildViewById(view, R.id.timeInfoLayout) as LinearLayout?
            ?: missingView(R.id.timeInfoLayout)
        val tvNoRating = findChildViewById(view, R.id.tvNoRating) as TextView?
            ?: missingView(R.id.tvNoRating)
        val tvOldPrice = findChildViewById(view, R.id.tvOldPrice) as TextView?
            ?: missingView(R.id.tvOldPrice)
        val tvPrice = findChildViewById(view, R.id.tvPrice) as TextView?
            ?: missingView(R.id.tvPrice)
        val infoButton = findChildViewById(view, R.id.infoButton) as ImageView?
            ?: missingView(R.id.infoButton)

        // Arguments are positional and must follow ItemInfoBinding's parameter order; swapping two
        // TextViews here would still compile but bind the wrong views.
        binding = ItemInfoBinding(
            collectText,
            itemName,
            itemRating,
            itemRatingCount,
            dynamicPricingAnimated,
            llRating,
            pickupDay,
            pickupTime,
            priceLayout,
            timeInfoLayout,
            tvNoRating,
            tvOldPrice,
            tvPrice,
            infoButton
        )
        ivDynamicPricingAnimated = binding.ivDynamicPricingAnimated
    }

    private fun setCollectionTime(item: Item) {
        // The layout is hidden when ImageLoader.isActive(item) is false, but the text and margins
        // below are still set either way.
        binding.timeInfoLayout.visibility = if (ImageLoader.isActive(item)) View.VISIBLE else View.GONE
        val layoutParams = binding.timeInfoLayout.layoutParams as ViewGroup.MarginLayoutParams

        // Pickup info is shown unless the item is INACTIVE_TODAY or either interval end is null;
        // for example, a start with a null end takes the closed branch. This check is what makes
        // the !! on intervalStart below hold.
        val showPickupInfo = !(ItemState.INACTIVE_TODAY == item.itemState || item.pickupInterval.intervalStart == null || item.pickupInterval.intervalEnd == null)

        if (showPickupInfo) {
            binding.apply {
                collectText.visibility = View.VISIBLE
                pickupDay.visibility = View.VISIBLE
                pickupTime.text = PickupTimeFormatter.formatPickupInterval(
                    context,
                    item.pickupInterval
                )
                // Checked in order: today, then tomorrow, then a formatted date for any other day.
                pickupDay.text =
                    if (PickupTimeFormatter.isToday(item.pickupInterval.intervalStart!!)) {
                        context.getString(R.string.generic_collection_time_label_today)
                    } else if (PickupTimeFormatter.isTomorrow(
                            item.pickupInterval.intervalStart!!
                        )
                    ) {
                        context.getString(R.string.generic_collection_time_label_tomorrow)
                    } else {
                        PickupTimeFormatter.formatDate(
                            context,
                            item.pickupInterval.intervalStart!!
                        )
                    }
            }
            // The top margin is 6dp with pickup info and 8dp with only the closed label; the side
            // margins are 16dp in both branches.
            layoutParams.setMargins(
                16.dpToPx(),
                6.dpToPx(),
                16.dpToPx(),
                0.dpToPx()
            )
        } else {
            binding.apply {
                pickupTime.text = context.getString(R.string.store_item_label_closed)
                collectText.visibility = View.GONE
                pickupDay.visibility = View.GONE
            }
            layoutParams.setMargins(
                16.dpToPx(),
                8.dpToPx(),
                16.dpToPx(),
                0.dpToPx()
            )
        }
        // Reassigning layoutParams requests a new layout, so the changed margins take effect.
        binding.timeInfoLayout.layoutParams = layoutParams
    }

    private fun setName(item: Item) {
        binding.itemName.text = ImageLoader.getItemTitle(context, item)
    }

    private fun setPrice(item: Item) {
        binding.tvPrice.text =
            PriceFormatter.format(item.information.displayPrice, 1)
        // Active items show the price in primary_30 and inactive ones in neutral_60.
        @ColorInt val tvPriceColor =
            ContextColors.getColor(
                context,
                if (ImageLoader.isActive(item))
                    R.color.primary_30
                else
                    R.color.neutral_60
            )
        binding.tvPrice.setTextColor(tvPriceColor)

        // The old price is hidden when displayValue is null or has 0 minor units, so a zero value
        // never shows as a struck-out amount.
        if (item.information.displayValue == null || item.information.displayValue?.minorUnits == 0) {
            binding.tvOldPrice.visibility = GONE
        } else {
            binding.tvOldPrice.visibility = VISIBLE
            binding.tvOldPrice.text =
                PriceFormatter.format(
                    item.information.displayValue,
                    1
                )
            // OR-ing keeps the existing paint flags; the hidden branch does not clear the
            // strike-through, so it stays set when the view is bound again.
            binding.tvOldPrice.paintFlags = binding.tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    private fun setRating(item: Item) {
        if (item.information.averageOverallRating != null) {
            binding.llRating.visibility = View.VISIBLE
            binding.tvNoRating.visibility = View.GONE

            // "#.0" always prints one decimal digit and drops a leading zero, so 4.36 becomes
            // "4.4" and 0.5 becomes ".5".
            val ratingFormat: NumberFormat = DecimalFormat("#.0")
            binding.itemRating.text =
                ratingFormat.format(item.information.averageOverallRating!!.rating)
            // The count is wrapped in parentheses, so 12 ratings display as "(12)".
            binding.itemRatingCount.text =
                "(" + item.information.averageOverallRating!!.ratingCount + ")"
        } else {
            binding.llRating.visibility = View.GONE
            binding.tvNoRating.visibility = View.VISIBLE
        }
    }

    fun bind(item: Item, itemInfoClickedCallback: ImpactObserverFunction) {
        setItem(item)
        setName(item)
        setPrice(item)
        setRating(item)
        setCollectionTime(item)
        // Parts are joined by "... " in this order: store name and branch, title, subtitle, pickup
        // time, sale price and regular value. The regular value is read out whether or not
        // tvOldPrice is visible.
        contentDescription =
            item.store.storeNameAndBranch + "... " + ImageLoader.getItemTitle(
                context,
                item
            ) + "... " + ImageLoader.getItemSubtitle(context, item, true) + "... " + PickupTimeFormatter.formatPickupTime(
                context,
                item.pickupInterval,
                item.itemState,
                false
            ) + "... " + String.format(
                context.getString(R.string.voice_over_sale_price),
                PriceFormatter.format(item.information.displayPrice, 1)
            ) + "... " + String.format(
                context.getString(R.string.voice_over_regular_value),
                PriceFormatter.format(item.information.displayValue, 1)
            ) + "... "
    }
}
