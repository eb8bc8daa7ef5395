/*
 * Runs a multi-step checkout bottom sheet for one item. The steps are an info step (allergens,
 * pickup date, packaging notes), a quantity, price and buy step, and a list of payment options.
 * onViewCreated reads the item and the entry flags from the arguments, fills the manual view
 * binding, registers observers on the activity-scoped view model and picks the starting step.
 * renderCheckout then builds the price lines, quantity controls, buy button label and
 * payment-option adapter from the prices and methods the view model has loaded. Steps are switched
 * by goToStep using the views in `steps`, with curStep marking the visible one. Buying goes
 * through startReservation to the view model's startOrder, while picking a method leads to
 * openPaymentFragment, which dismisses this sheet and shows a separate checkout fragment.
 */
package app.checkout

import extensions.dpToPx
import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PriceBreakdownAdapter
import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import app.binding.CheckoutBinding
import app.checkout2.CheckoutActionListener
import app.checkout2.CheckoutViewListener
import app.checkout2.ConfirmPopupBuilder
import app.checkout2.FakeDoorVoucherDialogFragment
import app.checkout2.InfoRowView
import app.checkout2.LoadingOverlay
import app.checkout2.ManufactureDialog
import app.checkout2.PaymentErrorDialog
import app.dialog.CheckoutDialog
import extensions.setOnClick
import viewext.setVisible
import app.extensions.toLinkStart
import app.googlepay.ComponentFactory
import app.payment.PaymentMethodAdapter
import pricing.formatPrice
import app.text.setLinkText
import app.ui.UiUtils
import common.PickupTimeFormatter
import app.util.SimpleAnimatorListener
import androidx.viewbinding.ViewBindings.findChildViewById
import app.widget.ViewWrapper
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.googlepay.GooglePayComponent
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.customview.PreferredBuyButton
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.payment.LineType
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.PriceSpecification
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.util.ContextActivity
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Helper objects such as ClickAction, ClickListener, CheckoutObserver and DelayedRunnable all
 * receive this fragment plus an integer code, so which behaviour a click, observer or delayed task
 * triggers is chosen by that code inside those helpers rather than in this class.
 */
