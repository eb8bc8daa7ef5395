/*
 * Fills one list row for a browse result: BaseListItem supplies the layout, view type and holder,
 * and bindViewHolder copies a single Item into the ItemViewHolder's views. Binding runs top to
 * bottom through images, names, pickup time, price, stock badge, crossed-out value, distance,
 * rating and a spoken content description. A final pass hides price, favorite and rating views for
 * charity items and shows the dynamic pricing markers. Most views get their visibility set on
 * every bind, so a recycled holder does not keep state from the item it showed before. Favorite
 * taps go out through the changeFavorite callback, which the caller owns.
 */
package app.browse2

import android.graphics.Paint
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.payment.Price

import common.PickupTimeFormatter.formatDate
import common.PickupTimeFormatter.formatPickupTime
import common.PickupTimeFormatter.formatPickupInterval
import common.PickupTimeFormatter.isBlank
import common.PickupTimeFormatter.isToday
import common.PickupTimeFormatter.isTomorrow
import common.PickupTimeFormatter.parseDate

import extensions.setOnClick
import viewext.setVisible

import java.text.DecimalFormat

import itemview.clear
import itemview.getItemName
import itemview.getStockBackground
import itemview.getStockText
import itemview.getStockTextColor
import itemview.isAvailable
import itemview.isNullOrBlankText
import itemview.load
import itemview.loadLogo

import pricing.PriceFormatter.formatDistance
import pricing.PriceFormatter.formatPrice

import drawables.DrawableLoader

import adapter.BaseListItem

import colors.ContextColors

/**
 * The item may be null; the row then gets only the base class binding and keeps whatever its views
 * last showed.
 */
