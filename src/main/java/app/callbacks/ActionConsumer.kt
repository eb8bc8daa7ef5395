/*
 * Dispatches on the integer kind given at construction to one branch, casting target, and for kind
 * 0 and the default branch also the accepted value, to the type that branch needs. Most branches
 * hide a view or run a one-shot action. Kind 0 sets up the map and wires the location search
 * controls. The default branch decides which pay button the checkout overview shows. A target that
 * does not match its kind fails only when accept runs, with a ClassCastException.
 */
package app.callbacks

import actions.FragmentAction
import actions.ViewBindingAction
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.LoyaltyCardBannerBinding
import app.binding.LoyaltyStampBinding
import app.binding.MainLayoutBaseBinding
import app.checkout2.CheckoutOrderOverviewFragment
import app.checkout2.CheckoutOverviewAction
import app.discover.views.AnalyticsEvent
import app.orderview.OrderStatusView
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.ManufacturerOrderActivity
import com.app.tgtg.activities.postpurchase.phone.PhonePromptFragment
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.model.remote.mapService.response.LocationResult
import com.app.tgtg.model.remote.payment.PaymentType
import extensions.ViewExtensions
import functions.ValueConsumer
import listeners.FocusListener
import map.CameraUpdateWrapper
import text.TextChangeWatcher
import ui.ClickListenerAdapter
import listeners.TextWatcherAdapter
import navigation.WebPageDialog

/**
 * The creator must pair kind and target correctly, because nothing checks them here; a wrong
 * pairing surfaces later as a cast failure inside accept.
 */
class ActionConsumer(val kind: Int, val target: Any?) : ValueConsumer {
  override fun accept(p: Any?) {
    // The kind selects which of the shared callbacks runs on the target.
    when (this.kind) {
      0 -> {
        // For kind 0, p must be a CameraUpdateWrapper, and the map is set up before any search
        // listeners are attached.
        val cam = p as CameraUpdateWrapper
        val fragment0 = this.target as ItemChangedCallback
        fragment0.locationView.setupMap(cam)
        val view = fragment0.locationView
        val binding = view.binding
        // The two text watchers are added only once, guarded by listenersAdded, because
        // addTextChangedListener stacks watchers and repeated calls would fire each several times;
        // the click, item-click and focus listeners below use setters, so reassigning them on
        // every call replaces the old ones.
        if (!view.listenersAdded) {
          ((binding.device as LoyaltyCardBannerBinding).psTen as EditText)
              .addTextChangedListener(TextChangeWatcher(LocationViewAction(view, 3)))
          val search = binding.device as LoyaltyCardBannerBinding
          (search.psTen as EditText)
              .addTextChangedListener(TextWatcherAdapter(ViewBindingAction(view, 2, search)))
          view.listenersAdded = true
        }
        val search = binding.device as LoyaltyCardBannerBinding
        (search.ivClose as ImageView).setOnClickListener(ClickListenerAdapter(LocationViewAction(view, 4)))
        (search.psOne as ListView).onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ -> view.pickResult(parent.getItemAtPosition(position) as LocationResult) }
        (search.psTen as EditText).onFocusChangeListener = FocusListener(view, search, 1)
        (search.psNine as Button).setOnClickListener(ClickListenerAdapter(LocationViewAction(view, 5)))
        (binding.topRoundedLayout as ImageButton).setOnClickListener(View.OnClickListener { view.goBack() })
      }

      1 -> {
        val mainActivity = this.target as MainActivity
        mainActivity.mainViewBinding!!.animationOverlay.visibility = View.GONE
      }

      2 -> {
        val layout = this.target as LoyaltyStampBinding
        layout.emptyTG.visibility = View.GONE
      }

      3 -> {
        val binding = this.target as MainLayoutBaseBinding
        (binding.deliveryOrdersExistInLocation.root as ConstraintLayout).visibility = 8
      }

      4 -> {
        val manufacturer = this.target as ManufacturerOrderActivity
        val binding = manufacturer.binding
        val root: View = binding.inclOrderStatus.paymentStatusLayout
        root.visibility = View.GONE
      }

      5 -> {
        // Any zero-argument function is accepted and its result is discarded.
        val onAnimationEnd = this.target as Function0<*>
        onAnimationEnd.invoke()
      }

      6 -> {
        val view = this.target as LottieAnimationView
        // Only fades alpha to zero over 500 ms; visibility is left as it was, so the view keeps
        // its place in the layout.
        view.animate().alpha(0.0f).setDuration(500L)
      }

      7 -> {
        val statusView = this.target as OrderStatusView
        statusView.binding.paymentStatusLayout.visibility = 8
      }

      8 -> {
        val fragment1 = this.target as PhonePromptFragment
        fragment1.binding!!.errorLabel.visibility = 8
      }

      9 -> {
        val analytics = this.target as AnalyticsEvent
        AnalyticsEvent.dismissLoader(analytics)
      }

      10 -> {
        val activity = this.target as PaymentDetailActivity
        WebPageDialog.show(activity, "", false)
      }

      11 -> {
        val activity1 = this.target as AddVoucherActivity
        // Going through the dispatcher lets registered back callbacks run before the default back
        // handling.
        activity1.onBackPressedDispatcher.onBackPressed()
      }

      else -> {
        // In the default branch p must be a Boolean; true swaps the regular buy button for the
        // Google Pay button.
        val visible1 = p as Boolean
        val fragment2 = this.target as CheckoutOrderOverviewFragment
        if (visible1) {
          fragment2.setPayButtonVisible(true)
          fragment2.setPaymentIconsVisible(false)
          fragment2.binding.btnBuy.visibility = View.INVISIBLE
          // INVISIBLE keeps the button's space in the layout, and turning off clickable stops taps
          // on it while hidden.
          fragment2.binding.btnBuy.isClickable = false
          (fragment2.binding.btnGooglePayBlack.root as RelativeLayout).visibility = 0
          val root = fragment2.binding.btnGooglePayBlack.root as RelativeLayout
          ViewExtensions.setOnClick(root, CheckoutOverviewAction(fragment2, 5))
        } else {
          // First preferred method that is not a credit card.
          val pm = fragment2.viewModel.availablePaymentMethods()
              ?.firstOrNull { it.isPreferred && it.paymentType != PaymentType.CREDITCARD }

          // Example: preferred methods [CREDITCARD, X] pick X; if no preferred method exists, or
          // the list is null, the generic pay button branch runs instead.
          if (pm != null) {
            val pmType: PaymentType? = pm.paymentType
            // A preferred method whose paymentType is null leaves every button and the view model
            // as they were.
            if (pmType != null) {
              // The chosen method is stored on the view model before the preferred-buy button is
              // configured with it.
              fragment2.viewModel.paymentMethods = pm
              fragment2.binding.btnPrefBuy.setPaymentType(
                  pmType,
                  FragmentAction(fragment2, 2)
              )
              fragment2.binding.btnBuy.visibility = 8
              fragment2.setPayButtonVisible(true)
              fragment2.setPaymentIconsVisible(false)
            }
          } else {
            fragment2.setPaymentIconsVisible(true)
            fragment2.setPayButtonVisible(false)
            val payText: String = fragment2.getString(R.string.mnu_checkout_overview_pay_btn)
            // The fallback shows the standard button with the localized pay label and shows the
            // payment icons again.
            fragment2.showPayButton(payText)
          }
        }
      }
    }
  }
}
