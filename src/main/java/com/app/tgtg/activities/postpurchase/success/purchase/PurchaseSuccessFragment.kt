/*
 * Shows the screen that follows a completed purchase, in one of three forms chosen from the shared
 * PostPurchaseViewModel: a manufacturer layout with a confetti box animation, a charity variant
 * with one close button, or a default variant with share buttons, a saved-bag counter update and
 * an email prompt experiment. onCreateView inflates and binds the layout for the chosen form, and
 * onViewCreated depends on it because it dereferences whichever binding was set. In the default
 * form the fragment hands its SharingManager and callback manager to its own
 * PurchaseSuccessViewModel and observes that view model's events to re-enable share buttons,
 * finish the activity or open recommendations.
 */
package com.app.tgtg.activities.postpurchase.success.purchase

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import extensions.setOnClick
import app.db.orders.AppSettings2
import app.binding.PurchaseSuccessViewBinding
import extensions.dpToPx
import kotlin.text.equals as equalsTo
import kotlin.text.isNullOrEmpty as isEmptyOrNull
import theme.applyStatusBarColor as setUpStatusBarColor
import app.dialog.CheckoutDialog
import callbackmanager.ActivityCallbackManager
import androidx.viewbinding.ViewBindings.findChildViewById
import app.binding.PurchaseSuccessManufacturerBinding
import sharing.ShareTarget
import sharing.SharingManager
import base.ImpactObserverFunction
import com.airbnb.lottie.LottieCompositionFactory as LottieCompositionLoader
import tracking.AnalyticsEvent
import app.postpurchase.CelebrationTracker
import app.ui.callbacks.LottieAnimationListener

