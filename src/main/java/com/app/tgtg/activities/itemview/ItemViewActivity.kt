/*
 * Shows one item and drives its checkout from this screen. It observes the item view model's
 * LiveData, wires the header and action-button clicks, and animates the bottom status area and the
 * nearby-stores banner. Checkout sheets open under the tag "CHECKOUT". Venmo results, payment
 * actions, activity results and redirect intents all go to the fragment tagged
 * "EmbeddedPaymentFragment", and do nothing when it is absent. `binding` and `itemViewModel` are
 * shared by every method, so `onCreate` must inflate the binding before any animation or button
 * update runs. The broadcast receiver registered there is unregistered in `onDestroy`.
 */
package com.app.tgtg.activities.itemview

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.redirect.RedirectComponent
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.SatispayPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.braintreepayments.api.VenmoAccountNonce
import com.braintreepayments.api.VenmoListener
import app.activity.inject.InjectedActivity
import app.checkout.CheckoutFragment
import app.checkout.DelayedDialogRunnable
import checkoutsheet.EmptyInitializer
import colors.ContextColors
import contracts.ChoiceMapper
import contracts.DismissCallback
import app.binding.ItemViewBinding
import androidx.core.view.WindowInsetsControllerCompat
import extensions.launchInScope
import impact.ImpactObserverFunction
import itemcallbacks.ItemCheckoutAction
import itemcallbacks.ItemClickListener
import app.itemview.callbacks.FavoriteToggleTask
import app.itemview.callbacks.ItemViewCallback
import itemcallbacks.LongClickListener
import itemcallbacks.TransitionCallback
import labels.FavoritesLoadBlock
import listeners.ActionClickListener
import payments.ClickListener
import paymentsheet.DistanceCalculator
import app.db.orders.AppSettings2
import transitions.TransitionCompletedCallback
import impressions.ImpressionHelper
import common.PickupTimeFormatter
import utils.SimpleTransitionListener
import tracking.AnalyticsEvent
import tracking.AnalyticsParam

