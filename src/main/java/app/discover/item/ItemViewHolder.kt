/*
 * Fills one discover-list row from the Item inside an ItemWrapper: cover and logo images, store
 * name, pickup time, price, stock badge, struck-through value, distance, rating and a spoken
 * content description. bind wraps the item in a FavoriteItemHolder, which supplies the binding and
 * handles favorite and row taps through changedCallback. Because RecyclerView reuses holders, bind
 * sets visibility in both directions for most views, so each bind fully decides what is shown. A
 * null wrapper or null item makes bind do nothing.
 */
package app.discover.item

import drawables.DrawableLoader
import android.graphics.Paint
import android.view.View

import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding

import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState

import app.binding.ItemBinding

import extensions.setOnClick
import viewext.setVisible

import app.rating.formatFullDate
import common.PickupTimeFormatter.formatPickupTime
import app.rating.isPickConfirmed
import app.rating.isToday
import app.rating.isTomorrow
import common.PickupTimeFormatter.parseDate
import app.rating.pickupTime

import gd.BaseViewHolder2
import item.ItemWrapper

import java.text.DecimalFormat
import java.text.NumberFormat

import app.rating.coverContentDescription
import app.rating.getActiveItemStatusBackground
import app.rating.getActiveItemStatusText
import app.rating.isActiveItem
import app.rating.isActiveTextColor
import app.rating.isNullOrEmptyText
import app.rating.load
import extensions.loadImage
import app.rating.loadLogoImage

import app.rating.formatDistance
import pricing.formatPrice


import colors.ContextColors

