/*
 * Wires an item-detail screen's observers and click listeners through one callback class whose
 * integer caseId picks the behaviour of each instance. Each path reaches the activity's binding
 * and view model. invoke dispatches on the id: 0 applies window insets to margins, 1 plays the
 * window-closed transition and starts a refresh, 2 and 7 go to handleItem, 3 fills the
 * nearby-stores list, 4 to 6 go to handleState, 8 toggles a favorite, and any other id logs an
 * impression event. Several branches create new instances with other ids (7, 8, 9) as listeners,
 * so control often loops back into invoke later from a click or observer.
 */
package app.itemview.callbacks

import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.item.response.PackagingOptions

import app.checkout2.ItemBadgeView
import app.donation.ViewLayoutListener
import app.ui.click.DispatchingClickListener
import app.ui.click.ItemViewSimpleItemsAdapter
import app.ui.click.ItemsCallback
import app.dispatch.DispatchListener
import itemcallbacks.LongClickListener

import actions.ActionClickListener
import categories.DietCategory
import categories.FilterCategory
import colors.ContextColors
import common.AnimationListener
import common.PickupTimeFormatter
import coroutines.CoroutineLauncher
import drawables.DrawableLoader
import events.FavoriteClickEvent
import extensions.ViewExtensions
import helpers.ItemViewHelper
import impressions.ImpressionEvent
import app.main.ViewMargins
import layouts.DescriptionLayoutListener
import listeners.Callback
import navigation.WebPageDialog
import styles.TextStyles
import viewmodels.FragmentViewModelHelper

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * A single-argument function whose behaviour depends entirely on caseId, so one class serves as
 * observer or listener for several unrelated values. The type that invoke expects for p1 also
 * depends on caseId. For example, id 0 needs ViewMargins, id 3 a list of items and id 4 a Boolean.
 * A non-null value of the wrong type makes the cast in that branch throw ClassCastException. The
 * id is fixed at construction, so callers must build a new instance for each role.
 */
