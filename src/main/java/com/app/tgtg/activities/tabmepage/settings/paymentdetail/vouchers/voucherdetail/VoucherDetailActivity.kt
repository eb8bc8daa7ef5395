/*
 * Shows the details of one voucher. onCreate inflates the layout, checks that every required view
 * is present and builds VoucherDetailViewBinding. It then wires the observers and click actions,
 * and starts a coroutine in the view model's scope that either refreshes a voucher passed in saved
 * state or loads one by its id. bindVoucher fills the views from VoucherDetails and fades them in,
 * so it must only run after binding is set. Flags in saved state decide whether the use button and
 * the toolbar are shown.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.MutableLiveData

import app.binding.VoucherDetailViewBinding
import app.rating.ImageLoader
import evrilio.ImpactObserverFunction
import evrilio.EvriLioBackCallback

import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.FilteredStore
import com.app.tgtg.model.remote.voucher.VoucherState
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import app.binding.ToolbarBinding

import colors.ContextColors
import coroutines.CoroutineLauncher
import common.PickupTimeFormatter
import extensions.ViewExtensions
import pricing.PriceFormatter
import viewmodels.FragmentViewModelHelper
import androidx.viewbinding.ViewBindings.findChildViewById
import voucheractions.LoadVoucherTask
import voucheractions.RefreshVoucherTask
import voucheractions.VoucherDetailAction

class VoucherDetailActivity : ImpactObserverFunction(11) {

    /**
     * Resolves the view model lazily from this activity's store, default factory and creation
     * extras, so getViewModel returns the same instance on every call.
     */
    private val viewModelLazy: ViewModelLazy<VoucherDetailViewModel> = ViewModelLazy(
        VoucherDetailViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VoucherDetailViewBinding

    /**
     * Last voucher passed to bindVoucher, null until the first bind.
     */
    var voucherDetails: VoucherDetails? = null
    var filteredStores: Array<FilteredStore>? = null

    /**
     * Registered with the back dispatcher in onCreate and removed again in onDestroy.
     */
    private val backPressedCallback = EvriLioBackCallback(11, this)

    fun getViewModel(): VoucherDetailViewModel = viewModelLazy.value

    // region Activity Lifecycle ------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the root only gets attached later through setContentView.
        val view = layoutInflater.inflate(R.layout.voucher_detail_view, null, false)

        // Every required view of the layout has to be present
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        val btnUseVoucher = findChildViewById(view, R.id.btnUseVoucher) as Button?
            ?: missingView(R.id.btnUseVoucher)
        val cardView2 = findChildViewById(view, R.id.cardView2) as CardView?
            ?: missingView(R.id.cardView2)
        val imageView5 = findChildViewById(view, R.id.imageView5) as ImageView?
            ?: missingView(R.id.imageView5)
        val imageView6 = findChildViewById(view, R.id.imageView6) as ImageView?
            ?: missingView(R.id.imageView6)
        val ivImage = findChildViewById(view, R.id.ivImage) as ImageView?
            ?: missingView(R.id.ivImage)
        val ivOpen = findChildViewById(view, R.id.ivOpen) as ImageView?
            ?: missingView(R.id.ivOpen)
        // The inflated root itself must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        val layout = view as ConstraintLayout
        val scrollView2 = findChildViewById(view, R.id.scrollView2) as ScrollView?
            ?: missingView(R.id.scrollView2)
        val textView4 = findChildViewById(view, R.id.textView4) as TextView?
            ?: missingView(R.id.textView4)
        val textView5 = findChildViewById(view, R.id.textView5) as TextView?
            ?: missingView(R.id.textView5)
        val textView6 = findChildViewById(view, R.id.textView6) as TextView?
            ?: missingView(R.id.textView6)
        val toolbarView = findChildViewById<View>(view, R.id.toolbar)
            ?: missingView(R.id.toolbar)
        // The toolbar is an included layout, so it gets its own binding nested inside the screen
        // binding.
        val toolbarBinding = ToolbarBinding.bind(toolbarView)
        val tvDescription = findChildViewById(view, R.id.tvDescription) as TextView?
            ?: missingView(R.id.tvDescription)
        val tvMaxPrice = findChildViewById(view, R.id.tvMaxPrice) as TextView?
            ?: missingView(R.id.tvMaxPrice)
        val tvMealCount = findChildViewById(view, R.id.tvMealCount) as TextView?
            ?: missingView(R.id.tvMealCount)
        val tvStatusBanner = findChildViewById(view, R.id.tvStatusBanner) as TextView?
            ?: missingView(R.id.tvStatusBanner)
        val tvTermsLink = findChildViewById(view, R.id.tvTermsLink) as TextView?
            ?: missingView(R.id.tvTermsLink)
        val tvValidDate = findChildViewById(view, R.id.tvValidDate) as TextView?
            ?: missingView(R.id.tvValidDate)
        val tvViewAdditionalDetails = findChildViewById(view, R.id.tvViewAdditionalDetails) as TextView?
            ?: missingView(R.id.tvViewAdditionalDetails)
        val tvVoucherTitle = findChildViewById(view, R.id.tvVoucherTitle) as TextView?
            ?: missingView(R.id.tvVoucherTitle)
        val view2 = findChildViewById<View>(view, R.id.view2)
            ?: missingView(R.id.view2)

        val inflated = VoucherDetailViewBinding(
            layout, btnUseVoucher, cardView2, imageView5, imageView6, ivImage, ivOpen, layout,
            scrollView2, textView4, textView5, textView6, toolbarBinding, tvDescription,
            tvMaxPrice, tvMealCount, tvStatusBanner, tvTermsLink, tvValidDate,
            tvViewAdditionalDetails, tvVoucherTitle, view2
        )
        binding = inflated
        setContentView(layout)
        ImageLoader.setWindowColor(window, this, R.color.neutral_10)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        // An absent flag counts as false.
        val noButton: Boolean = getViewModel().savedState.get<Boolean>("show_button") ?: false

        // Set initial alpha = 0 for stagger animation on all content views
        binding.run {
            // These views start fully transparent, so nothing shows until bindVoucher fades them
            // in, however late the voucher arrives.
            listOf<View>(
                ivImage, tvVoucherTitle, tvStatusBanner,
                tvDescription, tvMealCount, tvMaxPrice, tvValidDate
            ).forEach { it.alpha = 0f }

            // The button is visible only when saved state holds show_button = true; otherwise it
            // is GONE and takes no layout space.
            val showAction = if (noButton) View.VISIBLE else View.GONE
            btnUseVoucher.visibility = showAction
            (toolbar.titleText as TextView).setText(R.string.voucher_details_toolbar_title)
        }
        // Each handler is a VoucherDetailAction chosen by its number, and each flow value is cast
        // to MutableLiveData, so it must hold that type or the cast throws.
        ViewExtensions.observe(
            getViewModel().loadingFlow.value as MutableLiveData<*>,
            this,
            VoucherDetailAction(this, 4)
        )
        ViewExtensions.observe(
            getViewModel().messageFlow.value as MutableLiveData<*>,
            this,
            VoucherDetailAction(this, 5)
        )
        ViewExtensions.observe(
            getViewModel().voucherFlow.value as MutableLiveData<*>,
            this,
            VoucherDetailAction(this, 6)
        )
        // Click actions use numbers 0 to 3, separate from the observer numbers 4 to 6.
        binding.run {
            ViewExtensions.setOnClick(toolbar.backButton as ImageButton, VoucherDetailAction(this@VoucherDetailActivity, 0))
            ViewExtensions.setOnClick(tvViewAdditionalDetails, VoucherDetailAction(this@VoucherDetailActivity, 1))
            ViewExtensions.setOnClick(tvTermsLink, VoucherDetailAction(this@VoucherDetailActivity, 2))
            ViewExtensions.setOnClick(btnUseVoucher, VoucherDetailAction(this@VoucherDetailActivity, 3))
        }

        // A voucher object passed without an id is shown at once and then refreshed by its own id;
        // every other case loads by voucher_id.
        if (getViewModel().savedState.get<String>("voucher_id") == null &&
            getViewModel().savedState.get<VoucherDetails>("voucher") != null
        ) {
            val voucher = getViewModel().savedState.get<VoucherDetails>("voucher")
            bindVoucher(voucher!!)
            val model = getViewModel()
            // Throws NullPointerException if the passed voucher has no id.
            val voucherId = voucher.id!!
            CoroutineLauncher.launch(
                FragmentViewModelHelper.scopeOf(model),
                null,
                null,
                RefreshVoucherTask(model, voucherId, voucher, null),
                3
            )
        } else {
            // This branch also runs when both keys are absent, and then !! throws
            // NullPointerException.
            val voucherId = getViewModel().savedState.get<String>("voucher_id")!!
            val model = getViewModel()
            CoroutineLauncher.launch(
                FragmentViewModelHelper.scopeOf(model),
                null,
                null,
                LoadVoucherTask(model, voucherId, null),
                3
            )
        }
        // Without show_toolbar, the toolbar root is hidden and margins are applied to the content
        // view instead of setting up the toolbar.
        if (getViewModel().savedState.get<Boolean>("show_toolbar") ?: false) {
            setupToolbar()
        } else {
            (binding.toolbar.rootLayout as LinearLayout).visibility = View.GONE
            val root: View = findViewById(android.R.id.content)
            applyMargins(root, root)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        backPressedCallback.remove()
    }

    // endregion ----------------------------------------------------------------------------------

    // region View Binding & Updates --------------------------------------------------------------

    fun bindVoucher(voucherDetails: VoucherDetails) {
        // Reads views through binding, so it may only be called after onCreate has assigned it.
        binding.run {
            this@VoucherDetailActivity.voucherDetails = voucherDetails
            voucherDetails.run {
                // A null logo leaves the image view as it was.
                logo?.let { ImageLoader.load(it, ivImage) }

                tvVoucherTitle.text = name.orEmpty()
                val state = this.state
                // A null state leaves the banner with its layout defaults.
                if (state != null) {
                    tvStatusBanner.apply {
                        // Only PENDING treats the state string as a format, filling in validFrom
                        // as a formatted date; every other state shows its string as is.
                        if (state == VoucherState.PENDING)
                            text = resources.getString(
                                state.stateString,
                                this@VoucherDetailActivity.formatDate(validFrom)
                            )
                        else setText(state.stateString)
                        setBackgroundResource(state.bannerColor)
                        setTextColor(ContextColors.getColor(this@VoucherDetailActivity, state.textColor))
                    }
                }
                tvDescription.text = shortDescription.orEmpty()
                // getQuantityString picks the plural form for itemsLeft and also substitutes the
                // number, so in English 1 selects the singular form and 3 the plural.
                tvMealCount.text = resources.getQuantityString(
                    R.plurals.voucher_details_number_of_meals,
                    itemsLeft,
                    itemsLeft
                )
                // A null maxItemPrice keeps whatever text tvMaxPrice already had.
                maxItemPrice?.let { tvMaxPrice.text = PriceFormatter.format(it, 1) }
                tvValidDate.text = formatDate(validTo)
            }

            // Staggered fade-in of the content views
            val views = listOf<View>(
                ivImage, tvVoucherTitle, tvStatusBanner,
                tvDescription, tvMealCount, tvMaxPrice, tvValidDate
            )

            // The delay is (index + 3) * 50 ms, so ivImage starts at 150 ms and tvValidDate (index
            // 6) at 450 ms, and with the 200 ms fade the last view is fully shown at 650 ms.
            views.forEachIndexed { index, view ->
                view.animate().alpha(1f).setDuration(200).setStartDelay((index + 3) * 50L).start()
            }
        }
    }

    /**
     * Returns an empty string for null and a dash when PickupTimeFormatter.parseTime yields 0;
     * otherwise it returns a localized date with time and year.
     */
    private fun formatDate(date: String?): String {
        if (date == null) return ""
        val parsedDate = PickupTimeFormatter.parseTime(date)
        return if (parsedDate != 0L) {
            DateUtils.formatDateTime(
                this,
                parsedDate,
                DateUtils.FORMAT_SHOW_TIME or
                    DateUtils.FORMAT_SHOW_DATE or
                    DateUtils.FORMAT_SHOW_YEAR
            )
        } else {
            "-"
        }
    }



    companion object {
        const val DEFAULT_FLAGS = 0
    }

}
