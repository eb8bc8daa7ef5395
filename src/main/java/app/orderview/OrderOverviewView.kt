/*
 * Renders one order's details inside the order screen. The init block inflates the
 * order_overview_module layout, looks up every required child view and packs them into an
 * OrderOverviewBinding; bind then fills those views from an Order. bind formats the pickup times,
 * adding the store's zone when it differs from the device's, and fills the price, quantity, store,
 * food-handling and payment rows. It then switches on the order state to set the date line and
 * choose which sections show, and for charity orders it adds document links. lastState carries the
 * previous state from one bind to the next so that state transitions can hide or reveal sections,
 * and pickupDocumentUrl must be set before a bind for the pickup link to appear.
 */
package app.orderview

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.action.TextActionListener
import app.activity.inject.DocumentType
import app.binding.OrderOverviewBinding
import app.checkout.LayoutCallback
import app.ext.openingAnchorTag
import extensions.setOnClick
import app.link.LinkClickHandler
import app.map.item.StoreLogoView
import pricing.PriceFormatter
import app.rating.ImageLoader
import common.PickupTimeFormatter
import helpers.UrlClickableSpan
import colors.ContextColors
import androidx.viewbinding.ViewBindings.findChildViewById
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.OrderState
import itemview.FoodHandlingView
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset

/**
 * This class is responsible for displaying an Order Overview on the OrderActivity.
 */
class OrderOverviewView(context: OrderActivity) : OrderBaseView(context), FoodHandlingView {

    // Bindings for the Order Overview module
    val binding: OrderOverviewBinding

    /**
     * State seen by the previous bind. It is null until the first bind, so that first call never
     * counts as a state change.
     */
    var lastState: OrderState? = null
    /**
     * Pickup document link for charity orders, written only by
     * setCharityPickupDocumentUrlAndShowLink. While it is null, a collected charity order with a
     * generated document shows the wait text instead of a link.
     */
    var pickupDocumentUrl: String? = null

    /**
     * Wires the extra-info row, help button, copy icon, store row and store name to listeners.
     * Each listener gets this view and its own integer code, and the three navigation listeners
     * also get the order. bind calls this each time, so the listeners hold the order just bound.
     */
    private fun setupOnClickListeners(order: Order) {
        binding.extraInfoLayout.setOnClick(
            OrderActionClickListener(
                this,
                1
            )
        )
        binding.btnNeedHelp.setOnClick(OrderActionClickListener(this, 2))
        binding.imCopyContent.setOnClick(
            OrderNavigationClickListener(
                this,
                order,
                0
            )
        )
        binding.storeInfoLayout.setOnClick(
            OrderNavigationClickListener(
                this,
                order,
                1
            )
        )
        binding.tvStoreName.setOnClick(
            OrderNavigationClickListener(
                this,
                order,
                2
            )
        )
    }

