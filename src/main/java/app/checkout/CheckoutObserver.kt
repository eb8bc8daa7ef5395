/*
 * Routes values from several LiveData sources into UI updates on the host fragment, with one
 * observer instance per source and the constructor's mode number picking how the value is cast and
 * handled. Each branch reads and writes the host's binding, adapter, loading overlay and view
 * model directly, so an emission may only arrive while the fragment's view exists, because every
 * branch goes through non-null assertions or require calls. The last branch treats the value as a
 * Throwable and acts as the shared error path.
 */
package app.checkout

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import app.checkout2.ConfirmPopupBuilder
import app.checkout2.ManufactureDialog
import app.checkout2.PaymentOptionIconView
import app.rating.ImageLoader
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.response.PaymentMethodsState
import java.util.concurrent.CancellationException

class CheckoutObserver(
    @JvmField val host: EmbeddedCheckoutFragment,
    @JvmField val mode: Int
) : Observer<Any> {
    /**
     * The cast for each mode is unchecked, so a value of the wrong type for the chosen mode fails
     * with a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any) {
        when (mode) {
        0 -> {
            (value as List<PaymentMethods>).also {
                // Clearing first lets each new list fully replace the icon row instead of
                // appending to it.
                host.binding!!.llPaymentMethods.removeAllViews()
                host.binding!!.llPaymentMethods.visibility = View.VISIBLE
                // Non fake-door methods are reduced to a set of icon resource ids, so two methods
                // sharing an icon show it once; the set's iteration order, not the list order,
                // decides where those icons appear.
                val icons = hashSetOf<Int>()
                for (method in value) {
                    // Each fake-door method always gets its own view, built from the URL of its
                    // first small icon, and these views come before all set-based icons.
                    if (method.paymentType == PaymentType.FAKE_DOOR) {
                        val iconView = PaymentOptionIconView(
                            host.requireActivity(),
                            method.icons?.smallIcons?.get(0)?.url
                        )
                        host.binding!!.llPaymentMethods.addView(iconView)
                        continue
                    }
                    icons.add(method.paymentType!!.iconResId)
                }
                for (icon in icons) {
                    val iconView = PaymentOptionIconView(
                        host.requireActivity(),
                        icon
                    )
                    host.binding!!.llPaymentMethods.addView(iconView)
                }

                // With methods [FAKE_DOOR, A, B, C] and three distinct icons, the row holds 4
                // children, so the layout callback is registered.
                if (host.binding!!.llPaymentMethods.childCount > 3) {
                    host.binding!!.llPaymentMethods.viewTreeObserver.addOnGlobalLayoutListener(
                        LayoutCallback(
                            host.binding!!.llPaymentMethods, host, icons, 0
                        )
                    )
                }
            }
        }
        1 -> {
            (value as Pair<Boolean, Int>).also { pair ->
                val success = pair.first
                // The Int in the pair is the adapter position of the removed option.
                if (success) {
                    TransitionManager.beginDelayedTransition(host.binding!!.llContainer, null)
                    host.optionAdapter?.let {
                        val index = pair.second
                        val items = it.items
                        // Positions of 1 or more drop just that row.
                        if (index >= 1) {
                            items.removeAt(index)
                            it.notifyItemRemoved(index)
                        } else {
                            // At position 0, if the next row has item type 1, both rows 0 and 1
                            // are removed together as one range of 2; otherwise only row 0 goes.
                            if (items[index + 1].itemType == 1) {
                                items.removeAt(1)
                                items.removeAt(0)
                                it.notifyItemRangeRemoved(0, 2)
                            } else {
                                items.removeAt(index)
                                it.notifyItemRemoved(index)
                            }
                        }
                    }

                    // end the pending and running transitions on the frame right away
                    TransitionManager.endTransitions(host.binding!!.llContainer)
                } else {
                    Toast.makeText(
                        host.requireContext(),
                        host.getString(R.string.payment_methods_toast_unknown_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        2 -> (value as PaymentMethodsState).also {
            when (it) {
                // Only the three failure states below open a popup, each with its own navigation
                // variant, and any other state is ignored.
                PaymentMethodsState.SUCCESS -> {
                    host.renderCheckout()
                }
                PaymentMethodsState.UNKNOWN -> {
                    ConfirmPopupBuilder(host.requireActivity()).apply {
                        setTitleRes(R.string.generic_err_undefined_error)
                        setPositiveTextRes(android.R.string.ok)
                        focusable = false
                        animated = true
                        setAnchorView(host.requireView())
                        onPositiveClick = DiscoverNavigationAction(
                            host,
                            0
                        )
                        show()
                    }
                }
                PaymentMethodsState.NO_PAYMENT_METHODS_AVAILABLE -> {
                    ConfirmPopupBuilder(host.requireActivity()).apply {
                        setTitleRes(R.string.checkout_payment_method_no_available_methods)
                        setPositiveTextRes(android.R.string.ok)
                        focusable = false
                        animated = true
                        setAnchorView(host.requireView())
                        onPositiveClick = DiscoverNavigationAction(host, 1)
                        show()
                    }
                }
                PaymentMethodsState.USER_COUNTRY_NOT_SUPPORTED -> {
                    ConfirmPopupBuilder(host.requireActivity()).apply {
                        setTitleRes(R.string.checkout_payment_method_user_country_not_supported)
                        setPositiveTextRes(android.R.string.ok)
                        focusable = false
                        animated = true
                        setAnchorView(host.requireView())
                        onPositiveClick = DiscoverNavigationAction(
                            host,
                            2
                        )
                        show()
                    }
                }
                else -> {
                }
            }
        }
        3 -> {
            (value as AbortState).also {
                // The overlay is hidden for every abort result, even when the popups below are
                // skipped.
                host.loadingOverlay?.hide()
                // Results are shown only while the dismissed flag is set, and the flag is cleared
                // afterwards, so a repeated emission of the same result shows nothing.
                if (host.isDismissed) {
                    when (it) {
                        AbortState.SUCCESS -> {
                            host.showOrderCanceledPopup()
                        }
                        AbortState.ALREADY_ABORTED -> {
                            EmbeddedCheckoutFragment.showErrorPopup(host, R.string.cancel_order_error_already_cancelled)
                        }
                        AbortState.CANNOT_ABORT_PAID_ORDER -> {
                            EmbeddedCheckoutFragment.showErrorPopup(host, R.string.cancel_order_error_deadline_exceeded)
                        }
                        else -> {
                        }
                    }
                    host.isDismissed = false
                }
            }
        }
        4 -> {
            (value as Boolean).also { success ->
                if (host.viewModel.isManufactureRequired) {
                    host.activity?.let {
                        // The dialog is stored in pendingDialog before it is shown, so later
                        // emissions do not open a second one while it is pending.
                        if (host.pendingDialog == null) {
                            ManufactureDialog(host).also { dialog ->
                                host.pendingDialog = dialog
                                dialog.show(it.supportFragmentManager, "Manufacture")
                            }
                        }
                    }
                }
                else if (success) {
                    try {
                        // An explicitly chosen method wins; otherwise the first available one is
                        // used, and a null or empty list throws and falls into the catch below.
                        val paymentMethod = host.viewModel.paymentMethods
                            ?: host.viewModel.availablePaymentMethods()!![0]
                        // The timestamp is recorded before selecting and opening the payment
                        // screen.
                        host.lastActionTime = System.currentTimeMillis()
                        host.viewModel.selectPaymentMethod(paymentMethod)
                        host.openPaymentFragment(paymentMethod)
                    }
                    catch (e: Exception) {
                        host.viewModel.track(
                            AnalyticsEvent.DEBUG_PAYMENT_FAILED,
                            mapOf(AnalyticsParam.EXCEPTION to e)
                        )
                        // On failure the event is tracked with the exception, then the loading
                        // state is cleared so the user can try again.
                        host.loadingOverlay?.hide()
                        host.setLoading(false)
                        Toast.makeText(host.requireContext(),
                            host.getString(R.string.payment_methods_toast_unknown_error),
                            Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // A false flag means the options are shown instead, so loading ends and the
                    // presentation is tracked.
                    host.loadingOverlay?.hide()
                    host.lastActionTime = System.currentTimeMillis()
                    host.trackPaymentOptionsPresented()
                }
            }
        }
        5 -> {
            (value as Boolean).also { success ->
                if (success) {
                    ConfirmPopupBuilder(host.requireActivity()).apply {
                        setTitleRes(R.string.generic_err_undefined_error)
                        setPositiveTextRes(android.R.string.ok)
                        focusable = false
                        animated = true
                        setAnchorView(host.requireView())
                        onPositiveClick = DiscoverNavigationAction(
                            host,
                            3
                        )
                        show()
                    }
                }
            }
        }
        else -> {
            (value as Throwable).also {
                // Cancellation is not reported, so cancelled work leaves the screen as it is.
                if (it !is CancellationException) {
                    host.loadingOverlay?.hide()
                    // Loading is left unchanged while an abort is running, and the abort flag is
                    // then reset for the next error.
                    if (!host.viewModel.isAborting) {
                        host.setLoading(false)
                    }
                    host.viewModel.isAborting = false
                    // Every non-cancellation error returns the flow to step 1 before showing the
                    // error.
                    host.goToStep(1)
                    ImageLoader.showError(host.requireContext(), it)
                }
            }
        }
        }
    }
}