class ItemViewHolder(itemBinding: ItemBinding, private val changedCallback: ItemChangedCallback) :
    BaseViewHolder2(itemBinding) {
    private val binding: ViewDataBinding = itemBinding

    /**
     * run executes only when both the wrapper and its item are non-null, so inside it `this` is
     * the Item.
     */
    override fun bind(data: ItemWrapper?) {
        data?.item?.run {
            // binding is typed as ViewDataBinding, and this check smart-casts it to ItemBinding.
            // Because run is inline, the return leaves bind itself.
            if (binding !is ItemBinding) return
            // A fresh FavoriteItemHolder is built on every bind, so the click lambdas set further
            // down capture the item from the latest bind.
            val holder = FavoriteItemHolder(this, binding, changedCallback)
            val item = holder.item
            holder.itemBinding.apply {
                val imageUrl = item.information.coverPicture.currentUrl
                ivStoreCoverImage.load()
                loadImage(imageUrl, ivStoreCoverImage)
                ivStoreLogo.load()
                loadLogoImage(item.logoPicture.currentUrl, ivStoreLogo)
                storeNameTextView.apply {
                    if (item.store.storeNameAndBranch.isNullOrEmptyText()) {
                        visibility = View.GONE
                    } else {
                        text = item.store.storeNameAndBranch
                        visibility = View.VISIBLE
                    }
                }
                with(coverContentDescriptionTextView) {
                    text = coverContentDescription(root.context, item)
                    visibility = View.VISIBLE
                }
                val pickupInterval = item.pickupInterval
                val itemState = item.itemState
                with(pickupTimeTextView) {
                    visibility = View.VISIBLE
                    // The closed label wins when either interval end is missing or the state is
                    // INACTIVE_TODAY. The else branch is reached only with a non-null
                    // intervalStart, so the !! below cannot throw.
                    text = if (pickupInterval.intervalStart == null || pickupInterval.intervalEnd == null || itemState == ItemState.INACTIVE_TODAY) {
                        root.context.getString(R.string.store_item_label_closed)
                    } else {
                        // Today and tomorrow each wrap pickupTime in their own template. Any other
                        // date falls back to formatPickupTime with its last argument true.
                        when {
                            pickupInterval.intervalStart!!.isToday() -> root.context.getString(R.string.discover_pickup_time_today).format(
                                pickupTime(root.context, pickupInterval)
                            )
                            pickupInterval.intervalStart!!.isTomorrow() -> root.context.getString(R.string.discover_pickup_time_tomorrow).format(
                                pickupTime(root.context, pickupInterval)
                            )
                            else -> formatPickupTime(root.context, pickupInterval, itemState, true)
                        }
                    }
                    // The colour depends only on isPickConfirmed of the start, which is also
                    // called when the start is null or the row shows closed.
                    setTextColor(
                        ContextColors.getColor(
                            pickupTimeTextView.context,
                            if (pickupInterval.intervalStart.isPickConfirmed()) R.color.neutral_80 else R.color.primary_30
                        )
                    )
                }
                priceTextView.run {
                    text = item.information.displayPrice.formatPrice(1)
                    setTextColor(
                        ContextColors.getColor(
                            root.context, if (item.isActiveItem()) R.color.primary_30 else R.color.neutral_60
                        )
                    )
                }
                favIcon.run {
                    updateIcon(item.favorite, false, false)
                }
                val intervalStart = item.pickupInterval.intervalStart
                // The badge has three cases, checked in order. An unconfirmed start shows the
                // collection date on a white background. Otherwise, fewer than 5 left or any state
                // but AVAILABLE shows the computed status text and background. Otherwise the badge
                // is hidden. Example: a confirmed start with 3 left and AVAILABLE takes the second
                // case; with 10 left and AVAILABLE it takes the third.
                stockLayout.visibility = View.VISIBLE
                if (intervalStart != null && !item.pickupInterval.intervalStart.isPickConfirmed()) {
                    nonActiveItemStatusTextView.text = root.context.getString(
                        R.string.discover_bucket_collection_in_certain_date
                    ).format(
                        formatFullDate(
                            parseDate(item.pickupInterval.intervalStart),
                            false
                        ).toString()
                    )
                    nonActiveItemStatusTextView.setTextColor(ContextColors.getColor(root.context, R.color.primary_40))
                    stockLayout.background =
                        DrawableLoader.getDrawable(root.context, R.drawable.item_view_status_white)
                } else if (item.itemsAvailable < 5 || item.itemState != ItemState.AVAILABLE) {
                    nonActiveItemStatusTextView.text =
                        getActiveItemStatusText(
                            root.context, item, false
                        )
                    stockLayout.background =
                        getActiveItemStatusBackground(
                            root.context, item, false
                        )
                    nonActiveItemStatusTextView.setTextColor(
                        ContextColors.getColor(
                            root.context,
                            item.isActiveTextColor(false)
                        )
                    )
                } else
                    stockLayout.visibility = View.GONE
                tvNew.visibility = if (item.itemIsNew) View.VISIBLE else View.GONE
                item.information.displayValue.apply {
                    // A missing value or one of 0 minor units hides the original value. Otherwise
                    // it is shown, and the strikethrough flag is OR-ed into the existing paint
                    // flags.
                    if (this == null || minorUnits == 0) {
                        estimatedValueTextView.visibility = View.GONE
                    } else {
                        estimatedValueTextView.visibility = View.VISIBLE
                        estimatedValueTextView.text =
                            item.information.displayValue.formatPrice(1)
                        estimatedValueTextView.paintFlags =
                            estimatedValueTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }
                // Inactive items are dimmed to 40% opacity on both the cover and the active-item
                // text.
                ivStoreCoverImage.alpha = if (item.isActiveItem()) 1f else .4f
                activeItemTextView.alpha = if (item.isActiveItem()) 1f else .4f
                distance.text = item.distance.formatDistance()

                // Only a distance of exactly 0.0 hides the distance label.
                if (item.distance == 0.0) distance.setVisible(false) else distance.setVisible(true)

                // With a rating present, all four rating views are shown first, and then the
                // separator and space are hidden again when the distance is 0.0, so nothing
                // separates from a hidden distance. With no rating, all four are hidden.
                item.information.averageOverallRating?.let {
                    itemRating.setVisible(true)
                    ratingIcon.setVisible(true)
                    distanceSeparator.setVisible(true)
                    space.setVisible(true)
                    // The pattern "#.0" always prints one decimal and drops a zero integer part:
                    // 4.26 gives "4.3" and 0.5 gives ".5".
                    val formattedRating: NumberFormat = DecimalFormat("#.0")
                    itemRating.text = formattedRating.format(it.rating)

                    if (item.distance == 0.0) {
                        distanceSeparator.setVisible(false)
                        space.setVisible(false)
                    } else {
                        distanceSeparator.setVisible(true)
                        space.setVisible(true)
                    }
                } ?: kotlin.run {
                    itemRating.setVisible(false)
                    ratingIcon.setVisible(false)
                    distanceSeparator.setVisible(false)
                    space.setVisible(false)
                }

                favIcon.setOnClick { holder.onFavoriteClicked() }
                // The spoken description joins the store name, cover description, an optional
                // dynamic-pricing tag, status, pickup time, distance, sale price and regular
                // value, each followed by "... ". Status is built with true and pickup time with
                // false, the reverse of the flags used for the visible text.
                root.contentDescription = root.context.let { context ->
                    "" +
                            "${item.store.storeNameAndBranch}... " +
                            "${coverContentDescription(context, item)}... " +
                            "${
                                if (item.information.dynamicPriceInfo != null) {
                                    "${context.getString(R.string.dynamic_pricing_tag)}... "
                                } else ""
                            }" +
                            "${getActiveItemStatusText(context, item, true)}... " +
                            "${formatPickupTime(context, item.pickupInterval, item.itemState, false)}... " +
                            "${item.distance.formatDistance()}... " +
                            "${
                                context.getString(R.string.voice_over_sale_price)
                                    .format(item.information.displayPrice.formatPrice(1))
                            }... " +
                            "${
                                context.getString(R.string.voice_over_regular_value)
                                    .format(item.information.displayValue.formatPrice(1))
                            }... " +
                            ""
                }
                // Row taps and favorite taps both go through the FavoriteItemHolder created for
                // this bind.
                root.setOnClickListener { holder.onPressedItem() }
                dynamicPricingImageView.isVisible = item.information.dynamicPriceInfo != null
                // The tag also needs the item to be active, while the icon above only needs
                // dynamicPriceInfo.
                dpTagItemList.tagRoot.isVisible = item.information.dynamicPriceInfo != null && item.isActiveItem()
                // This runs after tvNew's visibility was set from itemIsNew, so dynamic pricing
                // takes precedence over the new badge.
                if (tvNew.isVisible && item.information.dynamicPriceInfo != null) tvNew.visibility = View.GONE
            }
        }
    }

    /**
     * Nothing is released here. Each bind overwrites the texts, visibilities and listeners.
     */
    override fun onRecycle() {
    }
}