    /**
     * Binds the given order to the overview.
     *
     * @param [order] The Order to display.
     */
    override fun bind(order: Order) {
        // Stored in the inherited field before anything else, because the charity section further
        // down reads this.order rather than the parameter.
        this.order = order

        // True only when an earlier bind saw a different state, e.g. ACTIVE then UNCOLLECTED. The
        // first bind, or a rebind with the same state, gives false.
        val stateChanged = lastState != null && lastState != order.state
        lastState = order.state

        // Day labels used only by the ACTIVE branch below, as the prefix of the date line.
        val today =
            context.getString(R.string.generic_collection_time_label_today)
        val tomorrow =
            context.getString(R.string.generic_collection_time_label_tomorrow)
        // Both strings are built from the pickup start, which may be null at this point.
        // collectTimeString feeds the ACTIVE date line; collectDateTime feeds the COLLECTED,
        // PAUSED and UNCOLLECTED date lines.
        val collectTimeString =
            PickupTimeFormatter.formatCollectTime(
                context,
                order.pickupInterval?.intervalStart
            )

        val collectDateTime =
                PickupTimeFormatter.formatDateTime(
                    context,
                    order.pickupInterval?.intervalStart
                )

        // The defaults assume device and store share a zone, so an order without storeTimeZone
        // always takes the plain time format.
        var storeZoneOffset: ZoneOffset? = null
        var isSameTimeZone = true
        var gmtOffsetHour: String? = null

        // Offsets are compared at the current instant. Two zones that differ only while one
        // observes daylight saving therefore count as different during that period and as equal
        // otherwise.
        val instant = Instant.now()
        // ZoneId.of throws for an id it cannot parse, so storeTimeZone must be a valid region id
        // or offset whenever it is present.
        order.storeTimeZone?.let { timeZone ->
            storeZoneOffset = ZoneId.of(timeZone).rules.getOffset(instant)
            val deviceZoneOffset = ZoneId.systemDefault().rules.getOffset(instant)

            // Compares offsets, not zone ids. A store in another region that currently has the
            // same offset as the device keeps the plain format.
            isSameTimeZone = deviceZoneOffset == storeZoneOffset
            // ZoneOffset prints as a signed hours-and-minutes value, giving labels such as
            // GMT+01:00 for a store one hour ahead of UTC.
            gmtOffsetHour = "GMT" + ZoneId.of(timeZone).rules.getOffset(Instant.now())
        }

        setupOnClickListeners(order)

        // Cancelled or refunded orders skip both the collect-time row and the price row. On that
        // path the price container is neither cleared nor filled.
        if (order.state != OrderState.REFUNDED_OR_CANCELLED) {
            // Collect Time
            order.pickupInterval?.let { pickupInterval ->
                binding.collectionInfoLayout.visibility = View.VISIBLE
                // When the offsets differ, five arguments go into the timezone pattern in this
                // order: device-formatted start and end, store-zone start and end, then the GMT
                // label. The label falls back to "-" if it was never set.
                binding.tvCollectTime.text = if (storeZoneOffset != null && !isSameTimeZone) {
                    //if device time zone and store zone are not the same, show zone as well
                    val format = context.getString(R.string.order_status_collect_time_with_timezone)
                    format.format(
                        PickupTimeFormatter.formatTime(
                            context,
                            pickupInterval.intervalStart
                        ),
                        PickupTimeFormatter.formatTime(
                            context,
                            pickupInterval.intervalEnd
                        ),
                        PickupTimeFormatter.formatTimeInZone(
                            order.pickupInterval?.intervalStart,
                            order.storeTimeZone
                        ),
                        PickupTimeFormatter.formatTimeInZone(
                            order.pickupInterval?.intervalEnd,
                            order.storeTimeZone
                        ),
                        gmtOffsetHour ?: "-"
                    )
                } else {
                    // Same-zone or unknown-zone case: only the two device-formatted times are
                    // filled into the pattern.
                    val format = context.getString(R.string.order_status_collect_time)
                    format.format(
                            PickupTimeFormatter.formatTime(
                                context,
                                pickupInterval.intervalStart
                            ),
                            PickupTimeFormatter.formatTime(
                                context,
                                pickupInterval.intervalEnd
                            )
                    )
                }
            }

            // Price
            binding.priceContainer.removeAllViews()
            // The container is emptied just above, so repeated binds do not stack rows. Charity
            // orders get no total; every other order type gets one StoreLogoView row holding the
            // label and the formatted total.
            if (order.orderType != OrderType.CHARITY) {
                val totalPriceLabel =
                    resources.getString(R.string.checkout_view_label_total_amount)
                val totalPriceValue = PriceFormatter.formatPrice(order.totalPrice, 1)
                binding.priceContainer.addView(
                    StoreLogoView(context, totalPriceLabel, totalPriceValue)
                )
            }
        }

        // Order Quantity
        val quantityHint = context.getString(R.string.order_status_quantity)
        // The resource is a format pattern whose single placeholder receives the order quantity.
        binding.tvQuantityLabel.text = quantityHint.format(order.quantity)

        // Store Info
        binding.tvStoreName.text = order.storeName
        // A missing pickup location or address makes the safe-call chain yield null, which leaves
        // the address text empty.
        binding.storeAddress.text = order.pickupLocation?.address?.streetAddress

        // Collection Info
        order.itemCollectionInfo?.let {
            // This line only ever shows the row, when collection info exists. Within bind, only
            // the UNCOLLECTED branch below hides it.
            binding.extraInfoLayout.visibility = View.VISIBLE
            binding.tvExtraInfo.text = it
        }

        // Food Safety
        val handlingInstruction = when {
            // Only buffet orders get a handling instruction here. It falls back to the generic
            // buffet text when the order carries none.
            order.isBuffet -> order.buffetHandlingInstruction
                ?: resources.getString(R.string.item_view_buffet_instructions)
            else -> null
        }

        // Merges the two instruction sources. With both present, the result is the buffet text, a
        // blank-line gap, then the order's own text. With only the order's text, that text alone
        // is used. Otherwise the result is the buffet text or null. A blank
        // foodHandlingInstruction counts as absent.
        val individualBagWarning: String? = when {
            !order.foodHandlingInstruction.isNullOrBlank() &&
                    handlingInstruction != null ->
                handlingInstruction + " \n\n " + order.foodHandlingInstruction
            !order.foodHandlingInstruction.isNullOrBlank() ->
                order.foodHandlingInstruction
            else -> handlingInstruction
        }

        binding.foodSafetyLayout.run {
            // A null warning hides the whole food-safety row; any text shows it.
            when (individualBagWarning) {
                null -> {
                    visibility = View.GONE
                }
                else -> {
                    val textField = binding.tvFoodSafety.apply { text = individualBagWarning }
                    visibility = View.VISIBLE

                    // Tapping the row hands the full combined warning text to a TextActionListener
                    // along with its own integer code.
                    setOnClick(TextActionListener(this@OrderOverviewView, 3, individualBagWarning))
                    with(textField) {
                        // A new global layout listener is registered on every bind that shows the
                        // row. It receives the text field and foodSafetyBtn, so it runs after
                        // layout, with the text already set.
                        viewTreeObserver.addOnGlobalLayoutListener(
                            LayoutCallback(textField, textField, binding.foodSafetyBtn, 8)
                        )
                    }
                }
            }
        }

        // Payment Information
        if (order.state != OrderState.ACTIVE) {
            // Orders that are no longer ACTIVE show the payment method when one is known, and
            // always show the order id row.
            order.paymentMethodDisplayName?.let {
                binding.paymentLayout.visibility = View.VISIBLE
                binding.tvPaymentUsed.text = it
            }

            binding.idLayout.visibility = View.VISIBLE
            binding.idNumber.text = order.orderId
        }

        val tvCancelAction = binding.tvCancelAction
        val collectionLayout = binding.collectionInfoLayout
        val cancelLayout = binding.cancelLayout
        // Only a live switch into REFUNDED_OR_CANCELLED hides the cancel, collection and
        // cancel-action views. Layout transitions are cleared first so the views disappear without
        // animation. A cancelled order bound for the first time skips this block.
        if (order.state == OrderState.REFUNDED_OR_CANCELLED && stateChanged) {
            binding.parentLayout.layoutTransition = null
            cancelLayout.visibility = View.GONE
            collectionLayout.visibility = View.GONE
            tvCancelAction.visibility = View.GONE
        }

        // Need help button
        binding.btnNeedHelp.visibility = if (order.isSupportAvailable) View.VISIBLE else View.GONE
        // Collection Info
        val collectionTextField = binding.tvCollectTime
        val dateTextField = binding.tvCollectDate
        val packagingLayout = binding.packagingLayout
        val uncollectedMessageLayout = binding.uncollectedMessageLayout
        // Each branch sets the date line and toggles sections. States not listed change nothing
        // here.
        when (order.state) {
            OrderState.ACTIVE -> {
                //if order is scheduled for today, set date to Today
                val pickupIntervalStart =
                    order.pickupInterval?.intervalStart
                when {
                    // ACTIVE orders need a pickup start: the !! throws if the interval or its
                    // start is null. Today and tomorrow are checked in that order, and the first
                    // match picks the day label.
                    PickupTimeFormatter.isToday(pickupIntervalStart!!) -> {
                        dateTextField.text =
                            context.getString(R.string.order_status_collect_date_pre)
                                .format(today, collectTimeString)
                    }
                    PickupTimeFormatter.isTomorrow(order.pickupInterval?.intervalStart!!) -> {
                        dateTextField.text =
                            context.getString(R.string.order_status_collect_date_pre)
                                .format(tomorrow, collectTimeString)
                    }
                    else -> {
                        // For any other day, an empty day label is passed, so collectTimeString
                        // alone carries the date.
                        dateTextField.text =
                            context.getString(R.string.order_status_collect_date_pre)
                                .format("", collectTimeString)
                    }
                }

                // ACTIVE hides the uncollected message, clears the price background and fills the
                // packaging row from the order's packaging option.
                uncollectedMessageLayout.visibility = View.GONE

                // Remove the price layout background
                binding.priceLayout.background = null

                // Packaging information
                updatePackagingText(order.packagingOption)
            }

            OrderState.COLLECTED -> {
                // The date line uses the pickup start. For charity orders, the section further
                // down may overwrite it with the redemption details.
                dateTextField.text =
                    context.getString(R.string.order_status_collect_date_post)
                        .format(collectDateTime)
                cancelLayout.visibility = View.GONE
                uncollectedMessageLayout.visibility = View.GONE
            }

            // Before collection, the date line shows the purchase time instead of the pickup
            // window, and the separate collect-time line is hidden.
            OrderState.PURCHASED, OrderState.RESERVED, OrderState.READY_FOR_COLLECTION, OrderState.COLLECTING -> {
                dateTextField.text =
                    context.getString(R.string.order_purchased)
                        .format(
                            PickupTimeFormatter.formatDateTime(
                                context,
                                order.timeOfPurchase
                            )
                        )
                collectionTextField.visibility = View.GONE
                cancelLayout.visibility = View.GONE
            }

            // PAUSED shows the collection row with the unredeemed-style label built from the
            // pickup start, and hides the uncollected message.
            OrderState.PAUSED -> {
                cancelLayout.visibility = View.GONE
                //set contextual status label
                dateTextField.text =
                    context.getString(R.string.order_status_collect_date_unredeemed_pre)
                        .format(collectDateTime)
                collectionLayout.visibility = View.VISIBLE
                uncollectedMessageLayout.visibility = View.GONE
            }

            // UNCOLLECTED shows the collection row and hides the extra-info and packaging rows,
            // overriding what earlier steps in this bind set.
            OrderState.UNCOLLECTED -> {
                cancelLayout.visibility = View.GONE

                //set contextual status label
                collectionLayout.visibility = View.VISIBLE
                dateTextField.text =
                    context.getString(R.string.order_status_collect_date_unredeemed_pre)
                        .format(collectDateTime)

                binding.extraInfoLayout.visibility = View.GONE

                // The message appears only after a change into UNCOLLECTED during this view's
                // life. A first bind of an already uncollected order leaves its visibility
                // untouched.
                if (stateChanged) uncollectedMessageLayout.visibility = View.VISIBLE
                packagingLayout.visibility = View.GONE
            }
            else -> {/*Left intentionally blank*/
            }
        }

        //Store nam and branch name
        ImageLoader.bindStoreAndItemName(context,
            binding.tvStoreName,
            order.storeNameAndBranch,
            binding.tvItemName,
            order.itemName,
            order.quantity)

        // Set on every bind, whatever the state, even though other branches may have hidden the
        // view.
        tvCancelAction.setOnClick(OrderActionClickListener(this, 0))

        //add link color and movementMethod for the charity document text
        if (order.orderType == OrderType.CHARITY) {
            //if charity order, set linkTextColor and the same movementMethod used for enabling html text clickable
            val linkColors = ContextColors.getColorStateList(context, R.color.neutral_70)
            // LinkMovementMethod lets the spans set below react to taps, and the link color is
            // applied to those spans.
            binding.charityDocumentTxt.run {
                setLinkTextColor(linkColors)
                movementMethod = LinkMovementMethod.getInstance()
            }
            // Packaging text is filled here as well; further down, charityItemDescription can
            // replace it or hide the row.
            updatePackagingText(order.packagingOption)

            when (order.state) {
                OrderState.COLLECTED -> {
                    // When both a redemption time and a redeemer name exist, this replaces the
                    // COLLECTED date line with the redemption time, date and name, and hides the
                    // collect-time line.
                    this.order?.run {
                        additionalOrderInformation?.let {
                            if (it.redeemedAt != null && it.nameOfRedeemer != null) {
                                val collectDate = PickupTimeFormatter.formatDateTime(context, it.redeemedAt)
                                val collectTime = PickupTimeFormatter.formatTimeOfDay(it.redeemedAt)
                                val name = it.nameOfRedeemer
                                collectionTextField.visibility = View.GONE
                                val formatString =
                                    context.getString(R.string.charity_order_view_collected_info)
                                dateTextField.text = formatString.format(collectTime, collectDate, name)
                            }
                        }
                    }
                    binding.charityDocumentsLayout.visibility = View.VISIBLE
                    val rawTextToConvert: CharSequence =
                        if (order.additionalOrderInformation?.pickupDocumentHasBeenGenerated == true) {
                            pickupDocumentUrl?.run {
                                // The pattern receives the opening anchor and "</a>" as two
                                // arguments, so the resource text decides which words become the
                                // link.
                                val anchoredUrl = openingAnchorTag(this)
                                val pickupFormatString =
                                    context.getString(R.string.charity_order_view_pickup_document_txt)
                                val pickupText =
                                    pickupFormatString.format(anchoredUrl, "</a>")
                                val linkedString = this@OrderOverviewView.order?.orderId?.let {
                                    // Turns the anchor HTML into a clickable span bound to the
                                    // pickup document type and this order's id.
                                    linkifyUrls(pickupText, this, DocumentType.PICKUP_DOCUMENT, it)
                                }

                                when(linkedString) {
                                    null -> {
                                        context.getString(R.string.charity_order_view_pickup_document_wait)
                                    }
                                    else -> linkedString
                                }
                            } ?: context.getString(R.string.charity_order_view_pickup_document_wait)
                        } else {
                            context.getString(R.string.charity_order_view_pickup_document_wait)
                        }
                    binding.charityDocumentTxt.run { text = rawTextToConvert }
                }
                else -> {
                    // In every other state, a manifest link is shown when manifestUrl exists.
                    // Without one, the text is set to null and the layout's visibility is left as
                    // it was.
                    val rawTextToConvert = this.order?.additionalOrderInformation?.manifestUrl?.let {
                        binding.charityDocumentsLayout.visibility = View.VISIBLE
                        val manifestFormatString =
                            context.getString(R.string.charity_order_view_manifest_txt)
                        val manifestText = manifestFormatString.format(
                            openingAnchorTag(it),
                            "</a>"
                        )
                        // this.order was assigned at the start of bind, so the !! holds on this
                        // path.
                        linkifyUrls(manifestText, it, DocumentType.MANIFEST, this.order!!.orderId)
                    }
                    binding.charityDocumentTxt.run { text = rawTextToConvert }
                }
            }

            // A charity item description replaces the packaging text and shows the row. Without
            // one, the row is hidden, overriding the updatePackagingText call above.
            this.order?.additionalOrderInformation?.charityItemDescription?.let {
                binding.packagingLayout.visibility = View.VISIBLE
                binding.tvPackaging.text = it
            } ?: kotlin.run {
                binding.packagingLayout.visibility = View.GONE
            }

        }
    }