class EmbeddedCheckoutFragment : BaseBottomSheetFragment(0),
    CheckoutActionListener,
    CheckoutViewListener {

    /**
     * Set only by onCreateView and cleared in onDestroyView; the many `!!` dereferences below
     * assume the view exists, so calling those methods outside the view lifecycle throws a
     * NullPointerException.
     */
    var binding: CheckoutBinding? = null

    var optionAdapter: PaymentMethodAdapter? = null
    /**
     * Scoped to the hosting activity, so order, price, quantity and selected-method state survive
     * this sheet being dismissed or its view being recreated within the same activity.
     */
    val viewModel: EmbeddedCheckoutViewModel by activityViewModels()
    /**
     * Only dismissed, in onVoucherDialogBack; a null value makes that a no-op.
     */
    var activeDialog: FakeDoorVoucherDialogFragment? = null
    /**
     * Dismissed and cleared by setLoading, so at most one such dialog is tracked at a time.
     */
    var pendingDialog: ManufactureDialog? = null
    /**
     * Created lazily on the first showLoadingOverlay call and then reused; every hide call is
     * null-safe, so hiding before it exists does nothing.
     */
    var loadingOverlay: LoadingOverlay? = null
    /**
     * Read from the "item" argument in onViewCreated; openPaymentFragment refuses to continue
     * without its item id.
     */
    var item: Item? = null
    var bottomSheet: BottomSheetBehavior<*>? = null

    /**
     * Index into `steps` of the step on screen; goToStep reads it to find the view to fade out,
     * and onViewCreated sets it to 1 when a flow resumes straight on the checkout step.
     */
    var curStep: Int = DEFAULT_STEP
    /**
     * Filled in onViewCreated in a fixed order (0 info, 1 checkout, 2 payment options); goToStep
     * indexes it directly, so calling it before the list is filled, or with an index above 2,
     * throws IndexOutOfBoundsException. The 4 is only an initial capacity.
     */
    val steps = ArrayList<View>(4)

    /**
     * Written only by setLoading, which stores its argument here.
     */
    var isDismissed = false
    /**
     * Wall-clock milliseconds of the last payment click, set in handlePaymentClick and handed to
     * the payment fragment as "orderCreatedAt".
     */
    var lastActionTime = 0L

    /**
     * Prepares the target step's views, then fades out the current one. Step 1 hides the back
     * button and shows either the quantity and price block or the loader, depending on whether a
     * price is loaded. Step 2 hides the loader and back button and re-enables the option list.
     * Step 0 gets no extra setup.
     */
    fun goToStep(step: Int) {
        val newView = steps[step]
        val oldView = steps[curStep]

        when (step) {
            1 -> {
                binding!!.btnGoBack.visibility = View.GONE

                // Buttons are enabled only once a price exists; without one they keep whatever
                // state they had, and the loader stays visible until a price arrives.
                if (viewModel.isPriceLoaded) {
                    binding!!.quantityAndPrice.visibility = View.VISIBLE
                    binding!!.priceLoader.visibility = View.GONE
                    setBuyEnabled(true)
                    setPaymentOtherEnabled(true)
                } else {
                    binding!!.quantityAndPrice.visibility = View.GONE
                    binding!!.priceLoader.visibility = View.VISIBLE
                }
            }
            2 -> {
                binding!!.priceLoader.visibility = View.GONE
                binding!!.optionList.isEnabled = true
                binding!!.btnGoBack.visibility = View.GONE
            }
        }

        // 6 is BottomSheetBehavior.STATE_HALF_EXPANDED, so every step change also resets the sheet
        // to half height and removes any loading overlay.
        bottomSheet?.setState(6)
        loadingOverlay?.hide()

        // Fade out the current step; the next one is shown when the animation ends
        val listener = SimpleAnimatorListener()
        // The animation end handler gets both views and the target step, since the fade of the old
        // view is only the first half of the switch.
        listener.onEnd = StepAnimationEnd(oldView, newView, this, step, 0)
        oldView.animate()
            .setDuration(200)
            .alpha(0f)
            .setListener(listener)
            .start()
    }

    /**
     * Resets an in-progress order: any pending dialog is dropped, the view model's order is
     * cleared and the sheet returns to step 1. Both true and false end on step 1; the argument
     * only changes isDismissed.
     */
    fun setLoading(loading: Boolean) {
        isDismissed = loading
        pendingDialog?.dismissAllowingStateLoss()
        pendingDialog = null
        viewModel.clearOrder()

        goToStep(1)
    }

    /**
     * Both clickable and enabled are set, so the button neither reacts to taps nor looks active
     * when disabled.
     */
    fun setBuyEnabled(enabled: Boolean) {
        binding?.btnBuy?.isClickable = enabled
        binding?.btnBuy?.isEnabled = enabled
    }

    /**
     * Uses `!!`, unlike setBuyEnabled, so it throws if called while the view is destroyed.
     */
    fun setPaymentOtherEnabled(enabled: Boolean) {
        binding!!.btnPaymentOther.isClickable = enabled
        binding!!.btnPaymentOther.isEnabled = enabled
    }

    /**
     * Kept as a field rather than a local like the other observers; onViewCreated attaches it to
     * priceUpdates() for each new view.
     */
    val priceObserver = CheckoutObserver(this, 6)

    /**
     * For donations the first checked toggle decides (1, 2, 3 in order), and with none of the
     * first two checked the result is 3. Otherwise the quantity label text is parsed, which throws
     * NumberFormatException if the label does not hold a plain integer.
     */
    fun getSelectedQuantity(): Int {
        return if (viewModel.isDonation) {
            when {
                binding!!.donationOne.isChecked -> 1
                binding!!.donationTwo.isChecked -> 2
                else -> 3
            }
        } else {
            binding!!.tvSelectedQuantity.text.toString().toInt()
        }
    }

    /* ============================================ *
    *                Price component                 *
    * ============================================ */

    fun showPriceBreakdown(price: PriceSpecification?) {
        // Without a price or item nothing changes, so the loader stays visible if it was showing.
        if (price == null || item == null) return

        binding!!.priceLoader.visibility = View.GONE
        binding!!.quantityAndPrice.visibility = View.VISIBLE

        val content = mutableListOf<PriceLine>()
        // Only bag fee, subtotal and sales tax lines are shown, in the order the price lists them;
        // any other line type is dropped. For example a list of SUBTOTAL, DISCOUNT, SALES_TAXES
        // yields subtotal, tax, then the total row.
        price.specificationLines?.forEach { line ->
            when (line.lineType) {
                LineType.BAG_FEE -> content.add(
                    PriceLine(
                        getString(R.string.checkout_view_label_bag_fee_amount),
                        line.amount.formatPrice(1),
                        false
                    )
                )

                LineType.SUBTOTAL -> content.add(
                    PriceLine(
                        getResources().getString(R.string.checkout_view_label_subtotal_amount),
                        line.amount.formatPrice(1),
                        false
                    )
                )

                LineType.SALES_TAXES -> content.add(
                    PriceLine(
                        getString(R.string.checkout_sales_tax),
                        line.amount.formatPrice(1),
                        false
                    )
                )

                else -> {}
            }
        }
        // The total is always appended last and is the only row built with the true flag, whatever
        // the specification lines contain.
        content.add(
            PriceLine(
                getResources().getString(R.string.checkout_view_label_total_amount),
                price.total.formatPrice(1),
                true
            )
        )

        // A fresh adapter replaces the old one on every call rather than updating rows in place.
        binding!!.priceParts.adapter =
            PriceBreakdownAdapter(this, requireContext(), content)

        // Donation quantity is shown by the toggle buttons, so the numeric label is only synced
        // for regular purchases.
        if (!viewModel.isDonation) binding!!.tvSelectedQuantity.text =
            price.quantity.toString()
    }

    /**
     * Checks exactly one toggle for 1, 2 or 3; any other value unchecks all three, while
     * updateQuantity still clamps the number it receives.
     */
    fun setDonationSelection(quantity: Int) {
        binding!!.donationOne.isChecked = quantity == 1
        binding!!.donationTwo.isChecked = quantity == 2
        binding!!.donationThree.isChecked = quantity == 3

        updateQuantity(quantity)
    }

    fun setPaymentMethodsVisible(show: Boolean) {
        // Null-safe, so it is harmless after the view is gone.
        binding?.llPaymentMethods?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setBuyButtonText(text: String) {
        // Setting a label also forces the buy button visible.
        binding?.btnBuy?.visibility = View.VISIBLE
        binding?.btnBuy?.text = text
    }

    fun setPaymentOtherVisible(visible: Boolean) {
        binding?.btnPaymentOther?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Clamps the requested quantity to 1..itemsAvailable, prices it and refreshes the +/- buttons.
     * Example: 5 available and 7 requested gives min(7,5)=5, then max(5,1)=5. A request of 0
     * becomes 1. With 0 or unknown availability the min is 0 and the max lifts it to 1, so the
     * stored quantity is never below 1.
     */
    fun updateQuantity(quantity: Int) {
        val max = Math.max(Math.min(quantity, viewModel.currentItem()?.itemsAvailable ?: 0), 1)
        // The price is looked up for the clamped value before the view model quantity changes; a
        // null price from priceFor leaves the breakdown untouched because showPriceBreakdown
        // returns early.
        showPriceBreakdown(viewModel.priceFor(max))
        viewModel.quantity = max

        // Increase stays possible only below the available stock: with 5 available, quantity 4
        // enables it and quantity 5 disables it.
        val canIncrease = max < (viewModel.currentItem()?.itemsAvailable ?: 0)
        binding?.ivIncreaseQuantity?.apply {
            isClickable = canIncrease
            if (canIncrease) {
                setImageResource(R.drawable.system_icon_increase_enabled)
            } else {
                setImageResource(R.drawable.system_icon_increase_disabled)
            }
        }

        // Reaching the user's purchase limit only swaps the icon; clickability stays as computed
        // from stock above. A missing limit compares against 0, which never matches because the
        // quantity is at least 1.
        if (max == (viewModel.currentItem()?.userPurchaseLimit ?: 0)) {
            binding?.ivIncreaseQuantity?.setImageResource(R.drawable.system_icon_increase_disabled)
        }

        // Decrease is blocked at the floor of 1 that the clamp above enforces.
        val canDecrease = max > 1
        binding?.ivDecreaseQuantity?.apply {
            isClickable = canDecrease
            if (canDecrease) {
                setImageResource(R.drawable.system_icon_decrease_enabled)
            } else {
                setImageResource(R.drawable.system_icon_decrease_disabled)
            }
        }

        // INVISIBLE keeps the label's space in the layout, so the row does not shift.
        binding?.tvMaxQuantity?.visibility = View.INVISIBLE
    }

    /**
     * Hands the chosen method to a new CheckoutFragment through its arguments, together with the
     * donation flag, return URL, click time, item id and the view model's token. This sheet is
     * dismissed first and the new fragment is shown on the activity's fragment manager, because
     * this fragment's own manager goes away with it.
     */
    fun openPaymentFragment(selected: PaymentMethods) {
        val itemId = item?.information?.itemId
        if (itemId != null) {
            try {
                val isDonation = viewModel.isDonation
                // `!!` turns a missing "return_url" argument into an exception, which the catch
                // below reports as a payment failure.
                val returnUrl = requireArguments().getString("return_url")!!
                val orderCreatedAt = lastActionTime
                val currentItem = item!!
                val itemId = currentItem.information.itemId
                val brainTreeToken = viewModel.brainTreeToken

                val paymentFragment = CheckoutFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("selectedPaymentMethod", selected)
                        putBoolean("isDonation", isDonation)
                        putString("returnUrl", returnUrl)
                        putLong("orderCreatedAt", orderCreatedAt)
                        putString("itemId", itemId)
                        putString("brainTreeToken", brainTreeToken)
                    }
                }

                // dismissAllowingStateLoss avoids the IllegalStateException that dismiss throws
                // after the activity has saved its state.
                dismissAllowingStateLoss()
                paymentFragment.show(
                    (requireActivity() as AppCompatActivity).supportFragmentManager,
                    "EmbeddedPaymentFragment"
                )
            } catch (e: Exception) {
                // Any failure while building or showing the fragment is tracked with the
                // exception, the overlay and order are reset to step 1, and a generic toast is
                // shown.
                viewModel.track(AnalyticsEvent.DEBUG_PAYMENT_FAILED, mapOf(AnalyticsParam.EXCEPTION to e))
                loadingOverlay?.hide()
                setLoading(false)
                Toast.makeText(requireContext(), getString(R.string.payment_methods_toast_unknown_error), Toast.LENGTH_SHORT).show()
            }
        } else {
            // Without an item id there is nothing to pay for, so the sheet returns to step 1 with
            // a generic error toast.
            loadingOverlay?.hide()
            setLoading(false)
            goToStep(1)
            Toast.makeText(requireContext(), getString(R.string.generic_err_undefined_error), Toast.LENGTH_SHORT).show()
        }
    }

    fun showOrderCanceledPopup() {
        // requireActivity and requireView throw when the fragment is detached, so the popup is
        // skipped instead.
        if (!isAdded) return

        ConfirmPopupBuilder(requireActivity()).apply {
            setTitleRes(R.string.order_has_been_canceled_popup_title)
            setDescriptionRes(R.string.order_has_been_canceled_popup_description)
            setPositiveTextRes(R.string.order_has_been_canceled_popup_btn)
            animated = true
            setAnchorView(requireView())
        }.show()
    }

    fun showLoadingOverlay() {
        // Skips the overlay when there is no context or the owning activity is finishing or
        // destroyed, since attaching views then would fail or leak.
        if (context == null || (ContextActivity.find(context) as Activity).isFinishing || (ContextActivity.find(context) as Activity).isDestroyed) return

        if (loadingOverlay == null) loadingOverlay = LoadingOverlay(requireContext())
        // The overlay is shown only while the fragment has a view to anchor it to.
        view?.let { loadingOverlay?.show(it) }
    }

    /**
     * IS_DEFAULT_PAYMENT_METHOD is true whenever the view model already holds a selected method,
     * and the item type comes from the current item, or null if there is none.
     */
    fun trackReserveAction(isSavedPaymentMethod: Boolean) {
        val eventParams = mutableMapOf<AnalyticsParam, Any?>(AnalyticsParam.IS_SAVED_PAYMENT_METHOD to isSavedPaymentMethod)
            .apply {
                this[AnalyticsParam.PAYMENT_METHOD] =
                    viewModel.paymentMethods?.paymentType?.name
                this[AnalyticsParam.PAYMENT_PROVIDER] =
                    viewModel.paymentMethods?.paymentProvider
                this[AnalyticsParam.IS_DEFAULT_PAYMENT_METHOD] = viewModel.paymentMethods != null
                this[AnalyticsParam.ITEM_TYPE] = viewModel.currentItem()?.itemTypeForTrackingValue()
            }

        viewModel.track(AnalyticsEvent.ACTION_CHECKOUT_RESERVE, eventParams)
    }

    /**
     * Builds the checkout step from loaded data. The breakdown for quantity 1 is shown first, then
     * the method returns early if payment methods are null or empty, leaving the overlay visible.
     * Otherwise it sets up quantity controls per flow, chooses buy-button behaviour in priority
     * order, and rebuilds the option adapter.
     */
    fun renderCheckout() {
        // Show price breakdown
        showPriceBreakdown(viewModel.priceFor(1))

        val paymentMethods = viewModel.availablePaymentMethods() ?: return
        if (paymentMethods.isEmpty()) return

        // Hide loader overlay
        loadingOverlay?.hide()

        // The options list is offered only when there is a choice, that is two or more methods.
        setPaymentMethodsVisible(paymentMethods.size > 1)

        val storeItemAvailable = viewModel.currentItem()?.itemsAvailable ?: 0

        // Sold out is treated as no stock at all, including unknown availability; an error dialog
        // is shown over step 1 and the quantity is not recomputed here.
        if (storeItemAvailable == 0) {
            val args = Bundle().apply {
                putInt("title", R.string.reservation_error_title_sold_out)
                putInt("message", R.string.reservation_error_description_sold_out)
            }

            PaymentErrorDialog().apply {
                arguments = args
                show(this@EmbeddedCheckoutFragment.childFragmentManager, "error_view")
            }

            goToStep(1)
        } else {
            updateQuantity(viewModel.quantity)
        }

        // firstOption is a format string whose single placeholder takes the saved or recurring
        // card's display value; secondOption is a plain label.
        val firstOption = if (viewModel.isDonation) {
            getString(R.string.checkout_view_donate_button_with_card_nr)
        } else {
            getString(R.string.checkout_view_buy_button_pay_with_card_nr)
        }
        val secondOption = if (viewModel.isDonation) {
            getString(R.string.checkout_view_donate_button)
        } else {
            getString(R.string.checkout_view_buy_button)
        }

        // Three quantity layouts: donation toggles, charity with no quantity or price rows, and
        // the regular +/- selector.
        if (viewModel.isDonation) {
            val one = viewModel.donationLabel(1)
            val two = viewModel.donationLabel(2)
            val three = viewModel.donationLabel(3)

            binding?.donationOne?.apply {
                // text, textOn and textOff are all set so the toggle shows the same label whether
                // checked or not.
                text = one; textOn = one; textOff = one
                visibility = View.VISIBLE
            }
            binding?.donationTwo?.apply {
                text = two; textOn = two; textOff = two
                visibility = View.VISIBLE
            }
            binding?.donationThree?.apply {
                text = three; textOn = three; textOff = three
                visibility = View.VISIBLE
            }

            // Donations start at 1, matching the first toggle that onViewCreated checks.
            updateQuantity(1)
        } else if (viewModel.isCharity()) {
            binding?.tvSelectQuantity?.visibility = View.GONE
            binding?.line3?.visibility = View.GONE
            binding?.priceParts?.visibility = View.GONE

            updateQuantity(1)
        } else {
            // Only the regular flow wires the +/- buttons, which onViewCreated left unclickable
            // while methods were loading.
            binding?.oldLayout?.visibility = View.VISIBLE

            binding?.let {
                // Decrease quantity
                it.ivDecreaseQuantity?.setOnClickListener(ClickListener(this, 4))

                // Increase quantity
                it.ivIncreaseQuantity?.setOnClickListener(ClickListener(this, 5))
            }
        }

        // Re-enables the buy button that onViewCreated disabled while loading.
        setBuyEnabled(true)

        // The first matching case wins, in this order: charity, delivery, recurring method, saved
        // method, then the Google Pay check. A charity item with a saved card therefore still
        // takes the charity branch.
        when {
            viewModel.isCharity() -> {
                setPaymentOtherVisible(false)
                setPaymentMethodsVisible(false)

                // Picks the first CHARITY-provider method that is not FAKE_DOOR; if none exists,
                // the previously selected method in the view model is kept.
                viewModel.availablePaymentMethods()?.filter {
                    it.paymentProvider == "CHARITY"
                            && it.paymentType != PaymentType.FAKE_DOOR
                }?.let {
                    val foundPaymentMethod = it.firstOrNull()

                    if (foundPaymentMethod != null) viewModel.paymentMethods = foundPaymentMethod
                }

                binding?.btnBuy?.setOnClick(ClickAction(this, 1))
                // In the charity branch the reserve event is tracked as soon as the checkout
                // renders, always as a non-saved method.
                trackReserveAction(false)
            }

            viewModel.isDelivery() -> {
                setPaymentOtherVisible(false)
                setPaymentMethodsVisible(false)
                // Delivery skips method selection here and relabels the buy button as a continue
                // action.
                setBuyButtonText(getString(R.string.mnu_checkout_address_continue_btn))

                binding?.btnBuy?.setOnClick(ClickAction(this, 2))
            }

            // The first recurring method becomes the default, and its display value for its
            // payment type fills the buy label; `!!` throws if that method has no payment type.
            viewModel.hasRecurringPaymentMethod() -> {
                setPaymentOtherVisible(true)
                setPaymentMethodsVisible(false)

                viewModel.recurringPaymentMethods()?.let {
                    val foundPaymentMethod = it.firstOrNull()

                    if (foundPaymentMethod != null) {
                        viewModel.paymentMethods = foundPaymentMethod

                        val text = String.format(
                            firstOption,
                            foundPaymentMethod.recurringInfo
                                ?.getDisplayValue(foundPaymentMethod.paymentType!!),
                        )
                        setBuyButtonText(text)
                    }
                }
            }

            // Same as the recurring case, but the label uses the saved method's own display value.
            viewModel.hasSavedPaymentMethod() -> {
                setPaymentOtherVisible(true)
                setPaymentMethodsVisible(false)

                viewModel.savedPaymentMethods()?.let {
                    val foundPaymentMethod = it.firstOrNull()

                    if (foundPaymentMethod != null) {
                        viewModel.paymentMethods = foundPaymentMethod

                        val text = String.format(
                            firstOption,
                            foundPaymentMethod.displayValue,
                        )
                        setBuyButtonText(text)
                    }
                }
            }

            else -> {
                // The buy option is resolved either synchronously with false, when Google Pay
                // cannot be used, or later by the availability callback that receives it.
                val buyOption = DrawableSetter(this, 0, secondOption)
                // Only Google Pay entries from the Adyen provider type count; the first match is
                // used.
                val googlePayOption = viewModel.availablePaymentMethods()?.find { paymentMethod ->
                    paymentMethod.paymentType == PaymentType.GOOGLEPAY
                            && paymentMethod.providerType == "adyenPaymentMethod"
                }
                val googlePayConfig = googlePayOption?.let {
                    // The Adyen payload string is parsed as JSON and deserialized; `!!` throws if
                    // the payload is null, and JSONObject throws JSONException on malformed text.
                    PaymentMethod.SERIALIZER.deserialize(JSONObject(it.adyenPayload!!))
                }

                // Devices on API level 22 or lower skip Google Pay entirely.
                if (googlePayConfig == null || Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    buyOption.accept(false)
                } else {
                    // The amount comes from the price for the current quantity; a total of 12.50
                    // in a two-decimal currency gives value 1250 in minor units. A missing price
                    // yields an empty currency and 0, which the next check rejects.
                    val amount = Amount().apply {
                        currency = viewModel.priceFor(viewModel.quantity)?.total?.currency ?: ""
                        value = viewModel.priceFor(viewModel.quantity)?.total?.minorUnits ?: 0
                    }

                    // An empty currency or zero amount cannot configure Google Pay, so the user
                    // sees an error and the plain buy option is used.
                    if (amount.currency == "" || amount.value == 0) {
                        Toast.makeText(requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                        buyOption.accept(false)
                    } else {
                        val configuration = ComponentFactory(requireActivity(), this).createConfiguration(amount, true)

                        // Availability is checked asynchronously; the callback receives the Google
                        // Pay method and the buy option so it can decide the button when the
                        // answer arrives.
                        GooglePayComponent.PROVIDER
                            .isAvailable(
                                requireActivity().application,
                                googlePayConfig,
                                configuration,
                                GooglePayAvailabilityCallback(this, googlePayOption, buyOption, 0)
                            )
                    }
                }
            }
        }

        // The option list is rebuilt from the view model's wrappers on every render, with two
        // click codes for its item actions.
        val foundPaymentMethod = viewModel.paymentMethodWrappers()

        optionAdapter =
            PaymentMethodAdapter(
                requireActivity(),
                foundPaymentMethod,
                ClickAction(this, 8),
                ClickAction(this, 9),
            )

        binding?.optionList?.adapter = optionAdapter

        // Reports the step index at the end of rendering so the view model can react to it.
        viewModel.onStepChanged(curStep)
    }

    /**
     * Moves to the options step before tracking; payment type names are collected from the
     * wrappers, and wrappers with no method or type are dropped.
     */
    fun trackPaymentOptionsPresented() {
        goToStep(2)
        val paymentTypes =
            viewModel.paymentMethodWrappers().map {
                it.paymentMethods?.paymentType?.name }
                .filterNotNull()

        viewModel.track(
            AnalyticsEvent.SCREEN_PAYMENT_OPTIONS_LIST_PRESENTED,
            mutableMapOf(
                AnalyticsParam.PAYMENT_TYPES to paymentTypes,
                AnalyticsParam.ITEM_TYPE to viewModel.currentItem()?.itemTypeForTrackingValue(),
            )
        )
    }

    /**
     * With openPayment, the selected method, or else the first available one, is chosen and the
     * payment fragment is opened. get(0) throws on an empty list, and a null list means nothing
     * opens. Without openPayment, the options list is presented instead. The click time is
     * recorded in both cases.
     */
    fun handlePaymentClick(openPayment: Boolean, isSavedPaymentMethod: Boolean) {
        // Despite the parameter's name, this event is tracked as choosing another payment method.
        if (isSavedPaymentMethod){
            viewModel.track(
                AnalyticsEvent.ACTION_SELECT_OTHER_PAYMENT_METHOD,
                mutableMapOf(AnalyticsParam.ITEM_TYPE to viewModel.currentItem()?.itemTypeForTrackingValue())
            )
        }

        if (openPayment) {
            val paymentMethods = viewModel.paymentMethods ?: viewModel.availablePaymentMethods()?.get(0)
            lastActionTime = System.currentTimeMillis()

            if (paymentMethods != null) {
                viewModel.selectPaymentMethod(paymentMethods)
                openPaymentFragment(paymentMethods)
            }
        } else {
            loadingOverlay?.hide()
            lastActionTime = System.currentTimeMillis()

            trackPaymentOptionsPresented()
        }
    }

    /* ============================================ *
    *                Base overrides                 *
    * ============================================ */

    override fun onVoucherDialogBack() {
        // Closes the voucher dialog and records that the user backed out without a voucher.
        activeDialog?.dismissAllowingStateLoss()
        viewModel.track(
            AnalyticsEvent.ACTION_APE_INTEREST,
            mutableMapOf(AnalyticsParam.SELECTED to "Back_NoVoucher")
        )
    }

    /**
     * Confirming needs no action from this sheet.
     */
    override fun onVoucherDialogConfirm() {}

    /**
     * Adds a show listener and routes system back presses to a ClickAction. The cast throws
     * ClassCastException if the base class returns a dialog other than CheckoutDialog. The
     * callback is bound to this fragment's lifecycle, so it is removed when the fragment is
     * destroyed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(DialogShowListener(this, 0))

        (dialog as CheckoutDialog).onBackPressedDispatcher.addCallback(this, onBackPressed = ClickAction(this, 0))

        return dialog
    }

    /**
     * Builds the view binding by hand. Before each required lookup, missingId is set to that
     * view's id, so when a lookup returns null and `return@run` leaves the block, missingId names
     * the view that failed. Only a complete set of views reaches the binding and the early return;
     * any gap ends in the exception below.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.embedded_checkout, container, false)
        val layout = view as CoordinatorLayout

        // ID reported when a required view is missing from the layout
        var missingId = R.id.btnAllergensPositive
        run {
            val btnAllergensPositive = findChildViewById(view, R.id.btnAllergensPositive) as Button? ?: return@run
            missingId = R.id.btnBuy
            val btnBuy = findChildViewById(view, R.id.btnBuy) as Button? ?: return@run
            missingId = R.id.btnGoBack
            val btnGoBack = findChildViewById(view, R.id.btnGoBack) as Button? ?: return@run
            // The Google Pay button is optional: absent means a null wrapper instead of an error.
            val googlePayView = findChildViewById<View>(view, R.id.btnGooglePayBlack)
            val btnGooglePayBlack = if (googlePayView != null) ViewWrapper(19, googlePayView as RelativeLayout) else null
            missingId = R.id.btnPaymentOther
            val btnPaymentOther = findChildViewById(view, R.id.btnPaymentOther) as Button? ?: return@run
            missingId = R.id.btnPrefBuy
            val btnPrefBuy = findChildViewById(view, R.id.btnPrefBuy) as PreferredBuyButton? ?: return@run
            missingId = R.id.donationOne
            val donationOne = findChildViewById(view, R.id.donationOne) as ToggleButton? ?: return@run
            missingId = R.id.donationQuantitySelector
            val donationQuantitySelector = findChildViewById(view, R.id.donationQuantitySelector) as LinearLayout? ?: return@run
            missingId = R.id.donationThree
            val donationThree = findChildViewById(view, R.id.donationThree) as ToggleButton? ?: return@run
            missingId = R.id.donationTwo
            val donationTwo = findChildViewById(view, R.id.donationTwo) as ToggleButton? ?: return@run
            // Looked up without a null check, so its absence does not fail the inflation.
            findChildViewById<View>(view, R.id.googlePayHelperText)
            missingId = R.id.ivDecreaseQuantity
            val ivDecreaseQuantity = findChildViewById(view, R.id.ivDecreaseQuantity) as ImageView? ?: return@run
            missingId = R.id.ivIncreaseQuantity
            val ivIncreaseQuantity = findChildViewById(view, R.id.ivIncreaseQuantity) as ImageView? ?: return@run
            missingId = R.id.line3
            val line3 = findChildViewById<View>(view, R.id.line3) ?: return@run
            missingId = R.id.ll3dsWarning
            val ll3dsWarning = findChildViewById(view, R.id.ll3dsWarning) as LinearLayout? ?: return@run
            missingId = R.id.llAllergens
            val llAllergens = findChildViewById(view, R.id.llAllergens) as LinearLayout? ?: return@run
            missingId = R.id.llAllergensList
            val llAllergensList = findChildViewById(view, R.id.llAllergensList) as LinearLayout? ?: return@run
            missingId = R.id.llCheckout
            val llCheckout = findChildViewById(view, R.id.llCheckout) as LinearLayout? ?: return@run
            missingId = R.id.llContainer
            val llContainer = findChildViewById(view, R.id.llContainer) as FrameLayout? ?: return@run
            missingId = R.id.llFeeWarning
            val llFeeWarning = findChildViewById(view, R.id.llFeeWarning) as LinearLayout? ?: return@run
            missingId = R.id.llPaymentMethods
            val llPaymentMethods = findChildViewById(view, R.id.llPaymentMethods) as LinearLayout? ?: return@run
            missingId = R.id.llPaymentOptions
            val llPaymentOptions = findChildViewById(view, R.id.llPaymentOptions) as LinearLayout? ?: return@run
            missingId = R.id.loadingView
            // Several lookups like this one are required to exist but are not stored in the
            // binding.
            findChildViewById(view, R.id.loadingView) as TGTGLoadingView? ?: return@run
            missingId = R.id.oldLayout
            val oldLayout = findChildViewById(view, R.id.oldLayout) as LinearLayout? ?: return@run
            missingId = R.id.optionList
            val optionList = findChildViewById(view, R.id.optionList) as RecyclerView? ?: return@run
            missingId = R.id.pickup
            val pickup = findChildViewById(view, R.id.pickup) as LinearLayout? ?: return@run
            missingId = R.id.priceLoader
            val priceLoader = findChildViewById(view, R.id.priceLoader) as LinearLayout? ?: return@run
            missingId = R.id.priceParts
            val priceParts = findChildViewById(view, R.id.priceParts) as ListView? ?: return@run
            missingId = R.id.quantityAndPrice
            val quantityAndPrice = findChildViewById(view, R.id.quantityAndPrice) as LinearLayout? ?: return@run
            missingId = R.id.quantitySelector
            val quantitySelector = findChildViewById(view, R.id.quantitySelector) as LinearLayout? ?: return@run
            missingId = R.id.title
            findChildViewById(view, R.id.title) as TextView? ?: return@run
            missingId = R.id.tv3dsWarning
            findChildViewById(view, R.id.tv3dsWarning) as TextView? ?: return@run
            missingId = R.id.tvFeeWarning
            findChildViewById(view, R.id.tvFeeWarning) as TextView? ?: return@run
            missingId = R.id.tvItemName
            val tvItemName = findChildViewById(view, R.id.tvItemName) as TextView? ?: return@run
            missingId = R.id.tvMaxQuantity
            val tvMaxQuantity = findChildViewById(view, R.id.tvMaxQuantity) as TextView? ?: return@run
            missingId = R.id.tvPickupTime
            val tvPickupTime = findChildViewById(view, R.id.tvPickupTime) as TextView? ?: return@run
            missingId = R.id.tvSelectQuantity
            val tvSelectQuantity = findChildViewById(view, R.id.tvSelectQuantity) as TextView? ?: return@run
            missingId = R.id.tvSelectedQuantity
            val tvSelectedQuantity = findChildViewById(view, R.id.tvSelectedQuantity) as TextView? ?: return@run
            missingId = R.id.tvStoreName
            val tvStoreName = findChildViewById(view, R.id.tvStoreName) as TextView? ?: return@run
            missingId = R.id.tvTerms
            val tvTerms = findChildViewById(view, R.id.tvTerms) as TextView? ?: return@run
            missingId = R.id.tvTitle
            findChildViewById(view, R.id.tvTitle) as TextView? ?: return@run

            // Arguments are positional and must stay in the order of CheckoutBinding's
            // constructor, or views end up in the wrong properties.
            binding = CheckoutBinding(
                layout, btnAllergensPositive, btnBuy, btnGoBack,
                btnGooglePayBlack, btnPaymentOther, btnPrefBuy, donationOne, donationQuantitySelector,
                donationThree, donationTwo, ivDecreaseQuantity, ivIncreaseQuantity, line3,
                ll3dsWarning, llAllergens, llAllergensList, llCheckout,
                llContainer, llFeeWarning, llPaymentMethods, llPaymentOptions,
                oldLayout, optionList, pickup, priceLoader,
                priceParts, quantityAndPrice, quantitySelector, tvItemName, tvMaxQuantity,
                tvPickupTime, tvSelectQuantity, tvSelectedQuantity, tvStoreName, tvTerms
            )
            return layout
        }

        // getResourceName gives the "package:type/name" form, which makes the failing view easy to
        // identify in the crash message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The fragment can outlive its view, so the binding is dropped to stop holding destroyed
     * views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Reads the arguments, fills the info rows, registers the steps, chooses the start step from
     * resume flags, wires clicks and observers, fills static labels, triggers payment-method
     * loading if needed, and records purchase-start analytics.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        item = requireArguments().getParcelable("item") as Item?
        val returnUrl = requireArguments().getString("return_url") as String?
        viewModel.isDonation = requireArguments().getString("enter_from") == "donation"
        // Donation takes precedence over delivery when labelling the purchase flow for analytics.
        val type = if (viewModel.isDonation) "DONATION" else if (viewModel.isDelivery()) "DELIVERY" else "MAGIC_BAG"

        viewModel.analytics.provider.setUserAttributes(mapOf(AnalyticsParam.CURRENT_PURCHASE_FLOW to type))

        // Without an item or return URL the sheet closes, and none of the setup below runs, so
        // `steps` stays empty.
        if (null == item || null == returnUrl) {
            dismiss()
        } else {
            // The item is saved under "item" in the view model's saved state.
            viewModel.savedState.set("item", item!!)

            binding!!.btnAllergensPositive.setOnClickListener(ClickListener(this, 0))
            binding!!.btnGoBack.setOnClick(ClickAction(this, 5))

            // The first info row is built from three choices. Title: manufacturer title for
            // delivery, otherwise the allergen info title when shown on checkout, otherwise the
            // default. Text: for charity and regular items, a description is preferred, then a
            // link sentence wrapping the URL in an anchor, then a default. URL: passed only for
            // non-delivery items whose allergen info is shown on checkout and has one.
            binding!!.llAllergensList.addView(
                InfoRowView(
                    requireActivity(),
                    R.drawable.system_icon_magic_bag,
                    if (viewModel.isDelivery())
                        getString(R.string.mnu_allergens_popup_title_manufacture)
                    else if (item?.information?.allergensInfo != null && item?.information?.allergensInfo!!.shownOnCheckout && item?.information?.allergensInfo!!.title != null) {
                        item?.information?.allergensInfo!!.title!!
                    } else getString(R.string.allergens_popup_title),
                    if (viewModel.isDelivery())
                        getString(R.string.mnu_allergens_popup_text_v3)
                    else if (viewModel.isCharity()) {
                        if (item?.information?.allergensInfo != null && item?.information?.allergensInfo!!.shownOnCheckout && item?.information?.allergensInfo!!.description != null) {
                            item?.information?.allergensInfo!!.description!!
                        } else {
                            if (item?.information?.allergensInfo != null && item?.information?.allergensInfo!!.shownOnCheckout && item?.information?.allergensInfo!!.url != null) {
                                getString(
                                    R.string.allergens_popup_text_charity_with_url,
                                    "<a href='" + item?.information?.allergensInfo!!.url + "'>",
                                    "</a>"
                                )
                            } else getString(R.string.allergens_popup_text_charity)
                        }
                    } else {
                        if (item?.information?.allergensInfo != null && item?.information?.allergensInfo!!.shownOnCheckout && item?.information?.allergensInfo!!.description != null) {
                            item?.information?.allergensInfo!!.description!!
                        } else {
                            if (item?.information?.allergensInfo != null && item?.information?.allergensInfo!!.shownOnCheckout && item?.information?.allergensInfo!!.url != null) {
                                getString(
                                    R.string.allergens_popup_text_with_url,
                                    "<a href='" + item?.information?.allergensInfo!!.url + "'>",
                                    "</a>"
                                )
                            } else getString(R.string.allergens_popup_text_v2)
                        }
                    },
                    0,
                    if (viewModel.isDelivery()) null else if (item?.information?.allergensInfo != null && item?.information?.allergensInfo!!.shownOnCheckout && (item?.information?.allergensInfo != null && item?.information?.allergensInfo!!.url != null)) item?.information?.allergensInfo!!.url else null,
                    viewModel.isDelivery(),
                    item?.information?.itemId ?: "",
                    item?.store?.store_id ?: ""
                )
            )

            if (item != null) {
                // A date notice is added only when pickup does not start today, using the pickup
                // start's date and time of day.
                if (!PickupTimeFormatter.isToday(item!!.pickupInterval.intervalStart)) {
                    binding!!.llAllergensList.addView(
                        InfoRowView(
                            requireActivity(),
                            R.drawable.system_icon_clock_outline,
                            getString(R.string.item_view_directions_certain_date_alert_header),
                            getString(
                                R.string.item_view_directions_certain_date_alert_description,
                                PickupTimeFormatter.formatDate(requireContext(), item!!.pickupInterval.intervalStart),
                                PickupTimeFormatter.formatTimeOfDay(item!!.pickupInterval.intervalStart)
                            ),
                            1
                        )
                    )
                }

                // At most one packaging notice is added; other or absent options add nothing.
                when (item?.information?.packagingOption) {
                    PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> binding!!.llAllergensList.addView(
                        InfoRowView(
                            requireActivity(),
                            R.drawable.ic_packaging_fee_info,
                            getString(R.string.item_view_packaging_additional_mandated_charge_alert_title),
                            getString(R.string.item_view_packaging_additional_mandated_charge_alert_description),
                            2
                        )
                    )

                    PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> binding!!.llAllergensList.addView(
                        InfoRowView(
                            requireActivity(),
                            R.drawable.ic_packaging_fee_info,
                            getString(R.string.item_view_packaging_additional_charge_alert_title),
                            getString(R.string.item_view_packaging_additional_charge_alert_description),
                            2
                        )
                    )

                    PackagingOptions.MUST_BRING_PACKAGING -> binding!!.llAllergensList.addView(
                        InfoRowView(
                            requireActivity(),
                            R.drawable.ic_recycler,
                            getString(R.string.item_view_directions_packaging_alert_header),
                            getString(R.string.item_view_directions_packaging_alert_description),
                            2
                        )
                    )

                    else -> {}
                }
            }

            // The order here defines the indices used by goToStep and curStep: 0, 1, 2.
            steps.add(binding!!.llAllergens)
            steps.add(binding!!.llCheckout)
            steps.add(binding!!.llPaymentOptions)

            // The resume flags are checked in order and the first true one wins. Each shows the
            // checkout step directly, without animation, sets curStep to 1 and posts a follow-up
            // task on the main looper after 100 or 500 ms. should_cancel also posts a second task
            // carrying show_dialog after 500 ms.
            if (requireArguments().getBoolean("should_cancel", false)) {
                Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(this, 0), 100L)

                binding!!.llAllergens.visibility = View.GONE
                binding!!.llCheckout.visibility = View.VISIBLE

                curStep = 1

                val showDialog = requireArguments().getBoolean("show_dialog", false)

                Handler(Looper.getMainLooper())
                    .postDelayed(DelayedDialogRunnable(this, showDialog, 0), 500L)
            } else if (requireArguments().getBoolean("no_provider_installed", false)) {
                binding!!.llAllergens.visibility = View.GONE
                binding!!.llCheckout.visibility = View.VISIBLE

                curStep = 1

                Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(this, 1), 100L)
            } else if (requireArguments().getBoolean("user_aborted", false)) {
                binding!!.llAllergens.visibility = View.GONE
                binding!!.llCheckout.visibility = View.VISIBLE

                curStep = 1

                Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(this, 2), 500L)
            } else {
                // With no resume flag the sheet starts on the info step.
                curStep = DEFAULT_STEP
            }

            // Each button gets its own action code; the Google Pay button is wired only if the
            // layout contains it.
            binding!!.btnBuy.setOnClick(ClickAction(this, 6))
            binding!!.btnGooglePayBlack?.view?.setOnClick(
                ClickAction(
                    this,
                    3
                )
            )
            binding!!.btnPaymentOther.setOnClick(ClickAction(this, 4))

            // Observers are created per view and attached with viewLifecycleOwner, so they stop
            // receiving events once the view is destroyed and cannot touch a null binding.
            val errorObserver = OrderErrorObserver(this)
            val happyFlowObserver = CheckoutObserver(this, 0)

            val paymentMethodFlowObserver = CheckoutObserver(this, 1)
            val recurringObserver = CheckoutObserver(this, 3)
            val googlePayObserver = CheckoutObserver(this, 4)
            val defaultFlowObserver = CheckoutObserver(this, 5)
            val paymentOtherFlowObserver = CheckoutObserver(this, 2)

            viewModel.run {
                recurringEvent.observe(viewLifecycleOwner, recurringObserver)
                priceUpdates().observe(viewLifecycleOwner, priceObserver)
                orderErrorEvent.observe(viewLifecycleOwner, errorObserver)
                happyFlowEvent.observe(viewLifecycleOwner, happyFlowObserver)
                googlePayEvent.observe(viewLifecycleOwner, googlePayObserver)
                defaultFlowEvent.observe(viewLifecycleOwner, defaultFlowObserver)
                paymentMethodFlowEvent.observe(viewLifecycleOwner, paymentMethodFlowObserver)
                paymentOtherFlowEvent.observe(viewLifecycleOwner, paymentOtherFlowObserver)

                val storeName = storeName()
                // The store name is hidden for delivery or when empty.
                if (!UiUtils.isEmptyText(storeName) && !isDelivery()) {
                    binding!!.tvStoreName.text = storeName
                } else {
                    binding!!.tvStoreName.visibility = View.GONE
                }

                currentItem()?.let { item ->
                    val itemName = UiUtils.itemDisplayName(context, item)
                    if (UiUtils.isEmptyText(itemName)) {
                        binding!!.tvItemName.visibility = View.GONE
                    } else {
                        binding!!.tvItemName.text = itemName
                    }
                }

                // Pickup text is set only when the current item has a state. Donations hide the
                // pickup row, delivery shows the estimated delivery, and otherwise the interval is
                // formatted. If none of these applies, the layout's text stays.
                currentItem()?.itemState?.let { state ->
                    val interval = currentItem()?.pickupInterval

                    when {
                        isDonation -> binding!!.pickup.visibility = View.GONE
                        isDelivery() -> binding!!.tvPickupTime.text = String.format(
                            getString(R.string.mnu_checkout_embedded_delivery_time),
                            item?.information?.manufacturerInformation?.estimatedDelivery
                        )

                        interval != null -> binding!!.tvPickupTime.text =
                            PickupTimeFormatter.formatPickupTime(requireContext(), interval, state, false)
                    }
                }

                // Terms strings are formats that take an opening link part from toLinkStart and a
                // literal closing anchor; a missing URL falls back to toLinkStart on an empty
                // string. The charity string takes no arguments.
                val tradingName = settingsRepository.settings().getTermsUrl()?.toLinkStart() ?: "".toLinkStart()

                val termsLink = when {
                    isDelivery() -> getResources()
                        .getString(R.string.mnu_checkout_overview_terms)
                        .format(
                            settingsRepository.settings().getManufacturerTermsUrl()?.toLinkStart() ?: "".toLinkStart(),
                            "</a>",
                        )

                    isCharity() -> getResources().getString(R.string.charity_checkout_terms)
                    else -> getResources()
                        .getString(R.string.checkout_view_terms_and_privacy_policy)
                        .format(tradingName, "</a>")
                }

                if (binding != null) {
                    if (isDelivery()) {
                        // Delivery terms get 16 dp side margins; the cast assumes tvTerms sits in
                        // a LinearLayout.
                        val layoutParams = (binding!!.tvTerms.layoutParams as LinearLayout.LayoutParams).apply {
                            marginStart = 16.dpToPx()
                            marginEnd = 16.dpToPx()
                        }
                        binding!!.tvTerms.layoutParams = layoutParams
                    }

                    binding!!.tvTerms.setLinkText(termsLink, ClickAction(this@EmbeddedCheckoutFragment, 7))
                }

                // Only whether a fee is configured matters here, since the flag alone decides the
                // warning's visibility.
                val bankTransactionFee = settingsRepository.settings().getBankTransactionFee()?.let { it + "%" }
                binding!!.llFeeWarning.setVisible(bankTransactionFee != null)

                val showCardIssueWarning = settingsRepository.settings().getShowCardIssueWarning()
                binding!!.ll3dsWarning.setVisible(showCardIssueWarning)

                // The buy button starts disabled; renderCheckout or a loaded price on step 1
                // re-enables it.
                setBuyEnabled(false)

                // While payment methods are loading, both +/- buttons are disabled. If price and
                // methods are already cached the checkout renders at once; otherwise the overlay
                // shows and loading runs in viewModelScope, which outlives this view.
                if (shouldLoadPaymentMethods) {
                    binding?.ivDecreaseQuantity?.apply {
                        isClickable = false
                        setImageResource(R.drawable.system_icon_decrease_disabled)
                    }

                    binding?.ivIncreaseQuantity?.apply {
                        isClickable = false
                        setImageResource(R.drawable.system_icon_increase_disabled)
                    }

                    if (isPriceLoaded && availablePaymentMethods() != null) {
                        loadingOverlay?.hide()
                        renderCheckout()
                    } else {
                        showLoadingOverlay()
                        viewModelScope.launch { loadPaymentMethods() }
                    }
                }

                // Donations skip the info step and start on checkout, with the first amount
                // checked to match the quantity of 1 that renderCheckout sets.
                if (isDonation) {
                    curStep = 1

                    binding!!.llAllergens.visibility = View.GONE
                    binding!!.llCheckout.visibility = View.VISIBLE

                    if (isPriceLoaded) {
                        binding!!.quantityAndPrice.visibility = View.VISIBLE
                        binding!!.priceLoader.visibility = View.GONE
                    } else {
                        binding!!.quantityAndPrice.visibility = View.GONE
                        binding!!.priceLoader.visibility = View.VISIBLE
                    }

                    if (viewModel.isDonation) {
                        binding!!.donationOne.isChecked = true
                        binding!!.donationTwo.isChecked = false
                        binding!!.donationThree.isChecked = false
                        binding!!.donationOne.setOnClickListener(ClickListener(this@EmbeddedCheckoutFragment, 1))
                        binding!!.donationTwo.setOnClickListener(ClickListener(this@EmbeddedCheckoutFragment, 2))
                        binding!!.donationThree.setOnClickListener(ClickListener(this@EmbeddedCheckoutFragment, 3))
                        // Donations show amount toggles instead of the +/- selector and hide the
                        // terms text.
                        binding!!.tvTerms.visibility = View.GONE
                        binding!!.tvSelectQuantity.text = getResources().getString(R.string.checkout_view_label_donation_amount)
                        binding!!.donationQuantitySelector.visibility = View.VISIBLE
                        binding!!.quantitySelector.visibility = View.GONE
                    } else {
                        binding!!.priceParts.visibility = View.GONE
                        binding!!.line3.visibility = View.GONE
                    }
                }
            }

            // Purchase-start events are sent on every view creation, with the source read from
            // saved state under "fillerType" or empty when absent.
            val event = mutableMapOf(
                AnalyticsParam.IS_DONATION to viewModel.isDonation,
                AnalyticsParam.SOURCE to (viewModel.savedState.get<String>("fillerType") ?: ""),
                AnalyticsParam.ITEM_ID to viewModel.currentItem()?.information?.itemId,
                AnalyticsParam.STORE_ID to viewModel.currentItem()?.store?.store_id,
                AnalyticsParam.ITEM_TYPE to viewModel.currentItem()?.itemTypeForTrackingValue(),
            )

            viewModel.track(AnalyticsEvent.CORE_PURCHASE_STARTED, event)

            viewModel.track(AnalyticsEvent.BRAZE_CORE_PURCHASE_STARTED,
                mutableMapOf(
                    AnalyticsParam.STORE_NAME to viewModel.storeName()
                ))
        }
    }

    /**
     * Static helpers that act on a given fragment instance.
     */
    companion object {
        const val DEFAULT_STEP = 0

        @JvmStatic
        fun startReservation(fragment: EmbeddedCheckoutFragment) {
            fragment.setBuyEnabled(false)
            fragment.setPaymentOtherEnabled(false)
            fragment.showLoadingOverlay()

            // Voucher and saved Adyen methods count as saved payment methods
            val isSavedPaymentMethod =
                fragment.viewModel.paymentMethods?.paymentProvider.equals("VOUCHER", ignoreCase = false) ||
                    fragment.viewModel.paymentMethods?.providerType.equals("adyenSavedPaymentMethod", ignoreCase = false)
            fragment.trackReserveAction(isSavedPaymentMethod)

            fragment.viewModel.startOrder(fragment.viewModel.paymentMethods != null)
        }

        @JvmStatic
        fun showErrorPopup(fragment: EmbeddedCheckoutFragment, titleRes: Int) {
            if (!fragment.isAdded) return

            ConfirmPopupBuilder(fragment.requireActivity()).apply {
                setTitleRes(titleRes)
                setPositiveTextRes(android.R.string.ok)
                animated = true
                setAnchorView(fragment.requireView())
            }.show()
        }
    }
}
