/*
 * Binds an Item to a store card: cover image, name, delivery text, price, status label,
 * struck-through old price, dimming and a spoken description. bind casts the wrapper's item to
 * Item and fills the views inside a StoreItemState scope; a null item hides the whole card. The
 * new badge, status label and old price are each set visible or gone explicitly on every bind,
 * because holders are reused. A tap on the card calls ItemChangedCallback.openStore.
 */
package app.storeitem

import drawables.DrawableLoader
import android.graphics.Paint
import android.view.View
import app.binding.StoreItemBinding
import colors.ContextColors
import gd.BaseViewHolder
import item.ItemWrapper
import common.PickupTimeFormatter
import pricing.PriceFormatter
import app.rating.ImageLoader
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState

class StoreItemHolder(
    private val binding: StoreItemBinding, private val callback: ItemChangedCallback, val compactFormat: Boolean
) : BaseViewHolder(binding, callback) {


    override fun onRecycle() {

    }

    override fun bind(wrapper: ItemWrapper?) {

        // A null wrapper or a null item both end up here as null.
        val item = wrapper?.item as Item?

        StoreItemState(item, binding, callback, compactFormat).apply {
                    if (item == null) {
                        binding.cardStore.visibility = View.GONE
                        // Because apply is inline, this return leaves bind itself, so nothing
                        // below runs for a missing item.
                        return
                    }
                    binding.cardStore.visibility = View.VISIBLE
                    val currentUrl = item.information.coverPicture.currentUrl
                    // Clears any pending load first, so a reused holder does not show the previous
                    // item's cover.
                    ImageLoader.clear(binding.storeCoverImage)
                    ImageLoader.load(currentUrl, binding.storeCoverImage)
                    val context = binding.root.context
                    binding.itemName.apply {
                        text = ImageLoader.storeName(context, item)
                        visibility = View.VISIBLE
                    }
                    // Items in the INACTIVE_TODAY state show the closed label; every other state
                    // shows the estimated delivery days.
                    val deliveryText = when (item.itemState){
                            ItemState.INACTIVE_TODAY -> {context.getString(R.string.store_item_label_closed)}
                        else -> { context.getString(R.string.mnu_delivery_in_x_days_v2).format(item.information?.manufacturerInformation?.estimatedDelivery)}
                    }
                    binding.deliveryInTv.apply {
                        visibility = View.VISIBLE
                        text = deliveryText
                    }
                    binding.price.apply {
                        text = PriceFormatter.format(item.information.displayPrice, 1)
                        setTextColor(
                            ContextColors.getColor(
                                context, when {
                                    // The price is in the primary colour when the item is
                                    // available and grey otherwise.
                                    ImageLoader.isAvailable(item) -> R.color.primary_30
                                    else -> R.color.neutral_60
                                }
                            )
                        )

                    }

                    when {
                        item.itemIsNew -> View.VISIBLE
                        else -> View.GONE
                    }.also { binding.newLayout.visibility = it }

                    // These states get the grey status label
                    when (item.itemState.ordinal) {
                        // ItemState ordinals 2, 3 and 4 take the grey status label. This branch
                        // also hides the new badge set just above, so it must run after that step.
                        2, 3, 4 -> {
                            binding.stockLayout.apply {
                                background = DrawableLoader.getDrawable(context, R.drawable.item_view_status_gray)
                            }
                            binding.stockLayout.visibility = View.VISIBLE
                            binding.stockText.text = ImageLoader.availabilityText(context, item, false)
                            binding.newLayout.visibility = View.GONE
                        }
                        else -> {
                            binding.stockLayout.apply {
                                background =
                                    DrawableLoader.getDrawable(context, R.drawable.item_view_status_yellow)

                                // With a sold-today count, the yellow label shows it; without one,
                                // the run below hides the stock layout.
                                item.information.manufacturerInformation?.itemsSoldToday?.run {

                                    val soldToday = ImageLoader.soldTodayText(this, compactFormat)

                                    binding.stockText.text =
                                        (context.getString(R.string.mnu_test_label_sold_today, soldToday)).format()
                                    // Here visibility resolves to the stockLayout receiver of
                                    // apply, not to the Int receiver of run.
                                    visibility = View.VISIBLE
                                }

                                    ?: run {
                                        visibility = View.GONE
                                    }
                            }
                        }
                    }


                    // The old price shows only when displayValue exists and its minorUnits are not
                    // zero.
                    item.information.displayValue?.let {
                        if (it.minorUnits != 0) {
                            binding.oldPrice.apply {
                                text = PriceFormatter.format(item.information.displayValue, 1)
                                // OR keeps the existing paint flags and adds the strike-through.
                                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                                binding.oldPrice.visibility = View.VISIBLE
                            }
                        } else {
                            binding.oldPrice.visibility = View.GONE
                        }
                    } ?: run { binding.oldPrice.visibility = View.GONE }
                    // Unavailable items are dimmed to 40% opacity on the cover, gradient, delivery
                    // icon and free-delivery text.
                    binding.storeCoverImage.alpha = if (ImageLoader.isAvailable(item)) 1f else .4f
                    binding.gradient.alpha = if (ImageLoader.isAvailable(item)) 1f else .4f
                    binding.deliveryIcon.alpha = if (ImageLoader.isAvailable(item)) 1f else .4f
                    binding.freeDeliveryText.alpha = if (ImageLoader.isAvailable(item)) 1f else .4f
                    with(context) {
                        // Screen readers hear the name, availability, pickup time, distance, sale
                        // price and regular value, with a "... " after each part.
                        binding.root.contentDescription =
                            StringBuilder().run {
                                append(ImageLoader.storeName(context, item))
                                append("... ")
                                append(ImageLoader.availabilityText(context, item, true))
                                append("... ")
                                append(
                                    PickupTimeFormatter.formatPickupTime(
                                        context,
                                        item.pickupInterval,
                                        item.itemState,
                                        false
                                    )
                                )
                                append("... ")
                                append(PriceFormatter.formatDistance(item.distance))
                                append("... ")
                                append(
                                    getString(R.string.voice_over_sale_price).format(
                                        PriceFormatter.format(item.information.displayPrice, 1)
                                    )
                                )
                                append("... ")
                                append(
                                    getString(R.string.voice_over_regular_value).format(
                                        PriceFormatter.format(item.information.displayValue, 1)
                                    )
                                )
                                append("... ")
                                toString()
                            }
                    }
                    // Captures this bind's item, so a reused holder replaces the listener on each
                    // bind.
                    binding.cardStore.setOnClickListener {
                        callback.openStore(item, this.binding.root.context)
                    }
            }
        }
    }