    /**
     * Interface function to interact with the View.
     *
     * @param [isVisible] A Boolean parameter used to set the visibility of the cancel Module.
     */
    fun setCancelVisible(isVisible: Boolean) {
        // Called from outside bind. Hiding leaves the help text as it was; showing rewrites it.
        binding.cancelLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (isVisible) {
            // getText keeps any styling defined in the resource, unlike getString.
            binding.tvCancelInfo.text =
                context.getText(R.string.order_cancel_order_help_text)
        }
    }

    /**
     * When the order has PackagingOptions, we need to show the needed information
     * @param packagingOption Options to bring an own packagingOption.
     */
    fun updatePackagingText(packagingOption: PackagingOptions) {
        // Each listed option maps to one string. The two charge options use getText so their
        // styled text survives. Any other option leaves the previous text in place.
        when (packagingOption) {
            PackagingOptions.CAN_NOT_BRING_ANYTHING -> {
                binding.tvPackaging.text =
                    context.getString(R.string.item_view_directions_packaging_cant_bring_anything)
            }

            PackagingOptions.BAG_ALLOWED -> {
                binding.tvPackaging.text =
                    context.getString(R.string.item_view_directions_packaging_bag_allowed)
            }

            PackagingOptions.MUST_BRING_BAG -> {
                binding.tvPackaging.text =
                    context.getString(R.string.item_view_directions_packaging_must_bring_bag)
            }

            PackagingOptions.MUST_BRING_PACKAGING -> {
                binding.tvPackaging.text =
                    context.getString(R.string.item_view_directions_packaging_must_bring_packaging)
            }

            PackagingOptions.ADDITIONAL_CHARGE -> {
                binding.tvPackaging.text =
                    context.getText(R.string.item_view_packaging_additional_charge_description)
            }

            PackagingOptions.ADDITIONAL_MANDATED_CHARGE -> {
                binding.tvPackaging.text =
                    context.getText(R.string.item_view_packaging_additional_mandated_charge_description)
            }
            else -> {/* nop */
            }
        }
        // Visibility depends only on UNKNOWN: any other option, including one with no text branch
        // above, shows the row.
        binding.packagingLayout.visibility =
            if (packagingOption != PackagingOptions.UNKNOWN)
                View.VISIBLE
            else View.GONE
    }