class ItemViewCallback(
    val activity: ItemViewActivity,
    val caseId: Int
) : Function1<Any?, Unit> {

    /**
     * Only caseId 2 binds the screen from the item; any other id ignores the item and calls
     * activity.toggleFavorite. Id 7 reaches this method through invoke. With id 2, a null item
     * leaves every view as it was. Binding runs in a fixed order: availability state, images and
     * names, status pill, labels and price tag, favorite wiring, then the address, description,
     * rating and packaging modules. The charity block comes last because it hides views that the
     * earlier steps may have made visible. Moving it up would let later steps show them again.
     */
    @Suppress("LongMethod", "ComplexMethod")
    fun handleItem(item: Item?) {
        when (caseId) {
            2 -> {
                if (item != null) {
                    with(activity.binding) {
                        // For an available item the cover stays fully opaque, and the low-stock
                        // label is filled only below 5 left. For example, 3 left sets the label's
                        // text, colour and background from ItemViewHelper and marks the view model
                        // as low stock. With 5 or more, this method does not touch the label at
                        // all.
                        if (ItemViewHelper.isAvailable(item)) {
                            if (item.itemsAvailable < 5) {
                                val sentence = ItemViewHelper.getStatusMessage(activity, item, true)
                                itemsLeftLabel.text = sentence
                                itemsLeftLabel.background =
                                    ItemViewHelper.getStatusBackground(activity, item, true)
                                itemsLeftLabel.setTextColor(
                                    ContextColors.getColor(
                                        activity,
                                        ItemViewHelper.getStatusTextColor(item, true)
                                    )
                                )
                                // The flag is only ever set to true in this method, never back to
                                // false.
                                activity.getViewModel().isLowStock = true
                            }
                            coverImage.alpha = 1.0f
                        } else {
                            // For an item that is not available, the action button is refreshed
                            // and the bottom navigation, its shadow and its layout are made
                            // visible. A global layout listener is registered on the bar, the
                            // cover dims to 0.4 alpha, and the sold-out card is shown and given
                            // the item.
                            activity.updateActionButton()
                            bottomNav.viewTreeObserver.addOnGlobalLayoutListener(
                                ViewLayoutListener(2, bottomNav, this)
                            )
                            bottomNavShadow.visibility = View.VISIBLE
                            bottomNavLayout.visibility = View.VISIBLE
                            coverImage.alpha = 0.4f
                            soldOutView.visibility = View.VISIBLE
                            soldOutView.item = item
                            // The item is read back from the sold-out view, and the info button,
                            // next-sale text and favorite prompt are set only when that value is
                            // non-null.
                            val soldOutItem = soldOutView.item
                            if (soldOutItem != null) {
                                soldOutView.binding.infoButton.setOnClickListener(
                                    DispatchingClickListener(soldOutView, 0, soldOutItem)
                                )
                                // A non-empty next purchase start picks the today string when
                                // PickupTimeFormatter.isToday is true, and the tomorrow string for
                                // any other date. Both are filled with the formatted time. A null
                                // or empty start shows the unknown-next-sale text instead.
                                if (!soldOutItem.nextSalesWindowPurchaseStart.isNullOrEmpty()) {
                                    soldOutView.binding.nextSaleText.text =
                                        if (PickupTimeFormatter.isToday(soldOutItem.nextSalesWindowPurchaseStart)) {
                                            soldOutView.context.getString(
                                                R.string.item_view_sold_out_state_next_sale_time_today,
                                                PickupTimeFormatter.formatTime(
                                                    soldOutView.context,
                                                    soldOutItem.nextSalesWindowPurchaseStart
                                                )
                                            )
                                        } else {
                                            soldOutView.context.getString(
                                                R.string.item_view_sold_out_state_next_sale_time_tomorrow,
                                                PickupTimeFormatter.formatTime(
                                                    soldOutView.context,
                                                    soldOutItem.nextSalesWindowPurchaseStart
                                                )
                                            )
                                        }
                                } else {
                                    soldOutView.binding.nextSaleText.text = soldOutView.context
                                        .getString(R.string.item_view_sold_out_state_next_sale_unknown)
                                }
                                // The favorite prompt inside the sold-out card is visible only
                                // while the item is not yet a favorite.
                                soldOutView.binding.clSoldOutFavView.visibility =
                                    if (!soldOutItem.favorite) View.VISIBLE else View.GONE
                            }
                            // The favorite click gets a new instance with id 7. invoke sends it to
                            // handleItem, whose non-2 branch calls activity.toggleFavorite.
                            soldOutView.setOnFavoriteClick(ItemViewCallback(activity, 7))
                        }
                        // Cover and logo are loaded from the current URLs on each bind, whatever
                        // the availability.
                        ItemViewHelper.loadImageByUrlToImageView(
                            item.information.coverPicture.currentUrl,
                            coverImage
                        )
                        ItemViewHelper.loadLogoByUrlToImageView(
                            item.logoPicture.currentUrl,
                            ivStoreLogo
                        )

                        // The lower store name falls back to an empty string when the name is
                        // null, while the top-bar name is assigned as is.
                        tvStoreName.text = item.store.storeNameAndBranch ?: ""
                        tvStoreNameTop.text = item.store.storeNameAndBranch

                        // A pickup start later than the next day replaces the status with a
                        // collection-date text. The start is parsed, formatted with false as the
                        // second argument and inserted into the string. The pill then uses the
                        // primary_40 colour on the white status drawable and is shown.
                        if (item.pickupInterval.intervalStart != null &&
                            !PickupTimeFormatter.isWithinNextDay(item.pickupInterval.intervalStart)
                        ) {
                            status.text = String
                                .format(
                                    activity.getString(
                                        R.string
                                            .discover_bucket_collection_in_certain_date
                                    ),
                                    PickupTimeFormatter.formatDate(
                                        PickupTimeFormatter.parseDate(item.pickupInterval.intervalStart),
                                        false
                                    ).toString()
                                )
                            status
                                .setTextColor(
                                    ContextColors.getColor(
                                        activity,
                                        R.color.primary_40
                                    )
                                )
                            status
                                .background = DrawableLoader
                                .getDrawable(
                                    activity,
                                    R.drawable.item_view_status_white
                                )
                            status.visibility = View.VISIBLE
                        } else {
                            // For a pickup within the next day, or with no start at all, the pill
                            // hides only for AVAILABLE items with at least 5 left. For example, 7
                            // left and AVAILABLE hides it. 2 left, or any other state, shows the
                            // helper's status text, colour and background with the same true flag
                            // used for the low-stock label.
                            if (item.itemsAvailable >= 5 &&
                                item.itemState ==
                                ItemState.AVAILABLE
                            ) {
                                status.visibility = View.GONE
                            } else {
                                status.text = ItemViewHelper.getStatusMessage(activity, item, true)
                                status.setTextColor(
                                    ContextColors.getColor(
                                        activity,
                                        ItemViewHelper.getStatusTextColor(item, true)
                                    )
                                )
                                status
                                    .background = ItemViewHelper.getStatusBackground(
                                    activity,
                                    item,
                                    true
                                )
                                status.visibility = View.VISIBLE
                            }
                        }
                        // This runs after every background assignment above, because setting a
                        // background drawable can replace the view's padding. The 8 by 4 values
                        // are converted through toPx, so every branch ends with the same inner
                        // spacing.
                        status.setPadding(
                            ItemViewHelper.toPx(8),
                            ItemViewHelper.toPx(4),
                            ItemViewHelper.toPx(8),
                            ItemViewHelper.toPx(4)
                        )

                        // The new badge follows itemIsNew on every bind, so a rebind can hide it
                        // again.
                        newLabel.visibility = if (item.itemIsNew) View.VISIBLE else View.GONE
                        // The dynamic price tag is touched only when price info exists. It is
                        // shown only for available items. Its padding of 22 by 11 is given in raw
                        // pixels, unlike the toPx values used for the status pill.
                        if (item.information.dynamicPriceInfo != null) {
                            dpTagItemDetail.root.visibility =
                                if (ItemViewHelper.isAvailable(item)) View.VISIBLE else View.GONE
                            TextStyles.setTextAppearance(
                                dpTagItemDetail.dynamicPrice as AppCompatTextView,
                                R.style.Body1_Bold_Yellow
                            )
                            dpTagItemDetail.root.setPadding(22, 11, 22, 11)
                        }
                        // The header favorite icon mirrors item.favorite; the two trailing flags
                        // are passed as false and true.
                        itemViewFavIcon.updateIcon(item.favorite, false, true)
                        // The listener goes on the item currently held by the view model, not on
                        // the item parameter. The !! throws if the view model holds no item at the
                        // time of binding.
                        activity.getViewModel().item.value!!.onFavoriteChangedListener = Callback(14, this)
                        itemInfo.bind(item, activity)

                        // Pickup address module
                        addressView.item = item
                        // The address module shows only the street address line, and taps on its
                        // info layout go to a Callback with id 16 on the address view.
                        addressView.binding.storeAdress.text = item.pickupLocation.address.streetAddress
                        ViewExtensions.setOnSingleClickListener(
                            addressView.binding.storeInfoLayout,
                            Callback(16, addressView)
                        )

                        // Description module
                        descriptionView.item = item
                        val descriptionBinding = descriptionView.binding
                        // An empty description shows a placeholder chosen by item type and hides
                        // the real description layout. MANUFACTURER shows its own layout. CHARITY
                        // and every other type use the generic layout with a type-specific string.
                        if (ItemViewHelper.isEmptyText(item.information.description)) {
                            when (item.itemType) {
                                ItemType.MANUFACTURER -> {
                                    descriptionBinding.genericDescriptionLayout.visibility = View.GONE
                                    descriptionBinding.manufacturerDescriptionLayout.visibility = View.VISIBLE
                                }
                                ItemType.CHARITY -> {
                                    descriptionBinding.genericDescriptionLayout.visibility = View.VISIBLE
                                    descriptionBinding.manufacturerDescriptionLayout.visibility = View.GONE
                                    descriptionBinding.genericDescriptionText
                                        .setText(R.string.item_view_description_body_generic_charity)
                                }
                                else -> {
                                    descriptionBinding.genericDescriptionLayout.visibility = View.VISIBLE
                                    descriptionBinding.manufacturerDescriptionLayout.visibility = View.GONE
                                    descriptionBinding.genericDescriptionText
                                        .setText(R.string.item_view_description_body_generic)
                                }
                            }
                            descriptionBinding.descriptionLayout.visibility = View.GONE
                        } else {
                            descriptionBinding.genericDescriptionLayout.visibility = View.GONE
                            descriptionBinding.manufacturerDescriptionLayout.visibility = View.GONE
                            descriptionBinding.descriptionLayout.visibility = View.VISIBLE
                            descriptionBinding.descriptionText.text = item.information.description
                            // When text is present, the real description is shown, and a layout
                            // listener receives the view, its binding and the number 2.
                            descriptionView.viewTreeObserver.addOnGlobalLayoutListener(
                                DescriptionLayoutListener(descriptionView, descriptionView, descriptionBinding, 2)
                            )
                        }

                        // The tag container is emptied first, so binding the same view again does
                        // not add duplicate tags.
                        descriptionBinding.tagsContainer.removeAllViews()
                        val context = descriptionView.context

                        // Category tag, matched case-insensitively against the enum names
                        val itemCategory = item.information.itemCategory
                        // The category string is matched against FilterCategory names ignoring
                        // case. For example, "baked_goods" matches BAKED_GOODS. Null, an unknown
                        // name, or a category without a string here gives resource 0, which
                        // becomes an empty string and so adds no tag.
                        val category = if (itemCategory != null) {
                            FilterCategory.values().firstOrNull { itemCategory.equals(it.name, ignoreCase = true) }
                        } else {
                            null
                        }
                        val categoryRes = when (category) {
                            FilterCategory.MEAL -> R.string.generic_category_meals
                            FilterCategory.GROCERIES -> R.string.generic_category_groceries
                            FilterCategory.BAKED_GOODS -> R.string.generic_category_baked_goods
                            else -> 0
                        }
                        val categoryText = if (categoryRes == 0) "" else context.getString(categoryRes)

                        // Diet tag, taken from the first diet category only
                        val dietText = if (item.information.dietCategories.isNotEmpty()) {
                            val diet = item.information.dietCategories[0]
                            val dietCategory = if (diet != null) {
                                DietCategory.values().firstOrNull { diet.equals(it.name, ignoreCase = true) }
                            } else {
                                null
                            }
                            val dietRes = when (dietCategory) {
                                DietCategory.VEGETARIAN -> R.string.generic_preference_vegetarian
                                DietCategory.VEGAN -> R.string.generic_preference_vegan
                                else -> 0
                            }
                            if (dietRes != 0) context.getString(dietRes) else ""
                        } else {
                            ""
                        }

                        val tags = descriptionBinding.tagsContainer
                        // Each non-blank text becomes one tag through descriptionView.createTag,
                        // category first, so at most two tags are added.
                        if (!categoryText.isBlank()) {
                            tags.addView(descriptionView.createTag(categoryText))
                        }
                        if (!dietText.isBlank()) {
                            tags.addView(descriptionView.createTag(dietText))
                        }
                        // The container is hidden only when both texts are blank.
                        if (categoryText.isBlank() && dietText.isBlank()) {
                            tags.visibility = View.GONE
                        }
                        // The accessibility text is built from the module title, an ellipsis and
                        // the raw description text.
                        descriptionBinding.descriptionCard.contentDescription =
                            descriptionView.resources.getString(R.string.item_view_description_title) + "... " +
                                item.information.description
                        // The allergens button always gets a DispatchListener with id 14, bound to
                        // the activity, the item and the description view.
                        ViewExtensions.setOnSingleClickListener(
                            descriptionBinding.allergensBtn,
                            DispatchListener(14, activity, item, descriptionView)
                        )
                        val smileyReportLink = item.information.smileyReportLink
                        // The smiley report button is made visible and wired only when a link is
                        // present; the link is passed to the click listener with id 15.
                        if (smileyReportLink != null) {
                            descriptionBinding.smileyReportBtn.visibility = View.VISIBLE
                            ViewExtensions.setOnSingleClickListener(
                                descriptionBinding.smileyReportBtn,
                                ActionClickListener(descriptionView, 15, smileyReportLink)
                            )
                        }
                        // The attachment button is made visible and wired only when additional
                        // item properties exist.
                        if (item.information.additionalItemProperties != null) {
                            descriptionBinding.attachmentBtn.visibility = View.VISIBLE
                            ViewExtensions.setOnSingleClickListener(
                                descriptionBinding.attachmentBtn,
                                Callback(15, activity)
                            )
                        }
                        // Description events are reported through a separate ItemChangedCallback
                        // with id 0 on the same activity.
                        descriptionView.trackEvent = ItemChangedCallback(activity, 0)

                        // Rating module
                        ratingView.item = item
                        val ratingBinding = ratingView.binding
                        // With no average rating, the module title is hidden and the empty-state
                        // container is cleared and refilled with a single none badge at index 0.
                        // Clearing first prevents repeated binds from stacking badges.
                        if (item.information.averageOverallRating == null) {
                            ratingBinding.moduleTitle.visibility = View.GONE
                            val emptyState = ratingBinding.emptyStateContainer
                            emptyState.removeAllViews()
                            val badge = ItemBadgeView(
                                ratingView.context,
                                ratingView.context.getString(R.string.item_view_item_badge_none_title),
                                ratingView.context.getString(R.string.item_view_item_badge_none_description),
                                0
                            )
                            ratingView.binding.emptyStateContainer.addView(badge)
                            emptyState.visibility = View.VISIBLE
                        } else {
                            ratingBinding.moduleTitle.visibility = View.VISIBLE
                            ratingBinding.ratingIcon.visibility = View.VISIBLE
                            val explainer = ratingBinding.explainerText
                            explainer.visibility = View.VISIBLE
                            ratingBinding.ratingLayout.visibility = View.VISIBLE
                            // The "#.0" pattern always prints exactly one decimal and may drop the
                            // leading zero, using the default locale's separator. Under the
                            // default HALF_EVEN rounding, 4.25 prints as 4.2 and 0.5 prints as .5,
                            // giving texts such as "4.2 / 5.0".
                            val format: NumberFormat = DecimalFormat("#.0")
                            ratingBinding.ratingText.text =
                                format.format(item.information.averageOverallRating!!.rating) + " / 5.0"
                            // Each reason is uppercased with the default locale and compared with
                            // six known keys, and each match adds a highlight badge with its
                            // drawable and title. index starts at 1 and grows for every reason,
                            // matched or not. For example, with the reasons [unknown, delicious]
                            // the delicious badge gets index 2.
                            if (ViewExtensions.isNotNullOrEmpty(item.information.positiveRatingReasons)) {
                                val reasons = item.information.positiveRatingReasons
                                if (reasons != null) {
                                    var index = 1
                                    for (reason in reasons) {
                                        when (reason.uppercase(Locale.getDefault())) {
                                            "POSITIVE_FEEDBACK_DELICIOUS_FOOD" -> ratingView.addHighlight(
                                                ItemBadgeView(
                                                    ratingView.context,
                                                    R.drawable.gfx_ratings_delicious_food,
                                                    ratingView.context
                                                        .getString(R.string.item_view_item_badge_delicious_title),
                                                    index
                                                )
                                            )
                                            "POSITIVE_FEEDBACK_QUICK_COLLECTION" -> ratingView.addHighlight(
                                                ItemBadgeView(
                                                    ratingView.context,
                                                    R.drawable.gfx_ratings_quick_collection,
                                                    ratingView.context
                                                        .getString(R.string.item_view_item_badge_quick_collection_title),
                                                    index
                                                )
                                            )
                                            "POSITIVE_FEEDBACK_GREAT_VARIETY" -> ratingView.addHighlight(
                                                ItemBadgeView(
                                                    ratingView.context,
                                                    R.drawable.gfx_ratings_great_variety,
                                                    ratingView.context
                                                        .getString(R.string.item_view_item_badge_variety_title),
                                                    index
                                                )
                                            )
                                            "POSITIVE_FEEDBACK_GREAT_QUANTITY" -> ratingView.addHighlight(
                                                ItemBadgeView(
                                                    ratingView.context,
                                                    R.drawable.gfx_ratings_great_amount,
                                                    ratingView.context
                                                        .getString(R.string.item_view_item_badge_amount_title),
                                                    index
                                                )
                                            )
                                            "POSITIVE_FEEDBACK_FRIENDLY_STAFF" -> ratingView.addHighlight(
                                                ItemBadgeView(
                                                    ratingView.context,
                                                    R.drawable.gfx_ratngs_friendly_staff,
                                                    ratingView.context
                                                        .getString(R.string.item_view_item_badge_friendly_staff_title),
                                                    index
                                                )
                                            )
                                            "POSITIVE_FEEDBACK_GREAT_VALUE" -> ratingView.addHighlight(
                                                ItemBadgeView(
                                                    ratingView.context,
                                                    R.drawable.gfx_ratings_great_value,
                                                    ratingView.context
                                                        .getString(R.string.item_view_item_badge_value_title),
                                                    index
                                                )
                                            )
                                            else -> {}
                                        }
                                        index++
                                    }
                                }
                            }
                            // Counts below one are shown as one
                            val ratingCount = if (item.information.averageOverallRating!!.ratingCount > 0) {
                                item.information.averageOverallRating!!.ratingCount
                            } else {
                                1
                            }
                            val monthCount = if (item.information.averageOverallRating!!.monthCount > 0) {
                                item.information.averageOverallRating!!.monthCount
                            } else {
                                1
                            }
                            // The explainer picks one of four strings from the clamped counts. 1
                            // rating over 1 month uses a fixed text. Otherwise the format receives
                            // the month count, the rating count, or both in that order. For
                            // example, 0 ratings over 3 months clamps to 1 and uses the
                            // one-rating, multiple-months text with "3".
                            if (ratingCount == 1) {
                                if (monthCount == 1) {
                                    explainer.text = ratingView.context
                                        .getString(R.string.item_view_item_badge_explainer_1_rating_1_month)
                                } else {
                                    explainer.text = String.format(
                                        ratingView.context.getString(
                                            R.string.item_view_item_badge_explainer_1_rating_multiple_months
                                        ),
                                        monthCount.toString()
                                    )
                                }
                            } else if (monthCount == 1) {
                                explainer.text = String.format(
                                    ratingView.context.getString(
                                        R.string.item_view_item_badge_explainer_multiple_ratings_1_month
                                    ),
                                    ratingCount.toString()
                                )
                            } else {
                                explainer.text = String.format(
                                    ratingView.context.getString(
                                        R.string.item_view_item_badge_explainer_multiple_ratings_multiple_months
                                    ),
                                    ratingCount.toString(),
                                    monthCount.toString()
                                )
                            }
                            // The first three badges are shown in the badge row
                            val badges = ratingView.highlights
                            // The badge row is shown only when at least three highlights exist,
                            // and then holds exactly the first three. A badge that already has a
                            // parent is removed from the row before it is added again, because
                            // addView rejects a view that already has a parent.
                            if (!badges.isEmpty() && badges.size >= 3) {
                                val badgeRow = ratingBinding.badgeRow
                                badgeRow.visibility = View.VISIBLE
                                val topBadges = badges.filterIndexed { index, _ -> index < 3 }
                                for (badge in topBadges) {
                                    if (badge.parent != null) {
                                        badgeRow.removeView(badge)
                                    }
                                    badgeRow.addView(badge)
                                }
                            }
                        }

                        // Packaging module
                        packagingView.item = item
                        val packagingBinding = packagingView.binding
                        // Manufacturer stores ignore packagingOption. They show a fixed packaging
                        // text with a 16dp left padding and hide the label.
                        if (item.store.isManufacturer) {
                            packagingBinding.valueText.text =
                                packagingView.context.getString(R.string.mnu_details_packaging_text)
                            val padding = ItemViewHelper.toPx(16)
                            packagingBinding.valueText.setPadding(padding, 0, 0, 0)
                            packagingBinding.labelText.visibility = View.GONE
                        } else {
                            // UNKNOWN hides the whole content layout. The two additional-charge
                            // options use getText, which keeps any styling spans in the string
                            // resource, while the others use getString. Any value not listed
                            // leaves the text from the previous bind.
                            when (item.information.packagingOption) {
                                PackagingOptions.UNKNOWN ->
                                    packagingBinding.contentLayout.visibility = View.GONE
                                PackagingOptions.CANT_BRING_ANYTHING ->
                                    packagingBinding.valueText.text = packagingView.context
                                        .getString(R.string.item_view_directions_packaging_cant_bring_anything)
                                PackagingOptions.BAG_ALLOWED ->
                                    packagingBinding.valueText.text = packagingView.context
                                        .getString(R.string.item_view_directions_packaging_bag_allowed)
                                PackagingOptions.MUST_BRING_BAG ->
                                    packagingBinding.valueText.text = packagingView.context
                                        .getString(R.string.item_view_directions_packaging_must_bring_bag)
                                PackagingOptions.MUST_BRING_PACKAGING ->
                                    packagingBinding.valueText.text = packagingView.context
                                        .getString(R.string.item_view_directions_packaging_must_bring_packaging)
                                PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY ->
                                    packagingBinding.valueText.text = packagingView.context
                                        .getText(R.string.item_view_packaging_additional_charge_description)
                                PackagingOptions.ADDITIONAL_CHARGES_MANDATED ->
                                    packagingBinding.valueText.text = packagingView.context
                                        .getText(R.string.item_view_packaging_additional_mandated_charge_description)
                                else -> {}
                            }
                        }

                        // Charity Item
                        if (item.itemType == ItemType.CHARITY) {
                            soldOutView.visibility = View.GONE
                            favoriteTooltipContainer.visibility = View.GONE
                            itemInfo.binding.priceLayout.visibility = View.GONE
                            itemViewFavIcon.visibility = View.GONE
                            ibShare.visibility = View.GONE
                            newLabelContainer.visibility = View.GONE
                            itemInfo.binding.llRating.visibility = View.GONE
                            itemInfo.binding.tvNoRating.visibility = View.GONE
                            ratingView.visibility = View.GONE
                            descriptionView.binding.allergensBtn.visibility = View.GONE
                            packagingView.visibility = View.GONE

                            if (item.itemsAvailable == 1) {
                                statusContainer.visibility = View.GONE
                            }
                        }
                    }
                }
            }
            else -> activity.toggleFavorite()
        }
    }

    /**
     * Ids 4 and 5 and every other id read the Boolean differently, and a null value does nothing
     * in any branch. Id 4 maps the value to the loading overlay's visibility. Id 5 plays the
     * animation only on true. Any other id, which through invoke means 6, treats the value as a
     * load result.
     */
    fun handleState(value: Boolean?) {
        when (caseId) {
            4 -> {
                if (value != null) {
                    activity.binding.loadingView.visibility = if (!value) View.GONE else View.VISIBLE
                }
            }
            5 -> {
                if (value != null && value) {
                    activity.binding.animationView.playAnimation()
                }
            }
            else -> {
                if (value != null) {
                    // false shows the load-error toast. Both true and false then go on to leave
                    // the screen.
                    if (!value) {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.item_view_error_on_load_store),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Nothing happens while the activity is already finishing. If the activity is
                    // its task's root, the web page dialog is opened with false instead of
                    // finishing.
                    if (!activity.isFinishing) {
                        if (activity.isTaskRoot) {
                            WebPageDialog.open(activity, false)
                        } else {
                            activity.finish()
                        }
                    }
                }
            }
        }
    }

    @Suppress("LongMethod", "ComplexMethod")
    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                // The top inset pushes the four top-bar views down, and the bottom inset goes to
                // the action button and the nearby-stores sub view.
                val it = p1 as ViewMargins
                with(activity.binding) {
                    ViewExtensions.updateMargins(ibBackContainer, top = it.top)
                    ViewExtensions.updateMargins(ibFavoriteContainer, top = it.top)
                    ViewExtensions.updateMargins(ibShareContainer, top = it.top)
                    ViewExtensions.updateMargins(tvStoreNameTop, top = it.top)
                    ItemViewHelper.applyBottomInset(btnPositive, it.bottom)
                    ItemViewHelper.applyBottomInset(nearByStoresSubView, it.bottom)
                }
            }
            1 -> {
                // For the window-closed transition, the action button is updated first.
                // SoldOutRefreshTask is then launched on the view model's scope, with null for the
                // second and third arguments and 3 as the last.
                activity.updateActionButton()
                val viewModel = activity.getViewModel()
                CoroutineLauncher.launch(
                    FragmentViewModelHelper.getScope(viewModel),
                    null,
                    null,
                    SoldOutRefreshTask(viewModel),
                    3
                )

                with(activity.binding) {
                    // The bottom bar starts 1.5 times its height below its place and slides back
                    // to 0 over 1000 ms. For example, a 120 px bar starts 180 px down. fillAfter
                    // keeps the final position once the animation ends.
                    val toY: Float = (bottomNav.height * 1.5).toFloat()
                    val anim = TranslateAnimation(
                        0f,
                        0f,
                        toY,
                        0f
                    )
                    anim.duration = 1000L
                    anim.fillAfter = true
                    bottomNav.startAnimation(anim)

                    // The cover fades to the same 0.4 alpha that the sold-out bind uses, so the
                    // animated screen matches a fresh bind.
                    coverImage.animate().alpha(0.4f)
                        .setDuration(1000L).start()

                    itemsLeftLabel.animate().alpha(0f)
                        .setDuration(1000L).start()

                    // The status pill fades out in 500 ms, half as long as the other fades. When
                    // it ends, the listener runs ItemViewActionCallback with id 1.
                    val animator = status.animate()
                        .alpha(0f).setDuration(500L)
                    val listener = AnimationListener()
                    listener.onAnimationEnd = ItemViewActionCallback(activity, 1)
                    animator.setListener(listener).start()

                    itemsLeftLabel
                        .animate()
                        .alpha(0f)
                        .setDuration(1000L)
                        .start()

                    // The action button's text changes to the window-closed label at once, without
                    // waiting for the animations.
                    btnPositive.text = activity.getText(R.string.store_item_label_window_closed)
                }
            }
            2 -> handleItem(p1 as Item?)
            3 -> {
                // A null or empty list leaves the nearby section untouched. Otherwise the view
                // model must hold a current item and sheetHandler must be non-null, or a !!
                // throws.
                val list = (p1 as List<Item>?)
                if (list != null && !list.isEmpty()) {
                    with(activity.binding) {
                        val currentItem = activity.getViewModel().item.value!!
                        nearByStoresView.item = currentItem
                        val impressionHelper = activity.sheetHandler!!
                        val flag = activity.getViewModel().experimentManager.isEnabled()
                        nearByStoresView.impressionHelper = impressionHelper

                        // Leave out the item that is already shown
                        val nearbyItems = list.filter {
                            // Items are compared by itemId. A list that holds only the current
                            // item filters to empty, so no adapter is set, but the listeners below
                            // are still assigned.
                            it.information.itemId != nearByStoresView.item?.information?.itemId
                        }

                        // The same adapter is kept on the custom view and set on its RecyclerView,
                        // along with the experiment flag and an ItemsCallback with id 1.
                        if (ViewExtensions.isNotNullOrEmpty(nearbyItems)) {
                            val callback = ItemsCallback(nearByStoresView, 1)
                            val adapter = ItemViewSimpleItemsAdapter(
                                nearbyItems,
                                flag,
                                callback
                            )
                            nearByStoresView.adapter = adapter
                            nearByStoresView.binding.rvStoreList.adapter = adapter
                            nearByStoresView.binding.rvStoreList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                                // Impressions are logged each time the list comes to rest.
                                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                        nearByStoresView.trackImpressions()
                                    }
                                }
                            })
                            nearByStoresView.binding.title.text =
                                nearByStoresView.context.getText(R.string.item_view_nearby_title)
                            nearByStoresView.binding.subTitleTextView.text =
                                nearByStoresView.context.getText(R.string.item_view_nearby_sub_title)
                            // The shimmer starts only in the branch that sets an adapter.
                            nearByStoresView.showShimmer()
                        }
                        // List favorite clicks go to id 8, and impressions to id 9, which invoke
                        // handles in its final branch.
                        nearByStoresView.onFavoriteClick =
                            ItemViewCallback(
                                activity, 8
                            )
                        // The close button is handled by a LongClickListener with id 1 on the
                        // activity.
                        nearByStoresView.onCloseButtonClicked =
                            LongClickListener(
                                activity,
                                1
                            )
                        nearByStoresView.impressionListener =
                            ItemViewCallback(
                                activity,
                                9
                            )

                        // The global layout listener goes on the bottom view of the nearby stores,
                        // with the number 1 and the activity.
                        val bottomView = activity.binding.nearByStoresBottomView
                        bottomView.viewTreeObserver.addOnGlobalLayoutListener(
                            ViewLayoutListener(1, bottomView, activity)
                        )
                    }
                }
            }
            // These three ids reach handleState, which tells them apart by caseId.
            4 -> handleState(p1 as Boolean?)
            5 -> handleState(p1 as Boolean?)
            6 -> handleState(p1 as Boolean?)
            // Id 7 only reaches activity.toggleFavorite, because handleItem binds views only for
            // id 2.
            7 -> handleItem(p1 as Item?)
            8 -> {
                // The value goes through FavoriteClickEvent and is then used as the Item, and
                // FavoriteToggleTask runs through launchInLifecycle with the activity.
                val it = p1 as FavoriteClickEvent
                val item = it as Item
                ViewExtensions.launchInLifecycle(activity, FavoriteToggleTask(activity, item))
            }
            else -> {
                // The value is stored as an ImpressionEvent in the view model's event repository.
                val it = p1 as ImpressionEvent
                activity.getViewModel().eventRepository.addEvent(it)
            }
        }
    }
}
