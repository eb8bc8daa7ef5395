/*
 * Shows one store item card. The constructor inflates the layout, checks every required child and
 * builds the binding. Assigning item copies an Item's logo, names, pickup text, price, distance
 * and stock badge into those views and sets an accessibility description on the container. Colours
 * and the badge depend on the item's state and stock count. setItemWidth sizes clContainer from
 * the screen width. The tablet flag and both widths are companion fields shared by every instance:
 * init always sets isTablet before setItemWidth can force-unwrap it, and each width is -1 until
 * first computed, then reused.
 */
package app.storeview

import extensions.dpToPx
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ItemStoreViewBinding
import app.discover2.BaseItemView
import app.rating.ImageLoader
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import colors.ContextColors
import app.util.ContextActivity
import pricing.PriceFormatter
import app.discover.items.FavoriteClickEvent
import common.PickupTimeFormatter
import androidx.viewbinding.ViewBindings.findChildViewById

/**
 * Construction does all view lookup eagerly; a layout without any required child id throws a
 * NullPointerException whose message ends with that id's resource name.
 */
class StoreItemView(context: Context) : BaseItemView(context, null, 0) {
    @JvmField
    val binding: ItemStoreViewBinding

    init {
        // Inflated with this as the parent but not attached, so the XML layout params are built
        // for this view's type; the addView below attaches it explicitly.
        val inflatedView = LayoutInflater.from(context).inflate(
            R.layout.store_view_item_view, this, false
        )
        addView(inflatedView)
        val arrow = findChildViewById(inflatedView, R.id.arrow) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(inflatedView.getResources().getResourceName(R.id.arrow)))
        val constraintLayout = inflatedView as ConstraintLayout
        val distance = findChildViewById(inflatedView, R.id.distance) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    inflatedView
                        .getResources().getResourceName(R.id.distance)
                )
            )
        val itemInfo = findChildViewById(inflatedView, R.id.itemInfo) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(inflatedView.getResources().getResourceName(R.id.itemInfo)))
        val itemName = findChildViewById(inflatedView, R.id.itemName) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(inflatedView.getResources().getResourceName(R.id.itemName)))
        val itemPrice = findChildViewById(inflatedView, R.id.itemPrice) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(inflatedView.getResources().getResourceName(R.id.itemPrice)))
        val llItemInfo = findChildViewById(inflatedView, R.id.llItemInfo) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(inflatedView.getResources().getResourceName(R.id.llItemInfo)))
        val logo = findChildViewById(inflatedView, R.id.logo) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    inflatedView
                        .getResources().getResourceName(R.id.logo)
                )
            )
        val rlStoreLogo = findChildViewById(inflatedView, R.id.rlStoreLogo) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(inflatedView.getResources().getResourceName(R.id.rlStoreLogo)))
        val stockIcon = findChildViewById(inflatedView, R.id.stockIcon) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(inflatedView.getResources().getResourceName(R.id.stockIcon)))
        val storeName = findChildViewById(inflatedView, R.id.storeName) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(inflatedView.getResources().getResourceName(R.id.storeName)))
        binding = ItemStoreViewBinding(
            constraintLayout, arrow, constraintLayout, distance, itemInfo, itemName, itemPrice, llItemInfo, logo, rlStoreLogo, stockIcon, storeName
        )
        // Searched through this view's subtree; if nothing matches, itemContainer stays null and
        // the item setter then skips the content description.
        this.itemContainer = findViewById<View>(R.id.clContainer)

        // Devices without telephony or flagged as tablets are treated as tablets
        if (isTablet == null) {
            // Runs only while the shared flag is unset, so the first instance created decides
            // isTablet for all later ones.
            val ctx = getContext()
            val telManager = ctx.getSystemService("phone") as TelephonyManager
            isTablet = telManager.phoneType == 0 || ctx.resources.getBoolean(R.bool.isTablet)
        }
    }

    override var item: FavoriteClickEvent?
        get() = super.item
        set(value) {
            // Stored in the base class first, so the getter already returns the new value even if
            // the rendering below throws.
            super.item = value
            // Callers must pass an Item: any other value, null included, makes this cast throw.
            val item = value as Item
            // Cleared on every bind before either branch runs; with a blank cover URL the logo is
            // then set to a transparent colour rather than loaded.
            ImageLoader.clear(this.binding.logo)
            if (ImageLoader.isBlank(item.information.coverPicture.currentUrl)) {
                this.binding.logo.setImageResource(android.R.color.transparent)
            } else {
                val currentUrl = item.information.coverPicture.currentUrl
                ImageLoader.load(currentUrl, this.binding.logo)
            }
            this.binding.distance.text = PriceFormatter.formatDistance(item.distance)
            this.binding.storeName.text = item.store.storeNameAndBranch
            this.binding.itemName.text = ImageLoader.getItemTitle(context, item)
            this.binding.itemName.visibility = 0
            val charSequence: CharSequence = PickupTimeFormatter.formatPickupTime(context, item.pickupInterval, item.itemState, false)
            val textView = this.binding.itemInfo
            val itemState: ItemState = item.itemState
            // Sold-out and sales-ended items show sold-out text instead of the pickup time
            // computed above; every other state shows the pickup time.
            val displayText: CharSequence =
                if (itemState == ItemState.SOLD_OUT || itemState == ItemState.SALES_ENDED) {
                    ImageLoader.getSoldOutText(context, item, true)
                } else {
                    charSequence
                }
            textView.text = displayText
            this.binding.itemPrice.text = PriceFormatter.formatPrice(item.information.displayPrice, 1)
            // Available items get neutral_80 for the title and primary_30 for the price; otherwise
            // both use neutral_60.
            if (ImageLoader.isAvailable(item)) {
                this.binding.itemName.setTextColor(ContextColors.getColor(context, R.color.neutral_80))
                this.binding.itemPrice.setTextColor(ContextColors.getColor(context, R.color.primary_30))
            } else {
                this.binding.itemName.setTextColor(ContextColors.getColor(context, R.color.neutral_60))
                this.binding.itemPrice.setTextColor(ContextColors.getColor(context, R.color.neutral_60))
            }
            setStockIcon(item)
            // Joins store, title, stock text, pickup time, distance and price with "... "
            // separators; the stock text is included even when setStockIcon hides the badge.
            this.itemContainer?.let { view ->
                val contentDescription = "${item.store.storeNameAndBranch}... ${ImageLoader.getItemTitle(context, item)}... ${ImageLoader.getStockText(context, item)}... ${PickupTimeFormatter.formatPickupTime(context, item.pickupInterval, item.itemState, false)}... ${PriceFormatter.formatDistance(item.distance)}... ${PriceFormatter.formatPrice(item.information.displayPrice, 1)}... "
                view.contentDescription = contentDescription
            }
        }

    /**
     * The badge shows only when the interval lacks a start or end or isInFuture returns false for
     * its start, and also fewer than 5 items remain or the state is not AVAILABLE. Example: 3
     * left, AVAILABLE, start not in future gives a visible badge; 10 left in that case, or a
     * future start with both ends set, gives GONE.
     */
    private fun setStockIcon(item: Item) {
        if (item.pickupInterval.intervalStart == null || item.pickupInterval.intervalEnd == null || !PickupTimeFormatter.isInFuture(item.pickupInterval.intervalStart)) {
            if (item.itemsAvailable < 5 || item.itemState != ItemState.AVAILABLE) {
                this.binding.stockIcon.visibility = View.VISIBLE
                this.binding.stockIcon.text = ImageLoader.getStockText(context, item)
                this.binding.stockIcon.background = ImageLoader.getStockBackground(context, item)
                return
            }
        }
        this.binding.stockIcon.visibility = View.GONE
    }

    /**
     * Example, if 32.dpToPx() is 96, 56.dpToPx() is 168 and 360.dpToPx() is 1080 on a 1080 px wide
     * screen: a small non-tablet phone gets 1080 - 96 = 984; another phone gets 1080 - 168 = 912,
     * since that is not above 1080; a tablet always gets 1080.
     */
    fun setItemWidth(isSmallPhone: Boolean) {
        // The context must resolve to an Activity, because the screen size comes from its window
        // manager; otherwise this cast throws.
        val activity = ContextActivity.find(context) as Activity
        val clContainer = this.binding.clContainer
        // isTablet is non-null here because init sets it whenever it is null.
        val useSmallPhoneWidth = isSmallPhone && !isTablet!!
        var width: Int
        if (useSmallPhoneWidth) {
            if (cachedNarrowWidth == -1) {
                val screenSize = Point()
                activity.windowManager.defaultDisplay.getSize(screenSize)
                cachedNarrowWidth = screenSize.x - 32.dpToPx()
            }
            width = cachedNarrowWidth
        } else {
            if (cachedFullWidth == -1) {
                var desiredWidth = 360.dpToPx()
                val screenSize2 = Point()
                activity.windowManager.defaultDisplay.getSize(screenSize2)
                val screenWidth = screenSize2.x - 56.dpToPx()
                if (screenWidth <= desiredWidth && !isTablet!!) {
                    desiredWidth = screenWidth
                }
                cachedFullWidth = desiredWidth
            }
            width = cachedFullWidth
        }
        // Reassigning the params object, rather than only mutating it, makes the view pick up the
        // new width through setLayoutParams.
        val lp = clContainer.layoutParams
        lp.width = width
        clContainer.layoutParams = lp
    }

    companion object {
        @JvmField
        var isTablet: Boolean? = null
        @JvmField
        var cachedNarrowWidth = -1
        @JvmField
        var cachedFullWidth = -1
    }
}