    /**
     * Converts the HTML text into a SpannableString whose links open the given document.
     *
     * @return The [SpannableString] which will be injected into further view elements.
     */
    fun linkifyUrls(
        text: String,
        url: String,
        documentType: DocumentType,
        orderId: String
    ): SpannableString {
        // Parses the HTML, then replaces every URLSpan with a UrlClickableSpan over the same
        // range. Taps therefore go through LinkClickHandler with the given url, document type and
        // order id, and the href inside the HTML is not used. For example, "Open <a
        // href=x>document</a>" yields one clickable span over "document".
        return text.let {
            ImageLoader.htmlToSpanned(it)
        }.run {
            SpannableString(this)
        }.apply {
            getSpans(0, length, URLSpan::class.java).forEach {
                // A new handler is built for each span, but every one receives the same url
                // argument.
                val clickHandler = LinkClickHandler(this@OrderOverviewView, url, documentType, orderId, 4)
                val urlSpan = UrlClickableSpan(context, clickHandler, url)
                // The range is read before removeSpan, because a removed span no longer reports
                // its start or end.
                val start = getSpanStart(it)
                val end = getSpanEnd(it)
                removeSpan(it)
                setSpan(urlSpan, start, end, 0)
            }
        }
    }

    /**
     * Sets the pickup document url.
     *
     * @param documentUrl url of the document
     */
    fun setCharityPickupDocumentUrlAndShowLink(documentUrl: String) {
        // Only stores the url. It takes effect at the next bind of a collected charity order whose
        // document has been generated.
        pickupDocumentUrl = documentUrl
    }