class PurchaseSuccessFragment : ImpactObserverFunction(12),
    DialogInterface.OnCancelListener {
    /**
     * Scoped to the host activity, so isManufacturer, the saved state and the cached data are the
     * same ones the rest of the post-purchase flow uses.
     */
    private val postPurchaseViewModel: PostPurchaseViewModel by activityViewModels()
    /**
     * Scoped to this fragment, unlike the post-purchase view model above.
     */
    val purchaseSuccessViewModel: PurchaseSuccessViewModel by viewModels()

    /**
     * Lazy, so the tracker is built with this fragment on the first onResume rather than during
     * construction.
     */
    private val impactTracker by lazy { CelebrationTracker(this) }

    /**
     * Binding for the default and charity layouts; it stays null in manufacturer mode and is
     * cleared in onDestroyView, so the !! uses below only hold while that view exists.
     */
    var purchaseSuccessBinding: PurchaseSuccessViewBinding? = null
    private var manufacturerBinding: PurchaseSuccessManufacturerBinding? = null
    lateinit var callbackManager: ActivityCallbackManager
    /**
     * Every share button added to the layout is kept here so that all of them can be made
     * clickable again together.
     */
    private val shareButtons = arrayListOf<Button>()
    private var sharingBinding: CheckoutDialog? = null

    /**
     * Results are forwarded to callbackManager, which is assigned only in the default, non-charity
     * branch of onViewCreated.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * This fragment is passed to the sharing dialog, and a cancel there makes every share button
     * clickable again.
     */
    override fun onCancel(dialog: DialogInterface?) {
        shareButtons.forEach {
            it.isClickable = true
        }
    }

    /**
     * The layout is inflated without a parent, its root is returned directly, and the matching
     * binding field is filled for onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        requireActivity().window.setUpStatusBarColor(requireActivity(), R.color.beige_10)
        // Views are bound by hand; the first missing one is reported by its id
        if (postPurchaseViewModel.isManufacturer()) {
            val view = layoutInflater.inflate(R.layout.purchase_success_manufacturer_view, null, false)
            // missingId always holds the id currently being looked up, so when a lookup yields
            // null and return@run leaves the block, the exception below names that view; for
            // example, a missing bottomhalf makes the message name R.id.bottomhalf.
            var missingId = R.id.animationView
            run {
                val animationView = findChildViewById(view, missingId) as LottieAnimationView? ?: return@run
                missingId = R.id.bottomAnimation
                val bottomAnimation = findChildViewById(view, missingId) as Guideline? ?: return@run
                missingId = R.id.bottomhalf
                val bottomhalf = findChildViewById(view, missingId) as View? ?: return@run
                missingId = R.id.btnBrowseParcels
                val btnBrowseParcels = findChildViewById(view, missingId) as AppCompatButton? ?: return@run
                missingId = R.id.fullImage
                val fullImage = findChildViewById(view, missingId) as ImageView? ?: return@run
                missingId = R.id.image
                val image = findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
                // The inflated view itself is the root and is passed twice to the binding, once as
                // its root view and once as the root field.
                val root = view as ConstraintLayout
                missingId = R.id.splitImage
                val splitImage = findChildViewById(view, missingId) as LinearLayout? ?: return@run
                missingId = R.id.textLayout
                val textLayout = findChildViewById(view, missingId) as LinearLayout? ?: return@run
                missingId = R.id.topAnimation
                val topAnimation = findChildViewById(view, missingId) as Guideline? ?: return@run
                missingId = R.id.tophalfImage
                val tophalfImage = findChildViewById(view, missingId) as ImageView? ?: return@run
                missingId = R.id.tvSubTitle
                val tvSubTitle = findChildViewById(view, missingId) as TextView? ?: return@run
                missingId = R.id.tvTitle
                val tvTitle = findChildViewById(view, missingId) as TextView? ?: return@run
                manufacturerBinding = PurchaseSuccessManufacturerBinding(root, animationView, bottomAnimation,
                    bottomhalf, btnBrowseParcels, fullImage, image, root, splitImage, textLayout, topAnimation,
                    tophalfImage, tvSubTitle, tvTitle)
                // Returning from inside run skips the throw, which is only reached when a lookup
                // fails.
                return root
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Default and charity layout, bound with the same missingId reporting as the manufacturer
        // branch.
        val view = layoutInflater.inflate(R.layout.purchase_success_view, null, false)
        var missingId = R.id.animationView
        run {
            val animationView = findChildViewById(view, missingId) as LottieAnimationView? ?: return@run
            missingId = R.id.btnNegative
            val btnNegative = findChildViewById(view, missingId) as Button? ?: return@run
            missingId = R.id.btnPositive
            val btnPositive = findChildViewById(view, missingId) as Button? ?: return@run
            missingId = R.id.description
            val description = findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.image
            val image = findChildViewById(view, missingId) as ImageView? ?: return@run
            val root = view as ConstraintLayout
            missingId = R.id.sharingLayout
            val sharingLayout = findChildViewById(view, missingId) as LinearLayout? ?: return@run
            missingId = R.id.title
            val title = findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.tvHashTag
            val tvHashTag = findChildViewById(view, missingId) as TextView? ?: return@run
            purchaseSuccessBinding = PurchaseSuccessViewBinding(root, animationView, btnNegative, btnPositive,
                description, image, root, sharingLayout, title, tvHashTag)
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The view model can outlive this fragment instance while the SharingManager holds the
     * activity it was built with, so both references are dropped here.
     */
    override fun onDestroy() {
        super.onDestroy()
        purchaseSuccessViewModel.sharingManager = null
        purchaseSuccessViewModel.shareCallbacks = null
    }

    /**
     * Views are destroyed before the fragment, so the bindings are released here to avoid holding
     * a dead view tree.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        purchaseSuccessBinding = null
        manufacturerBinding = null
    }

    /**
     * An impression is recorded on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        impactTracker.trackImpression()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (postPurchaseViewModel.isManufacturer()) {
            // The parcel image is cropped to its top 210 dp; createBitmap needs that height to fit
            // within the decoded bitmap.
            val bmp = BitmapFactory.decodeResource(resources, R.drawable.parcel)
            val newBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.width, 210.dpToPx())
            (manufacturerBinding!!.tophalfImage as ImageView).setImageBitmap(newBmp)

            // The composition loads asynchronously and the listener sets and starts it once it is
            // ready.
            LottieCompositionLoader
                .fromAsset(requireContext(), "mnu_purchase_confetti_box.json")
                .addListener { composition ->
                    (manufacturerBinding!!.animationView as LottieAnimationView).setComposition(composition)
                    (manufacturerBinding!!.animationView as LottieAnimationView).playAnimation()
                }
            manufacturerBinding!!.btnBrowseParcels.setOnClick {
                (activity as PostPurchaseActivity).closeActivity(Activity.RESULT_OK)
            }
            // After 500 ms the top guideline moves up 200 px while the title and subtitle fade to
            // full opacity, each over 1000 ms.
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                manufacturerBinding!!.topAnimation.animate()
                    .translationY(-200F)
                    .setDuration(1000)

                manufacturerBinding!!.tvTitle.animate()
                    .alpha(1.0f)
                    .setDuration(1000)

                manufacturerBinding!!.tvSubTitle.animate()
                    .alpha(1.0f)
                    .setDuration(1000)

            }, 500)
        } else {
            // Charity Listing
            val isCharity = postPurchaseViewModel.savedStateHandle.get<Boolean>("IS_CHARITY")
            // A missing IS_CHARITY entry gives null and falls to the default sharing path, just as
            // false does.
            if (isCharity == true) {
                purchaseSuccessBinding!!.apply {
                    // INVISIBLE rather than GONE keeps the hidden views' space, so the remaining
                    // layout does not shift.
                    tvHashTag.visibility = View.INVISIBLE
                    sharingLayout.visibility = View.INVISIBLE
                    btnNegative.visibility = View.INVISIBLE
                    btnPositive.visibility = View.VISIBLE
                    (btnPositive as Button).text = getString(R.string.charity_post_purchase_positive_btn)
                    btnPositive.setOnClick { (activity as PostPurchaseActivity).closeActivity(Activity.RESULT_OK) }
                    (title as TextView).text = getString(R.string.charity_post_purchase_title)
                    (description as TextView).text = getString(R.string.charity_post_purchase_description)
                }
            } else {
                // The callback manager and the SharingManager are stored in the view model so that
                // share flows and onActivityResult reach the same instances.
                callbackManager = ActivityCallbackManager()
                purchaseSuccessViewModel.shareCallbacks = callbackManager

                val sharingManager = SharingManager(requireActivity())
                val context = sharingManager.context
                purchaseSuccessViewModel.sharingManager = sharingManager

                // Only offer sharing to apps that are installed
                val buttons = arrayListOf<Button>()
                // getApplicationInfo throws NameNotFoundException when the package is not
                // installed, which turns each check into a boolean.
                val hasFacebook = try {
                    context.packageManager.getApplicationInfo("com.facebook.katana", 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
                if (hasFacebook) {
                    buttons.add(
                        sharingManager.createShareButton(ShareTarget.FACEBOOK, R.drawable.share_button_facebook_purchase))
                }
                val hasInstagram = try {
                    context.packageManager.getApplicationInfo("com.instagram.android", 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
                if (hasInstagram) {
                    buttons.add(sharingManager.createShareButton(ShareTarget.INSTAGRAM,
                        R.drawable.share_button_instagram_purchase))
                }
                val hasSnapchat = try {
                    context.packageManager.getApplicationInfo("com.snapchat.android", 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
                if (hasSnapchat) {
                    buttons.add(
                        sharingManager.createShareButton(ShareTarget.SNAPCHAT, R.drawable.share_button_snapchat_purchase))
                }
                val hasTwitter = try {
                    context.packageManager.getApplicationInfo("com.twitter.android", 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
                // Twitter is added only when at most two buttons already exist; with Facebook,
                // Instagram and Snapchat all present it is skipped, so no more than four buttons
                // appear in all.
                if (hasTwitter && buttons.size <= 2) {
                    buttons.add(
                        sharingManager.createShareButton(ShareTarget.TWITTER, R.drawable.share_button_twitter_purchase))
                }
                // The generic share button is always added, and it comes last, so even with no
                // social apps installed one button exists.
                buttons.add(sharingManager.createShareButton(ShareTarget.GENERIC, R.drawable.share_button_generic_purchase))

                // Each button is added to the layout in the order it was created and is also
                // recorded for the clickability resets.
                buttons.forEach {
                    (purchaseSuccessBinding!!.sharingLayout as LinearLayout).addView(it)
                    shareButtons.add(it)
                    it.setOnClickListener {
                        // Every share button opens the same dialog with the cached share text and
                        // in-app URL, and this fragment is passed along with them.
                        SharingCustomDialogFragment.newInstance(
                            postPurchaseViewModel.cachedData.posText,
                            this,
                            postPurchaseViewModel.cachedData.inAppUrl)
                            .show(childFragmentManager, null)
                    }
                }


                // Any share event makes every share button clickable again.
                purchaseSuccessViewModel.shareEvents
                    .observe(viewLifecycleOwner) { shareButtons.forEach { button -> button.isClickable = true } }
                purchaseSuccessViewModel.charityEvents
                    .observe(viewLifecycleOwner) { requireActivity().finish() }
                purchaseSuccessViewModel.purchaseEvents
                    .observe(viewLifecycleOwner) { (activity as PostPurchaseActivity).openRecommendationList() }
                purchaseSuccessBinding!!.btnNegative.setOnClick {
                    (activity as PostPurchaseActivity).openRecommendationList()
                }
                purchaseSuccessBinding!!.btnPositive.setOnClick {
                    (activity as PostPurchaseActivity).closeActivity(Activity.RESULT_OK)
                }

                // Increment number of saved bags
                val number = AppSettings2.getLastImpactResponse()
                // The purchased QUANTITY, or 0 when it is absent, is added to the stored count
                // before it is saved back; a count of 7 with a quantity of 2 stores 9.
                number.magicBagCount =
                    number.magicBagCount.plus(postPurchaseViewModel.savedStateHandle.get<Int>("QUANTITY") ?: 0)
                AppSettings2.setLastImpactResponse(number)

                // Email treatment
                val activity = (requireActivity() as PostPurchaseActivity)
                // The prompt flow runs only for a user who has a non-empty email that is not yet
                // verified and whose email prompt has not been dismissed.
                if (!activity.userManager.user.email.isEmptyOrNull() && !activity.isEmailVerified() && !activity.isEmailPromptDismissed()) {
                    postPurchaseViewModel.eventTrackingManager.trackEvent(
                        AnalyticsEvent.TEMP_SCREEN_CELEBRATION_WITH_RECOMMENDATION, null)
                    val treatmentTitle = postPurchaseViewModel.experimentManager.getTreatment(5)
                    // The comparison is case-sensitive, and a null treatment skips the dialog.
                    if (treatmentTitle != null && treatmentTitle.equalsTo("celeb_screen_with_cta")) {
                        // The email dialog is shown 400 ms later, on the main thread, as a child
                        // of this fragment.
                        Handler(Looper.getMainLooper()).postDelayed(Runnable {
                            InputEmailDialogFragment().show(childFragmentManager, null)
                        }, 400)
                    }
                }
            }

            // The charity and default forms both reach this point and load the same success
            // animation into LottieAnimationListener.
            LottieCompositionLoader.fromAsset(requireContext(), "purchase_success_animation.json")
                .addListener(LottieAnimationListener(4, this))
            // After 500 ms the animation, title and description each fade to full opacity over
            // 1000 ms.
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                purchaseSuccessBinding!!.animationView.animate().alpha(1.0f).setDuration(1000)
                purchaseSuccessBinding!!.title.animate().alpha(1.0f).setDuration(1000)
                purchaseSuccessBinding!!.description.animate().alpha(1.0f).setDuration(1000)
            }, 500)
        }
    }

}
