/*
 * Runs one-time layout work once a view has been measured; caseIndex selects one of ten numbered
 * branches or the default. Each branch first unregisters the listener from view's
 * ViewTreeObserver, so its work happens on a single global layout pass. It then casts target and
 * payload to the types that branch expects, so a caller must pair caseIndex with matching objects
 * or a ClassCastException follows. The branches read measured results such as icon visibility,
 * container heights, text line counts and ellipsis state. They then rebuild icon rows, set
 * padding, start animations, adjust margins or show a dialog.
 */
package app.checkout

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.payment.PaymentMethods

import app.binding.LoyaltyCardWelcomeDialogBinding

import app.binding.BaseDetailBinding
import app.binding.ItemViewBinding
import app.binding.DescriptionModuleBinding
import app.databinding.FragmentDiscoverBinding
import app.binding.LoyaltyStampBinding

import androidx.appcompat.app.AlertDialog

import app.checkout2.CheckoutOrderOverviewFragment
import app.checkout2.PaymentOptionIconView

import app.discover.DiscoverFragment
import app.discover.WelcomeDialogCloseListener

import androidx.core.view.updatePadding
import common.AnimationListener
import extensions.dpToPx
import prefs.PrefUtils
import app.db.orders.AppSettings2
import app.db.orders.AccountState
import androidx.viewbinding.ViewBindings.findChildViewById

import java.util.HashSet

/**
 * view is the view whose ViewTreeObserver holds this listener. target and payload are untyped and
 * reinterpreted in each branch. caseIndex is fixed at construction and decides which branch runs.
 */