    /**
     * Inflates the layout without attaching it, adds the root to this view by hand, then resolves
     * every view by id.
     */
    init {
        val root = LayoutInflater.from(context).inflate(R.layout.order_overview_module, this, false)
        this.addView(root)

        // Every view of the module is looked up in order; the first missing one aborts with its resource name
        fun requireView(id: Int): View =
            findChildViewById(root, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id)
                )

        // Views looked up only to prove they exist are cast and then dropped. A view of the wrong
        // type fails here with ClassCastException.
        val btnNeedHelp = requireView(R.id.btnNeedHelp) as TextView
        requireView(R.id.cancelInfoIcon) as ImageView
        val cancelLayout = requireView(R.id.cancelLayout) as ConstraintLayout
        requireView(R.id.charityDocumentIcon) as ImageView
        val charityDocumentTxt = requireView(R.id.charityDocumentTxt) as TextView
        val charityDocumentsLayout = requireView(R.id.charityDocumentsLayout) as ConstraintLayout
        requireView(R.id.clockIcon) as ImageView
        val collectionInfoLayout = requireView(R.id.collectionInfoLayout) as ConstraintLayout
        requireView(R.id.extraInfoIcon) as ImageView
        val extraInfoLayout = requireView(R.id.extraInfoLayout) as ConstraintLayout
        val foodSafetyBtn = requireView(R.id.foodSafetyBtn) as TextView
        requireView(R.id.foodSafetyIcon) as ImageView
        val foodSafetyLayout = requireView(R.id.foodSafetyLayout) as ConstraintLayout
        requireView(R.id.idIcon) as TextView
        val idLayout = requireView(R.id.idLayout) as ConstraintLayout
        val idNumber = requireView(R.id.idNumber) as TextView
        requireView(R.id.idTitle) as TextView
        val imCopyContent = requireView(R.id.imCopyContent) as ImageView
        requireView(R.id.packagingIcon) as ImageView
        val packagingLayout = requireView(R.id.packagingLayout) as ConstraintLayout
        val parentLayout = requireView(R.id.parentLayout) as LinearLayout
        requireView(R.id.paymentIcon) as ImageView
        val paymentLayout = requireView(R.id.paymentLayout) as ConstraintLayout
        requireView(R.id.paymentTitle) as TextView
        val priceContainer = requireView(R.id.priceContainer) as LinearLayout
        val priceLayout = requireView(R.id.priceLayout) as ConstraintLayout
        requireView(R.id.regularItemLL) as LinearLayout
        val statusCard = requireView(R.id.statusCard) as CardView
        val storeAddress = requireView(R.id.storeAddress) as TextView
        requireView(R.id.storeChevron) as ImageView
        requireView(R.id.storeIcon) as ImageView
        val storeInfoLayout = requireView(R.id.storeInfoLayout) as ConstraintLayout
        val tvCancelAction = requireView(R.id.tvCancelAction) as TextView
        val tvCancelInfo = requireView(R.id.tvCancelInfo) as TextView
        val tvCollectDate = requireView(R.id.tvCollectDate) as TextView
        val tvCollectTime = requireView(R.id.tvCollectTime) as TextView
        val tvExtraInfo = requireView(R.id.tvExtraInfo) as TextView
        val tvFoodSafety = requireView(R.id.tvFoodSafety) as TextView
        val tvItemName = requireView(R.id.tvItemName) as TextView
        val tvPackaging = requireView(R.id.tvPackaging) as TextView
        val tvPaymentUsed = requireView(R.id.tvPaymentUsed) as TextView
        val tvQuantityLabel = requireView(R.id.tvQuantityLabel) as TextView
        val tvStoreName = requireView(R.id.tvStoreName) as TextView
        requireView(R.id.uncollectedMessage) as TextView
        val uncollectedMessageLayout = requireView(R.id.uncollectedMessageLayout) as ConstraintLayout
        val contentContainer = requireView(R.id.contentContainer) as LinearLayout
        val collapsibleSection = requireView(R.id.collapsibleSection)
        val revealView = requireView(R.id.revealView)

        // The arguments are positional, so their order must match the OrderOverviewBinding
        // constructor exactly.
        binding = OrderOverviewBinding(
            btnNeedHelp, cancelLayout, charityDocumentTxt,
            charityDocumentsLayout, collectionInfoLayout, extraInfoLayout, foodSafetyBtn,
            foodSafetyLayout, idLayout, idNumber, imCopyContent, packagingLayout,
            parentLayout, paymentLayout, priceContainer, priceLayout,
            statusCard, storeAddress, storeInfoLayout, tvCancelAction, tvCancelInfo,
            tvCollectDate, tvCollectTime, tvExtraInfo, tvFoodSafety, tvItemName,
            tvPackaging, tvPaymentUsed, tvQuantityLabel, tvStoreName,
            uncollectedMessageLayout, contentContainer, collapsibleSection, revealView
        )
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width and content height, as layout
        // params for a RecyclerView parent.
        layoutParams = RecyclerView.LayoutParams(-1, -2)
    }
}