class ItemViewActivity :
    InjectedActivity(6),
    ChoiceMapper,
    DismissCallback,
    ClickListener,
    VenmoListener,
    ImpactObserverFunction,
    itemmodules.ImpactObserverFunction,
    app.checkout2.CheckoutActivity {
    /**
     * Set once in onCreate; reading it earlier, including from the companion animations, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ItemViewBinding
    /**
     * Activity-scoped view model, created on first access and kept across configuration changes,
     * so observers re-attach to the same LiveData after rotation.
     */
    private val itemViewModel: ItemViewViewModel by viewModels()
    /**
     * Exposed as a plain Java field and null until something assigns it.
     */
    @JvmField
    var sheetHandler: ImpressionHelper? = null

    /**
     * Built lazily on first access, which is the registerReceiver call in onCreate, so onDestroy
     * unregisters that same instance.
     */
    private val resultReceiver: BroadcastReceiver by lazy(LongClickListener(this, 0))

    /**
     * Enabled from the start, so every back press finishes the activity instead of running the
     * default back handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Resizes bottomStatus by rewriting its layout height on each frame over 250 ms; for a
         * measured height of 120 px, expanding animates 0 to 120 and sets 60 px halfway through.
         */
        fun animateContentHeight(
            activity: ItemViewActivity,
            isExpand: Boolean,
        ) {
            // Expanding grows from 0 to the view's measured content height; collapsing shrinks from
            // its current height to 0.
            val animator =
                if (isExpand) {
                    // Measuring with the current width fixed and the height unspecified gives the
                    // full content height even while the view is collapsed to 0.
                    activity.binding.bottomStatus.measure(
                        View.MeasureSpec.makeMeasureSpec(activity.binding.bottomStatus.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    )
                    ValueAnimator.ofFloat(
                        0f,
                        activity.binding.bottomStatus
                            .measuredHeight
                            .toFloat(),
                    )
                } else {
                    ValueAnimator.ofFloat(
                        activity.binding.bottomStatus
                            .height
                            .toFloat(),
                        0f,
                    )
                }
            // Reassigning layoutParams, not just mutating them, is what makes the view request a
            // new layout for each frame.
            animator.addUpdateListener { updatedAnimation ->
                val animatedValue = updatedAnimation.animatedValue as Float
                val layoutParams = activity.binding.bottomStatus.layoutParams
                layoutParams.height = animatedValue.toInt()
                activity.binding.bottomStatus.layoutParams = layoutParams
            }
            animator.duration = 250
            animator.start()
            // The flag is stored as soon as the animation starts, not when it ends.
            activity.getViewModel().isFavourite = isExpand
        }

        // Fades the view in while sliding it up by its own height, or out while sliding it back down
        fun animateTopBanner(
            activity: ItemViewActivity,
            isExpand: Boolean,
        ) {
            // With 500 ms the delay is 250 ms: on expand the fade waits 250 ms and lasts 250 ms,
            // so it ends with the 500 ms slide.
            val animationDurationMills = 500L
            val animationStartDelay = animationDurationMills / 2
            val headerRow = activity.binding.nearByStoresBottomView
            if (isExpand) {
                ObjectAnimator.ofFloat(headerRow, View.ALPHA, 1.0f).apply {
                    startDelay = animationStartDelay
                    duration = animationStartDelay
                    start()
                }
                // Slides up by the view's own current height; if the view has not been laid out
                // yet, its height is 0 and it does not move.
                headerRow.animate().translationY(headerRow.height.toFloat() * -1).setDuration(animationDurationMills)
            } else {
                headerRow.animate().alpha(0.0f).setDuration(animationStartDelay)
                headerRow.animate().translationY(headerRow.height.toFloat()).setDuration(animationDurationMills)
            }
        }
    }

    /** Brings the top banner back, as after a cancelled third-party payment. */
    fun animateTopBannerRunnable() = animateTopBanner(this, true)

    /**
     * Posting to the root view's queue defers the update until after work already queued, such as
     * a pending layout pass.
     */
    fun updateBottomNav(isAlreadyAdded: Boolean) {
        binding.root.post(DelayedDialogRunnable(this, isAlreadyAdded, 1))
    }

    /**
     * Requires a loaded item, because the !! throws if item is still null; the button is left
     * disabled with no click listener.
     */
    fun updateActionButton() {
        val item = itemViewModel.item.value!!
        val buttonText = FavoritesLoadBlock.formatButtonText(this, item, true)
        binding.btnPositive.text = buttonText
        binding.btnPositive.isEnabled = false
        binding.btnPositive.setOnClickListener(null)
    }

    /**
     * Does nothing when no item has been loaded yet.
     */
    fun launchCheckout() {
        val item = itemViewModel.item.value ?: return
        launchInScope(ItemCheckoutAction(this, item))
    }

    fun getViewModel(): ItemViewViewModel = itemViewModel

    /**
     * Same null guard as launchCheckout, so toggling before loading is ignored.
     */
    fun toggleFavorite() {
        val item = itemViewModel.item.value ?: return
        launchInScope(FavoriteToggleTask(this, item))
    }

    /**
     * Builds the list of item traits for SCREEN_NEED_TO_KNOW; e.g. weCare true,
     * MUST_BRING_PACKAGING and a future pickup give ["Allergens", "Container_Required",
     * "Future_Item"], while a null item gives an empty list.
     */
    fun trackItemViewed(sourceScreen: String?) {
        val itemFlow = itemViewModel.savedStateHandle.get<String>("enter_from")
        // Items opened from the donation flow are never tracked.
        if (itemFlow == "donation") return
        val item = itemViewModel.item.value
        val knownTypes = mutableListOf<String>()
        // A null weCare adds nothing; true adds "Allergens" and false adds "Surprise".
        if (item?.store?.weCare != null) {
            if (item.store!!
                    .weCare!!
            ) {
                knownTypes.add("Allergens")
            } else {
                knownTypes.add("Surprise")
            }
        }
        if (item?.information?.packagingOption != null) {
            // Packaging options other than the three listed add no trait.
            when (item.information?.packagingOption) {
                PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> {
                    knownTypes.add("Bag_Fee")
                }
                PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> {
                    knownTypes.add("Bag_Fee_Mandated")
                }
                PackagingOptions.MUST_BRING_PACKAGING -> {
                    knownTypes.add("Container_Required")
                }
                else -> {}
            }
        }
        if (item?.pickupInterval != null) {
            // Only the interval start is compared, so a pickup window that has already begun is
            // not counted as future.
            if (PickupTimeFormatter.isInFuture(item.pickupInterval!!.intervalStart)) {
                knownTypes.add("Future_Item")
            }
        }
        // Source and item type may be null here, since both the argument and the item are
        // nullable.
        val param =
            hashMapOf(
                AnalyticsParam.SOURCE to sourceScreen,
                AnalyticsParam.KNOW_TYPE to knownTypes,
                AnalyticsParam.ITEM_TYPE to itemViewModel.item.value?.itemTypeForTrackingValue(),
            )
        itemViewModel.trackEvent(AnalyticsEvent.SCREEN_NEED_TO_KNOW, param)
    }

    override fun showPaymentSheet(
        item: Item,
        source: String?,
        showForm: Boolean,
    ) {
        // The three sheet methods share this return URL and the "CHECKOUT" tag and differ only in
        // the factory method used.
        val returnUrl = "adyencheckout://com.app.tgtg.itemview"
        val fragment = EmptyInitializer.newInstanceWithBool(item, source, returnUrl, showForm)
        fragment.show(supportFragmentManager, "CHECKOUT")
    }

    override fun showAltPaymentSheet(
        item: Item,
        source: String?,
    ) {
        val returnUrl = "adyencheckout://com.app.tgtg.itemview"
        val fragment = EmptyInitializer.newInstance(item, source, returnUrl)
        fragment.show(supportFragmentManager, "CHECKOUT")
    }

    override fun onVenmoFailure(error: Exception) {
        // The nullable cast yields null when no fragment has the tag, but throws if a fragment of
        // another type holds it.
        val checkoutFragment =
            supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as CheckoutFragment?
        checkoutFragment?.onVenmoResult(error = error)
    }

    override fun onPaymentAction(
        provider: PaymentProvider,
        paymentAction: Action?,
        satispayPayload: SatispayPayload?,
    ) {
        // The safe cast makes this a no-op when the fragment is missing or of another type.
        supportFragmentManager
            .findFragmentByTag("EmbeddedPaymentFragment")
            ?.let { it as? CheckoutFragment }
            ?.handlePaymentAction(provider, paymentAction, satispayPayload)
    }

    /**
     * Alias that routes through onPaymentAction to the same fragment lookup.
     */
    override fun performPayment(provider: PaymentProvider, action: Action?, payload: SatispayPayload?) =
        onPaymentAction(provider, action, payload)

    override fun showWalletSheet(
        item: Item,
        source: String?,
    ) {
        val returnUrl = "adyencheckout://com.app.tgtg.itemview"
        val fragment =
            EmptyInitializer.newInstanceForWallet(
                item,
                source,
                returnUrl,
            )
        fragment.show(supportFragmentManager, "CHECKOUT")
    }

    override fun onVenmoSuccess(venmoAccountNonce: VenmoAccountNonce) {
        val checkoutFragment =
            supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as CheckoutFragment?
        checkoutFragment?.onVenmoResult(venmoAccountNonce)
    }

    override fun dismissPaymentFragment() {
        // Skips fragment work while the activity is finishing or destroyed, when a dismissal could
        // not complete.
        if (isFinishing || isDestroyed) {
            return
        }
        val checkoutFragment = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as? CheckoutFragment
        // Dismisses only a fragment that is currently added.
        if (checkoutFragment != null && checkoutFragment.isAdded) {
            checkoutFragment.dismiss()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Calling super first still lets fragments that started their own requests get the result.
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1245 is forwarded to the embedded checkout fragment; other codes stop
        // at super.
        if (requestCode == 1245) {
            val checkoutFragment =
                supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as CheckoutFragment?
            checkoutFragment?.handleActivityResult(resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A SDK_INT greater than N_MR1 means API 26 and above get hardware acceleration forced on
        // the window.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            )
        }
        // Inflation must happen before the observers and click listeners below, since they reach
        // views through binding.
        binding = ItemViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        // Set when the screen is reopened to resume an interrupted payment.
        val isShowPaymentFragment = intent.getBooleanExtra("resumePaymentFlow", false)
        // Listens for DownloadManager.ACTION_DOWNLOAD_COMPLETE broadcasts for as long as the
        // activity exists.
        registerReceiver(resultReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        with(itemViewModel) {
            // All observers are tied to this activity's lifecycle, so they stop receiving when it
            // is destroyed.
            item.observe(this@ItemViewActivity, Observer(ItemViewCallback(this@ItemViewActivity, 2)))
            availability.observe(this@ItemViewActivity, Observer(ActionClickListener(this@ItemViewActivity, 14, this)))
            similarItems.observe(this@ItemViewActivity, Observer(ItemViewCallback(this@ItemViewActivity, 3)))
            loading.observe(this@ItemViewActivity, Observer(ItemViewCallback(this@ItemViewActivity, 4)))
            itemEvents.observe(this@ItemViewActivity, Observer(ItemViewCallback(this@ItemViewActivity, 5)))
            idMissing.observe(this@ItemViewActivity, Observer(ItemViewCallback(this@ItemViewActivity, 6)))
        }
        binding.ibBack.setOnClickListener(ItemClickListener(this, 1))
        binding.itemViewFavIcon.setOnClickListener(ItemClickListener(this, 2))
        binding.ibShare.setOnClickListener(ItemClickListener(this, 3))
        binding.btnPositive.setOnClickListener(ItemClickListener(this, 4))
        binding.itemInfo
            .binding
            .infoButton
            .setOnClickListener(ItemClickListener(this, 5))
        // Starts loading only after every observer is attached.
        itemViewModel.loadItem()
        if (isShowPaymentFragment) {
            // Reopens the embedded payment sheet for the payment that was left in progress
            val session = AppSettings2.currentSession()
            // Rebuilds the sheet from the pending order, payment, provider, method and payload
            // stored in the current session, plus the item id from saved state.
            val fragment =
                DistanceCalculator.newInstance(
                    session.pendingOrderId,
                    session.pendingPaymentId,
                    session.pendingProvider,
                    session.pendingPaymentMethod,
                    session.pendingPayload,
                    itemViewModel.savedStateHandle.get<String>("item_id"),
                )
            // Shown under the tag that every payment callback in this class looks up.
            fragment.show(supportFragmentManager, "EmbeddedPaymentFragment")
        }
        addDisposable(
            marginEmmitter.subscribe(
                ItemViewCallback(this, 0),
            ),
        )

        binding.motionLayout.setTransitionListener(
            SimpleTransitionListener(TransitionCallback(this, 1), TransitionCompletedCallback(9, this)),
        )
        // The system bar background flag has to be set and the translucent flag cleared for
        // statusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ContextColors.getColor(this, R.color.color_transparent_white_70)
        // Light appearance gives dark status bar icons, readable on the semi-transparent white
        // color.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }

    override fun onDestroy() {
        // Receiver and back callback are released before super so teardown runs in reverse of
        // onCreate.
        backPressedCallback.remove()
        unregisterReceiver(resultReceiver)
        super.onDestroy()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Hides the loading indicator once the window is detached.
        binding.loadingView.visibility = View.GONE
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // An intent carrying item_id replaces this screen: the activity finishes and restarts with
        // the new intent, sliding in from the right.
        if (intent != null && intent.hasExtra("item_id")) {
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        } else {
            if (intent != null) {
                // Any other intent is treated as a payment redirect and handed to the checkout
                // fragment's redirect component, if that fragment exists.
                val checkoutFragment =
                    supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as? CheckoutFragment
                if (checkoutFragment != null) {
                    (checkoutFragment.redirectComponent.value as RedirectComponent).handleIntent(intent)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen view is tracked on resume only while the view model reports it is loading.
        if (itemViewModel.isLoading) {
            itemViewModel.trackScreenItem()
        }
    }
}