class LayoutCallback(val view: View, val target: Any?, val payload: Any?, val caseIndex: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The framework calls this on every global layout until the listener is removed. Every branch
     * removes it before doing anything else, so later layout passes, including those triggered by
     * the branch's own view changes, do not run it again.
     */
    override fun onGlobalLayout() {
        val c = view
        val d = target
        val e = payload
        when (caseIndex) {
            0 -> {
                c.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // target must be an EmbeddedCheckoutFragment whose binding is non-null here,
                // because it is dereferenced with !!. payload must be a HashSet of Int icon
                // values.
                d as EmbeddedCheckoutFragment

                val displayMetrics = DisplayMetrics()
                d.requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
                val rectFirst = Rect()
                val rectLast = Rect()
                // getChildAt returns null when llPaymentMethods has no children, so the row must
                // hold at least one icon before the visibility calls below.
                val firstChild = d.binding!!.llPaymentMethods.getChildAt(0)
                val lastChild =
                    d.binding!!.llPaymentMethods.getChildAt(d.binding!!.llPaymentMethods.childCount - 1)
                // icons are rebuilt only when the first or last one is not fully visible
                if (firstChild.getLocalVisibleRect(rectFirst) && lastChild.getLocalVisibleRect(
                        rectLast
                    )
                ) {
                    return
                } else {
                    // Clearing the row first keeps the old icons from staying next to the rebuilt
                    // ones. Each value in payload becomes one PaymentOptionIconView, in the set's
                    // iteration order, which a HashSet does not tie to insertion order.
                    d.binding!!.llPaymentMethods.removeAllViews()
                    (e as HashSet<Int>).forEach {
                        val imageView = PaymentOptionIconView(d.requireActivity(), it)
                        // A weight of 1.0 with wrap_content splits the row's leftover space
                        // equally. For example, three icons each receive a third of the extra
                        // space along the row's orientation.
                        val layoutParams =
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                1.0f
                            )
                        imageView.layoutParams = layoutParams
                        d.binding!!.llPaymentMethods.addView(imageView)
                    }
                }
            }

            1 -> {
                c.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // target is the item screen's binding and payload its ItemViewActivity.
                // bottomContainer has been laid out by now, so its height is real.
                d as ItemViewBinding
                e as ItemViewActivity

                val isDetailsLoading = e.getViewModel().isLoading
                // The bottom padding equals the container height, plus 26.dpToPx() while details
                // are loading, so the end of the scrolled content can sit above the container.
                d.itemViewScrollView.updatePadding(
                    bottom = if (!isDetailsLoading) d.bottomContainer.height else d.bottomContainer.height + 26.dpToPx()
                )

                // The slide starts 1.5 container heights below its final place and ends at offset
                // 0. For example, a 200px container starts 300px lower.
                val slideUpAnimation = TranslateAnimation(
                    0f, 0f,
                    (d.bottomContainer.height * 1.5).toFloat(), 0f
                ).apply {
                    duration = 500
                    // The listener receives two callbacks: one makes the container VISIBLE and the
                    // other animates the activity's top banner in.
                    setAnimationListener(
                        AnimationListener({ d.bottomContainer.visibility = View.VISIBLE }, { ItemViewActivity.animateTopBanner(e, true) })
                    )
                }
                // The 500 ms animation is posted to the main looper with a further 500 ms delay,
                // so it begins half a second after this layout pass and not during it.
                Handler(Looper.getMainLooper()).postDelayed(
                    { d.bottomContainer.startAnimation(slideUpAnimation) },
                    500
                )
            }
            2 -> {
                c.viewTreeObserver.removeOnGlobalLayoutListener(this)
                d as DescriptionModuleView
                e as DescriptionModuleBinding
                // A contentIndex of 0 means no line count has been stored yet. A view that already
                // holds a count is left as it is.
                if (d.contentIndex == 0) {
                    // lineCount is read before maxLines is limited below, so the full count is
                    // stored and the expand button can restore it later.
                    d.contentIndex = e.descriptionText.lineCount
                    if (d.contentIndex < 5) {
                        // INVISIBLE rather than GONE keeps the button's space in the layout.
                        e.expandButton.visibility = View.INVISIBLE
                        e.descriptionText.let {
                            // The height is fixed at lineHeight times lineCount. For example, 3
                            // lines of 40px make the view 120px tall.
                            it.height = it.lineHeight * it.lineCount
                        }
                    } else {
                        // With 5 or more lines the text is cut to 5. A click restores maxLines to
                        // the stored count and hides the button, so 8 lines collapse to 5 and
                        // expand back to 8.
                        e.descriptionText.maxLines = 5;
                        e.expandButton.setOnClickListener { e.descriptionText.maxLines = d.contentIndex; e.expandButton.visibility = View.INVISIBLE }

                    }
                }
            }

            3 -> {
                c.viewTreeObserver.removeOnGlobalLayoutListener(this)
                d as FragmentDiscoverBinding
                // target is the discover screen's binding and payload the DiscoverFragment.
                // cvLoyaltyBanner must be a LoyaltyCardView.
                e as DiscoverFragment
                val loyaltyCard = d.cvLoyaltyBanner as LoyaltyCardView

                var isPromptLoyaltyCardOpening: Boolean = false
                // The banner is considered only when loyaltyCard is 0 or more and business mode is
                // off. A negative value leaves the flag false, which hides the banner at the end
                // of the branch.
                if (e.discoverViewModel.userRepository.loyaltyCard >= 0) {
                    isPromptLoyaltyCardOpening =
                        !AccountState.getBusinessPref(AppSettings2.settings, "isBusinessMode")
                }
                if (isPromptLoyaltyCardOpening) {
                    val preferences = AppSettings2.preferences()
                    // All four conditions must hold: the banner-seen flag is unset, there are no
                    // active orders (a null settings value counts as none), the view model has not
                    // suppressed the banner, and there are fewer than 9 stamps. With 9 stamps, for
                    // example, the banner is not filled.
                    if (!PrefUtils.readUserFlag(
                            AppSettings2.keyPrefix(),
                            "loyaltyCardBannerSeen",
                            preferences,
                            false
                        ) && e.discoverViewModel.userRepository.userSettings.value?.hasActiveOrders != true && !e.discoverViewModel.isLoyaltyBannerSuppressed && e.discoverViewModel.userRepository.loyaltyCard < 9
                    ) {
                        (d.cvLoyaltyBanner as LoyaltyCardView).fillStamps(e.discoverViewModel.userRepository.loyaltyCard)
                        e.animateLoyaltyBanner(true)
                        // The welcome dialog applies only at exactly one stamp, and only while its
                        // own seen flag is unset. This method reads that flag but never sets it.
                        if (e.discoverViewModel.userRepository.loyaltyCard == 1) {
                            val welcomePreferences = AppSettings2.preferences()
                            if (!PrefUtils.readUserFlag(
                                    AppSettings2.keyPrefix(),
                                    "loyaltyCardWelcomeDialogSeen",
                                    welcomePreferences,
                                    false
                                )
                            ) {
                                val inflater = LayoutInflater.from(e.context)
                                // The banner is passed as parent only for layout params, with
                                // attachToRoot set to false. The inflated view is not added to the
                                // banner and goes to the dialog instead.
                                val dialogView = inflater.inflate(
                                    R.layout.loyalty_card_welcome_dialog,
                                    e.binding!!.loyaltyCardViewBanner,
                                    false
                                )
                                // id of the view being looked up, reported when it is missing
                                var missingId = R.id.ivDialogClose
                                // Each nested check must succeed in turn. A null at any level
                                // skips to the NullPointerException after the nest, which names
                                // the view whose lookup failed.
                                val ivDialogClose =
                                    findChildViewById(dialogView, R.id.ivDialogClose) as ImageView?
                                if (ivDialogClose != null) {
                                    missingId = R.id.ivHeaderGraphic
                                    val ivHeaderGraphic =
                                        findChildViewById(dialogView, R.id.ivHeaderGraphic) as ImageView?
                                    if (ivHeaderGraphic != null) {
                                        // The root is cast to FrameLayout and passed twice, once
                                        // as the binding's root and once as its rootLayout field.
                                        val rootLayout = dialogView as FrameLayout
                                        missingId = R.id.tvDialogDescription1
                                        val tvDialogDescription1 =
                                            findChildViewById(dialogView, R.id.tvDialogDescription1) as TextView?
                                        if (tvDialogDescription1 != null) {
                                            missingId = R.id.tvDialogDescription2
                                            val tvDialogDescription2 =
                                                findChildViewById(dialogView, R.id.tvDialogDescription2) as TextView?
                                            if (tvDialogDescription2 != null) {
                                                missingId = R.id.tvDialogTitle1
                                                val tvDialogTitle1 =
                                                    findChildViewById(dialogView, R.id.tvDialogTitle1) as TextView?
                                                if (tvDialogTitle1 != null) {
                                                    missingId = R.id.tvDialogTitle2
                                                    val tvDialogTitle2 =
                                                        findChildViewById(dialogView, R.id.tvDialogTitle2) as TextView?
                                                    if (tvDialogTitle2 != null) {
                                                        val loyaltyCardWelcomeDialog = LoyaltyCardWelcomeDialogBinding(
                                                            rootLayout,
                                                            ivDialogClose,
                                                            ivHeaderGraphic,
                                                            rootLayout,
                                                            tvDialogDescription1,
                                                            tvDialogDescription2,
                                                            tvDialogTitle1,
                                                            tvDialogTitle2
                                                        )

                                                        val dialog = AlertDialog.Builder(e.requireContext())
                                                            .setView(loyaltyCardWelcomeDialog.root)
                                                            .create()

                                                        // A transparent window background replaces the
                                                        // default dialog frame. With the settings below,
                                                        // neither the back key nor a touch outside dismisses
                                                        // the dialog, which leaves the close icon's listener
                                                        // as the way to close it here.
                                                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                                        dialog.setCanceledOnTouchOutside(false)
                                                        dialog.setCancelable(false)
                                                        loyaltyCardWelcomeDialog.rootLayout.setOnClickListener(null)
                                                        loyaltyCardWelcomeDialog.ivDialogClose.setOnClickListener(
                                                            WelcomeDialogCloseListener(dialog, e)
                                                        )
                                                        dialog.show()
                                                        // Visibility is set here because the return below
                                                        // skips the assignment at the end of the branch.
                                                        loyaltyCard.visibility =
                                                            if (!isPromptLoyaltyCardOpening) View.GONE else View.VISIBLE
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached only when a required child is absent from the inflated
                                // layout. getResourceName turns missingId into a readable resource
                                // name for the message.
                                throw NullPointerException(
                                    "Missing required view with ID: " + dialogView.resources.getResourceName(missingId)
                                )
                            }
                        }
                    }
                }
                // Every path that does not show the dialog ends here. The banner is GONE when the
                // prompt condition failed and VISIBLE otherwise, even when the stamp checks above
                // kept fillStamps from running.
                loyaltyCard.visibility =
                    if (!isPromptLoyaltyCardOpening) View.GONE else View.VISIBLE
            }

            4 -> {
                c.viewTreeObserver.removeOnGlobalLayoutListener(this)
                d as DiscoverFragment
                e as LoyaltyStampBinding
                // The list margins come from the stamp card's measured height minus 2. For
                // example, a 120px card gives 118.
                d.adjustListMargins(e.rootLayout.height - 2)
            }
            // Does the same work as case 4 with the same types for target and payload.
            5 -> {
                c.viewTreeObserver.removeOnGlobalLayoutListener(this)
                d as DiscoverFragment
                e as LoyaltyStampBinding
                d.adjustListMargins(e.rootLayout.height - 2)
            }

            // Same padding and slide-up as case 1, but for the manufacturer details screen. It
            // uses itemViewScrollViewMnu, and the second animation callback is empty, so no top
            // banner moves.
            6 -> {
                c.viewTreeObserver.removeOnGlobalLayoutListener(this)
                d as BaseDetailBinding
                e as ManufacturerItemDetailsActivity

                val isDetailsLoading = e.viewModel.isLoading
                d.itemViewScrollViewMnu.updatePadding(
                    bottom = if (!isDetailsLoading) d.bottomContainer.height else d.bottomContainer.height + 26.dpToPx()
                )

                val slideUpAnimation = TranslateAnimation(
                    0f, 0f,
                    (d.bottomContainer.height * 1.5).toFloat(), 0f
                ).apply {
                    duration = 500
                    setAnimationListener(
                        AnimationListener({ d.bottomContainer.visibility = View.VISIBLE }, {})
                    )
                }
                Handler(Looper.getMainLooper()).postDelayed(
                    { d.bottomContainer.startAnimation(slideUpAnimation) },
                    500
                )
            }

            7 -> {
                c.viewTreeObserver.removeOnGlobalLayoutListener(this)
                d as ManufacturerItemDetailsActivity
                e as Item
                // Shows the FAQ once layout has happened. A null manufacturerInformation passes
                // null on to showFaq.
                d.showFaq(e.information.manufacturerInformation?.faqList)
            }
            8 -> {
                c.viewTreeObserver.removeOnGlobalLayoutListener(this)
                d as TextView
                e as TextView
                // target is the text that may be truncated and payload the view revealed when it
                // is. A null layout means the text has not been laid out, and then nothing
                // changes.
                val layout: Layout = d.layout ?: return
                // Only the last line is checked. With text cut to 3 lines, getEllipsisCount(2)
                // above 0 makes payload visible. This branch never hides payload, so a view that
                // is already visible stays visible.
                if ((layout.lineCount > 0) && layout.getEllipsisCount(layout.lineCount - 1) > 0) {
                    e.visibility = View.VISIBLE
                }
            }
            9 -> {

                c.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // target is a PaymentDetailActivity and payload a list of PaymentMethods whose
                // entries may be null.
                d as PaymentDetailActivity
                val rectFirst = Rect()
                val rectLast = Rect()
                val lastIndex = (d.binding.paymentMethodIcons as LinearLayout).childCount - 1
                val firstChild = (d.binding.paymentMethodIcons as LinearLayout).getChildAt(0)
                val lastChild = (d.binding.paymentMethodIcons as LinearLayout).getChildAt(lastIndex)

                // Besides checking that both end icons have some visible area, this branch also
                // rebuilds when the first and last icons differ in width, even if both are on
                // screen.
                if (!firstChild.getLocalVisibleRect(rectFirst) || !lastChild.getLocalVisibleRect(
                        rectLast
                    ) || firstChild.width != lastChild.width
                ) {
                    (d.binding.paymentMethodIcons as LinearLayout).removeAllViews()
                    (e as List<PaymentMethods?>).forEach {
                        // Only entries whose providerType equals this fixed string are drawn, and
                        // null entries and other providers are skipped. For a match, paymentType
                        // must be non-null, or the !! throws.
                        if (it?.providerType == "adyenPaymentMethod") {
                            // The icon view receives paymentType's iconResId, whereas the checkout
                            // branches pass the set's Int values directly.
                            val imageView = PaymentOptionIconView(d, it!!.paymentType!!.iconResId)
                            val layoutParams =
                                LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    1.0f
                                )
                            imageView.layoutParams = layoutParams
                            (d.binding.paymentMethodIcons as LinearLayout).addView(imageView)
                        }
                    }
                }
            }
            else -> {
                c.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Any caseIndex other than 0 to 9, negatives included, lands here. It runs the
                // same visibility check and rebuild as case 0, but for
                // CheckoutOrderOverviewFragment, whose binding is read without !!.
                d as CheckoutOrderOverviewFragment

                val displayMetrics = DisplayMetrics()
                d.requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)

                val rectFirst = Rect()
                val rectLast = Rect()
                val firstChild = d.binding.llPaymentMethods.getChildAt(0)
                val lastChild =
                    d.binding.llPaymentMethods.getChildAt(d.binding.llPaymentMethods.childCount - 1)
                // icons are rebuilt only when the first or last one is not fully visible
                if (firstChild.getLocalVisibleRect(rectFirst) && lastChild.getLocalVisibleRect(
                        rectLast
                    )
                ) {
                    return
                } else {
                    // Clears the row before the rebuild, so only icons built from payload's
                    // HashSet of Int remain, one per value.
                    d.binding.llPaymentMethods.removeAllViews()
                    (e as HashSet<Int>).forEach {
                        val imageView = PaymentOptionIconView(d.requireActivity(), it)
                        val layoutParams =
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                1.0f
                            )
                        // Same weighted wrap_content params as case 0, so the icons share the
                        // row's leftover space equally.
                        imageView.layoutParams = layoutParams
                        d.binding.llPaymentMethods.addView(imageView)
                    }
                }
            }
        }
    }
}