class BrowseItem(
    val item: Item?,
    private val changeFavorite: (Item) -> Unit
) : BaseListItem() {
    override fun getLayoutRes() = R.layout.list_item_view

    override fun getType() = R.id.browse_list_item

    override fun createViewHolder(v: View) = ItemViewHolder(v)

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The holder must be the one made by createViewHolder; any other ViewHolder type throws
        // ClassCastException at this cast.
        super.bindViewHolder(viewHolder as ItemViewHolder, payloads)
        if (item == null) return

        // Store Cover Image
        val coverImageUrl = item.information.coverPicture.currentUrl
        val imgView = viewHolder.storeCoverImage
        // The view is reused across rows, so it is cleared before each new url is loaded into it.
        clear(imgView)
        load(coverImageUrl, imgView)

        // Store Logo Image
        val logoImageUrl = item.logoPicture.currentUrl
        val imgLogo = viewHolder.storeLogo
        clear(imgLogo)
        loadLogo(logoImageUrl, imgLogo)

        // Store Name
        val storeNameText = viewHolder.storeName
        // Blank or missing store names hide the view rather than leaving an empty line.
        if (isNullOrBlankText(item.store.storeNameAndBranch)) {
            storeNameText.visibility = View.GONE
        } else {
            storeNameText.text = item.store.storeNameAndBranch
            storeNameText.visibility = View.VISIBLE
        }

        // Item Name
        val itemNameText = viewHolder.itemName
        val context = viewHolder.view.context
        val itemName = getItemName(context, item)
        itemNameText.text = itemName
        itemNameText.visibility = View.VISIBLE

        // Pickup time
        val pickupInterval = item.pickupInterval
        val itemState = item.itemState
        val pickupTimeText = viewHolder.pickupTimesText
        pickupTimeText.visibility = View.VISIBLE
        // The first matching branch wins. It shows "closed" for an item inactive today or one
        // missing either interval end. Otherwise it uses the today or tomorrow template around the
        // formatted interval, and falls back to formatPickupTime for later dates.
        val pickupTime = when {
            itemState == ItemState.INACTIVE_TODAY
                    || pickupInterval.intervalStart == null
                    || pickupInterval.intervalEnd == null -> {
                context.getString(R.string.store_item_label_closed)
            }

            // The !! cannot throw here, because a null start was already caught by the first
            // branch.
            isToday(pickupInterval.intervalStart!!) -> {
                context.getString(R.string.discover_pickup_time_today)
                    .format(
                        formatPickupInterval(context, pickupInterval)
                    )
            }

            isTomorrow(pickupInterval.intervalStart!!) -> {
                context.getString(R.string.discover_pickup_time_tomorrow)
                    .format(
                        formatPickupInterval(context, pickupInterval)
                    )
            }

            else -> formatPickupTime(context, pickupInterval, itemState, true)
        }
        pickupTimeText.text = pickupTime
        // A blank interval start gets the neutral colour, so the "closed" label looks muted while
        // real times use the primary colour.
        val pickupTimeTextColor = ContextColors.getColor(
            pickupTimeText.context,
            if (isBlank(pickupInterval.intervalStart)) R.color.neutral_80 else R.color.primary_30
        )
        pickupTimeText.setTextColor(pickupTimeTextColor)

        // Price
        val priceText = formatPrice(item.information.displayPrice, 1)
        val price = viewHolder.price
        price.text = priceText
        val priceTextColor = ContextColors.getColor(
            viewHolder.view.context,
            if (isAvailable(item)) R.color.primary_30 else R.color.neutral_60
        )
        price.setTextColor(priceTextColor)
        price.visibility = View.VISIBLE

        // Favorite
        val favorite = item.favorite
        val itemView = viewHolder.view
        val favoriteIconView = viewHolder.favIcon
        favoriteIconView.updateIcon(favorite, false, false)
        favoriteIconView.visibility = View.VISIBLE

        // Stock Text
        val pickupIntervalStartTime = item.pickupInterval.intervalStart
        val stockLayout = viewHolder.stockLayout
        val stockText = viewHolder.stockText
        // A non-blank start date takes priority over stock: the badge then shows the collection
        // date on a white background. Without a start date, an AVAILABLE item with 5 or more left
        // hides the badge entirely. With 4 left, or in any other state, it shows the stock text,
        // colour and background from the helpers.
        if (pickupIntervalStartTime != null
            && !isBlank(item.pickupInterval.intervalStart)
        ) {
            val collectionDate = formatDate(
                parseDate(item.pickupInterval.intervalStart),
                false
            )
            val inDateText = itemView.context.getString(
                R.string.discover_bucket_collection_in_certain_date
            )
            // The date string fills the placeholder in the localized "collection in" template.
            val text = String.format(inDateText, collectionDate.toString())
            stockText.text = text
            stockText.setTextColor(ContextColors.getColor(itemView.context, R.color.primary_40))
            stockLayout.background =
                DrawableLoader.getDrawable(viewHolder.view.context, R.drawable.item_view_status_white)
            stockLayout.visibility = View.VISIBLE
        } else when {
            item.itemsAvailable >= 5
                    && item.itemState == ItemState.AVAILABLE -> stockLayout.visibility = View.GONE

            else -> {
                stockText.text = getStockText(itemView.context, item, false)
                stockText.setTextColor(
                    ContextColors.getColor(itemView.context, getStockTextColor(item, false))
                )

                val background = getStockBackground(itemView.context, item, false)
                stockLayout.setBackground(background)
                stockLayout.visibility = View.VISIBLE
            }
        }

        // New Item Text
        val newItemText = viewHolder.newText
        // The "new" label is set both ways, so a recycled row never keeps it by mistake.
        newItemText.visibility =
            if (!item.itemIsNew) View.GONE else View.VISIBLE

        // strike through price
        val displayValue = item.information.displayValue
        val oldPrice = viewHolder.oldPrice
        // The regular value is shown only when it exists and is non-zero. A value of 0 minor units
        // hides the crossed-out price rather than showing a zero.
        if (displayValue != null) {
            if ((item.information.displayValue as Price).minorUnits != 0) {
                oldPrice.text = formatPrice(item.information.displayValue, 1)
                oldPrice.visibility = View.VISIBLE
                // OR-ing the flag keeps any other paint flags already on the text view.
                oldPrice.paintFlags = oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                oldPrice.visibility = View.GONE
            }
        } else {
            oldPrice.visibility = View.GONE
        }

        // Alpha to increase and decrease rendered image based on Item available
        val storeCoverImgView = viewHolder.storeCoverImage
        // Unavailable items dim both the cover and its gradient to 40% so the row reads as
        // inactive.
        storeCoverImgView.alpha = if (isAvailable(item)) 1f else 0.4f
        val gradientView = viewHolder.gradient
        gradientView.alpha = if (isAvailable(item)) 1f else 0.4f

        // distance text
        val distance = formatDistance(item.distance)
        val distanceTextView = viewHolder.distanceText
        distanceTextView.text = distance
        // A distance of exactly 0.0 is treated as unknown and hides the text.
        if (item.distance == 0.0) {
            distanceTextView.setVisible(false)
        } else {
            distanceTextView.setVisible(true)
        }

        // rating
        val rating = item.information.averageOverallRating
        val distanceSeparator = viewHolder.distanceSeparator
        val space = viewHolder.space
        val favoriteRatingView = viewHolder.ratingText
        val ratingIcon = viewHolder.ratingIcon
        // The rating icon, value and separators appear together. Without a rating, all of them are
        // hidden.
        if (rating != null) {
            favoriteRatingView.setVisible(true)
            ratingIcon.setVisible(true)
            distanceSeparator.setVisible(true)
            space.setVisible(true)
            // "#.0" gives one decimal with no forced leading zero and half-even rounding. For
            // example, 4.25 becomes "4.2" and 0.5 becomes ".5".
            val decimalFormat = DecimalFormat("#.0")
            val ratingValue = item.information.averageOverallRating.rating
            val formattedValue: String?
            formattedValue = decimalFormat.format(ratingValue)

            favoriteRatingView.text = formattedValue
            // The separator and space sit between distance and rating, so they show only when both
            // are present.
            if (item.distance == 0.0) {
                distanceSeparator.setVisible(false)
                space.setVisible(false)
            } else {
                distanceSeparator.setVisible(true)
                space.setVisible(true)
            }
        } else {
            favoriteRatingView.setVisible(false)
            ratingIcon.setVisible(false)
            distanceSeparator.setVisible(false)
            space.setVisible(false)
        }

        // The listener is set again on every bind, so a tap reports the item this row currently
        // shows, not the one it showed before recycling.
        favoriteIconView.setOnClick { changeFavorite.invoke(item) }

        itemView.context.also {
            // The spoken description joins the store, item name, optional dynamic pricing tag,
            // stock, pickup time, distance, sale price and regular value, with "... " between
            // parts so screen readers pause. It passes true to the stock helper and false to the
            // time formatter, the reverse of the visual calls.
            val voiceOverDescription = buildString {
                append(item.store.storeNameAndBranch)
                append("... ")
                append(getItemName(it, item))
                append("... ")
                // dynamic pricing
                if (item.information.dynamicPriceInfo != null) {
                    append(it.getString(R.string.dynamic_pricing_tag) + "... ")
                }
                append(getStockText(it, item, true))
                append("... ")
                append(formatPickupTime(it, item.pickupInterval, item.itemState, false))
                append("... ")
                append(formatDistance(item.distance))
                append("... ")
                append(
                    it.getString(R.string.voice_over_sale_price)
                        .format(formatPrice(item.information.displayPrice, 1))
                )
                append("... ")
                append(
                    it.getString(R.string.voice_over_regular_value)
                        .format(formatPrice(item.information.displayValue, 1))
                )
                append("... ")
            }
            itemView.contentDescription = voiceOverDescription
        }

        // This must stay after the sections above, because they set these views visible. Charity
        // rows then drop the price, favorite and rating parts.
        if (item.itemType == ItemType.CHARITY) {
            price.visibility = View.GONE
            oldPrice.visibility = View.GONE
            favoriteIconView.visibility = View.GONE
            ratingIcon.visibility = View.GONE
            favoriteRatingView.visibility = View.GONE
            distanceSeparator.visibility = View.GONE
            space.visibility = View.GONE
        }
        val dpTagLayout = viewHolder.dpTagLayout
        val dpImage = viewHolder.dynamicPricingImage
        // The pricing image depends only on dynamicPriceInfo, while the tag also requires the item
        // to be available.
        dpImage.visibility =
            if (item.information.dynamicPriceInfo == null) View.GONE else View.VISIBLE
        dpTagLayout.visibility =
            if (item.information.dynamicPriceInfo == null || !isAvailable(item)) View.GONE else View.VISIBLE
    }
}
