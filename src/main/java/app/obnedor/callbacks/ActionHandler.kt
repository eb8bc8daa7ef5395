/*
 * Routes the click, Compose, result and error callbacks of many screens through one dispatcher,
 * where kind picks the branch and target and extra carry that branch's objects. When the object is
 * used as a function, invoke is the entry point. It handles the layout, focus, save, share and
 * login-result kinds itself, forwards the listed view-click kinds to onClick and sends every other
 * kind to onError. Each branch casts target and extra to the types it expects, so the pair given
 * at construction must match the kind or the cast throws when the callback fires. The object keeps
 * no state beyond its three constructor values, so it can fire any number of times.
 */
package app.obnedor.callbacks

import actions.PendingAction
import tracking.AnalyticsEvent
import tracking.EventTrackingManager
import tracking.AnalyticsParam
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResult
import app.binding.FragmentRecommendStoreBinding
import app.binding.InputFieldViewBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.util.ContextActivity
import com.app.tgtg.R
import app.main.BaseActivity
import app.main.ViewMargins
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.rating.RatingActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsViewModel
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreFragment
import com.app.tgtg.activities.tabmepage.storelogin.StoreSignupFragment
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.customview.InputFieldView
import com.facebook.internal.CallbackManagerImpl
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.voucher.Voucher
import common.RatingSource
import common.checkFlag
import common.closeKeyboard
import common.isNotValidEmail
import contact.ContactReason
import databinding.ActivityHiddenStoresBinding
import dialogs.DialogBuilder
import dialogs.ThirdPartyWaitingFragment
import discover.BucketHeaderView
import drawables.DrawableLoader
import external.launchGoogleMap
import external.launchWebpage
import haptics.HapticFeedback
import itemview.FoodHandlingView
import app.orderview.OrderRatingView
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.runtime.MutableState
import links.ShortLink
import linksimpl.ShortLinkResult
import login.FacebookLoginHelper
import payment.DismissAction
import search.ViewSearchAndFilterBinding
import signup.FragmentStoreSignupBinding
import storeinfo.StoreAddressView
import storeinfo.StoreLocationView
import storeinfo.StoreWebsiteView
import storesignup.SignupDialogAction
import storesignup.hideKeyboard
import util.TabType
import util.toBackendFormatDate
import kotlinx.coroutines.sync.Mutex
import voucherdetails.VoucherDetailsResult
import vouchers.VouchersAdapter
import androidx.compose.ui.focus.FocusState

/**
 * Click and callback handlers; [kind] selects which one runs on [target] and [extra].
 */
class ActionHandler(val target: Any?, val kind: Int, val extra: Any?) : (Any?) -> Unit {

    /**
     * Handles view clicks by kind. Any kind not listed here, including 18, falls to the last
     * branch and is handled as the third-party waiting popup, so that branch's casts then apply to
     * target and extra.
     */
    fun onClick(view: View) {
        when (kind) {
            1 -> {
                // Only the first entry of voucherDetailsList is read, so the result must hold at
                // least one voucher for the detail screen to open.
                val adapter = target as VouchersAdapter
                val voucherDetailsList = (extra as VoucherDetailsResult).voucherDetailsList
                val navigator = adapter.fragment.navigator
                val voucher = voucherDetailsList[0] as Voucher
                val activity = navigator.activity
                val intent = Intent(activity, VoucherDetailActivity::class.java)
                // The detail screen gets the voucher id, a request to show its toolbar and a
                // request to hide its button.
                intent.putExtra("voucher_id", voucher.id)
                intent.putExtra("show_toolbar", true)
                intent.putExtra("show_button", false)
                activity.startActivity(intent)
                // The transition is overridden right after startActivity so the new screen slides
                // in from the right.
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            2 -> {
                // Copies target into the order's payment field only when target is longer than 4
                // characters and the field holds 4 or fewer. For example, target "12345" with
                // field "12" sets the field to "12345", while a field already holding "123456" is
                // kept.
                val current = target as String
                if (current.length > 4) {
                    val activity = extra as OrderActivity
                    if (activity.binding.layoutLLVF.paymentTextInputEditText.text.toString().length <= 4) {
                        activity.binding.layoutLLVF.paymentTextInputEditText.setText(current)
                    }
                }
            }
            3 -> {
                val itemView = target as FoodHandlingView
                val description = extra as String
                // The dialog needs an Activity, so the view's context is cast to one. A view
                // hosted by a non-Activity context would make this cast throw.
                val dialog = DialogBuilder(itemView.context as Activity)
                dialog.setTitle(R.string.item_view_description_food_handling_popup_title)
                dialog.content = description
                dialog.setPositiveButton(R.string.allergens_popup_positive_button)
                dialog.show()
            }
            4 -> {
                val ratingView = target as OrderRatingView
                val order = extra as Order
                val context = ratingView.context
                // HapticFeedback is created on first use and then reused from its shared instance
                // field.
                if (HapticFeedback.instance == null) {
                    HapticFeedback.instance = HapticFeedback(context)
                }
                HapticFeedback.instance!!.perform()
                // The star buttons are made unclickable before the rating screen opens, so further
                // taps on the stars do nothing for this view.
                for (ratingButton in ratingView.starViews) {
                    ratingButton.isClickable = false
                }
                val activity = ContextActivity.find(ratingView.context) as BaseActivity
                // The overall score the user tapped is passed on, so the rating screen starts from
                // it.
                val score = ratingView.ratingItem.overall.score
                val source = RatingSource.ORDER
                val intent = Intent(activity, RatingActivity::class.java)
                intent.putExtra("order", order)
                intent.putExtra("rating", score)
                intent.putExtra("source", source)
                // The request code 128 is what the calling activity sees again in its result
                // callback for this rating.
                activity.startActivityForResult(intent, 128)
                activity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
            }
            7 -> {
                // Kinds 7 and 9 do the same thing and differ only in the view type held in extra.
                // The map opens only when both a street address and coordinates exist; otherwise
                // the click does nothing.
                val location = (target as StoreInformation).storeLocation
                if (location.address.streetAddress != null && location.latLngInfo != null) {
                    val context = (extra as StoreAddressView).context as Activity?
                    launchGoogleMap(
                        context!!, location.address.streetAddress!!, location.latLngInfo!!.latitude, location.latLngInfo!!.longitude
                    )
                }
            }
            8 -> {
                // Opens the store's website using the context of the tapped website view.
                val context = (target as StoreWebsiteView).context
                launchWebpage(context as Activity, (extra as StoreInformation).website)
            }
            9 -> {
                val location = (target as StoreInformation).storeLocation
                if (location.address.streetAddress != null && location.latLngInfo != null) {
                    val context = (extra as StoreLocationView).context as Activity?
                    launchGoogleMap(
                        context!!, location.address.streetAddress!!, location.latLngInfo!!.latitude, location.latLngInfo!!.longitude
                    )
                }
            }
            10 -> {
                val headerView = target as BucketHeaderView
                val bucket = extra as DiscoverBucket
                // displayType picks the destination. FAVORITES and MANUFACTURER switch tabs inside
                // MainActivity, and MANUFACTURER also passes a source label. Every other type
                // opens BrowseBucketActivity with the bucket's filler type, display type and
                // title.
                val displayType = bucket.displayType
                if (displayType == "FAVORITES") {
                    val currentActivity = ContextActivity.find(headerView.context) as MainActivity
                    currentActivity.switchTab(TabType.FAVORITES, null)
                } else if (displayType == "MANUFACTURER") {
                    val currentActivity = ContextActivity.find(headerView.context) as MainActivity
                    currentActivity.switchTab(TabType.MANUFACTURER, "Manufacturer_Bucket")
                } else {
                    val intentBrowseBucketActivity = Intent(headerView.context, BrowseBucketActivity::class.java).apply {
                        putExtra("FILLER_TYPE", bucket.fillerType)
                        putExtra("DISPLAY_TYPE", bucket.displayType)
                        putExtra("TITLE", bucket.bucketTitle)
                    }
                    val currentActivity = ContextActivity.find(headerView.context) as Activity
                    currentActivity.startActivity(intentBrowseBucketActivity)
                    currentActivity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                }

                // The see-all event is tracked after whichever of the three paths ran, keyed by
                // the bucket's filler type.
                EventTrackingManager.instance.trackEvent(
                    AnalyticsEvent.ACTION_SEE_ALL_CLICKED,
                    mapOf(AnalyticsParam.DISCOVER_BUCKET to bucket.fillerType)
                )
            }
            11 -> {
                val activity = target as ContactUsActivity
                val imageView = extra as View
                // The view's index inside llImages is also used to remove from viewModel.images,
                // so both must stay in the same order. For example, with two images, removing one
                // leaves a size of 1, which is under 2, so the pick button becomes visible again.
                val index = activity.binding.llImages.indexOfChild(imageView)
                activity.binding.llImages.removeViewAt(index)
                activity.viewModel.images.removeAt(index)
                val canPickImage = activity.viewModel.images.size < 2
                ContactUsActivity.setViewsVisible(canPickImage, activity.binding.ivPickImage)
            }
            12 -> {
                val currentActivity = target as HiddenStoresActivity
                // The key is trimmed first, so a key of only spaces counts as empty and shows the
                // error dialog instead of sending a request.
                val key = ((extra as ActivityHiddenStoresBinding).etKey as EditText).text.toString().trim()

                if (key.isNotEmpty()) {
                    (currentActivity.binding.loading as TGTGLoadingView).visibility = View.VISIBLE
                    currentActivity.viewModel.unlockHiddenStore(key)
                } else {
                    currentActivity.showInfoDialog(R.string.unlock_hidden_store_error)
                }

                // The keyboard is closed whether or not the key was sent.
                closeKeyboard(currentActivity)
            }
            14 -> {
                val fragment = target as RecommendStoreFragment
                hideKeyboard(fragment.activity)
                val binding = fragment.binding!!
                val isValid: Boolean
                // The email is optional: it is checked only when non-empty, so an empty email
                // counts as valid and is simply left out of the message.
                if (fragment.viewModel.email.length > 0 && isNotValidEmail(fragment.viewModel.email)) {
                    val emailInput = binding.emailInput as InputFieldView
                    val error = fragment.getString(R.string.profil_edit_email_error_valid_email)
                    emailInput.showError(error)
                    isValid = false
                } else {
                    isValid = true
                }
                // A valid form sends the suggestion. An invalid one disables the send button from
                // the binding held in extra and leaves the inline email error showing.
                if (isValid) {
                    // The message starts with the name and adds each optional part only when its
                    // fields are non-empty. For example, name Bakery, empty email, country code
                    // 45, phone 12345678 and empty postal code give "<name label> = Bakery, <phone
                    // label> = +4512345678".
                    val message = fragment.getString(R.string.recommend_store_name) + " = " +
                        fragment.viewModel.name +
                        (if (fragment.viewModel.email.length > 0)
                            ", " + fragment.getString(R.string.recommend_store_email) + " = " + fragment.viewModel.email
                        else "") +
                        (if (fragment.viewModel.countryCode.length > 0 && fragment.viewModel.phoneNumber.length > 0)
                            ", " + fragment.getString(R.string.recommend_store_phone_number) + " = +" +
                                fragment.viewModel.countryCode + fragment.viewModel.phoneNumber
                        else "") +
                        (if (fragment.viewModel.postalCode.length > 0)
                            ", " + fragment.getString(R.string.recommend_store_postal_code) + " = " + fragment.viewModel.postalCode
                        else "")
                    val model = fragment.viewModel
                    val reason = ContactReason.STORE_SUGGESTION
                    val subject = fragment.getString(R.string.contact_us_reason_consumer_store_suggestion)
                    // The suggestion goes out through the view model with a fixed store-suggestion
                    // reason and a localized subject line.
                    model.sendStoreSuggestion(subject, reason, message)
                } else {
                    ((extra as FragmentRecommendStoreBinding).btnSend as Button).isEnabled = false
                }
            }
            15 -> {
                val fragment = target as StoreSignupFragment
                hideKeyboard(fragment.activity)
                val binding = fragment.binding!!
                // Checks run in order: email first, then phone text, then country code. Only the
                // first failing check shows an error, and the phone is not looked at when the
                // email fails.
                val emailInput = binding.emailInput as InputFieldView
                val isValid: Boolean
                if (isNotValidEmail(emailInput.text)) {
                    val error = fragment.getString(R.string.profil_edit_email_error_valid_email)
                    emailInput.showError(error)
                    isValid = false
                } else {
                    val text = (binding.phoneInput as InputFieldView).text
                    val countryCode = (binding.phoneInput as InputFieldView).countryCode
                    // An empty phone number shows the country-code message by writing straight
                    // into the input's error text, background and visibility, instead of calling
                    // showError as the other checks do.
                    if (text.length == 0) {
                        val phoneInput = binding.phoneInput as InputFieldView
                        val error = fragment.getString(R.string.profile_edit_phone_error_invalid_country_code)
                        val inputBinding: InputFieldViewBinding = phoneInput.binding
                        (inputBinding.errorText as TextView).text = error
                        (inputBinding.errorText as TextView).visibility = View.VISIBLE
                        (inputBinding.editText as EditText).background =
                            DrawableLoader.getDrawable(phoneInput.context, R.drawable.input_text_field_background_error)
                        isValid = false
                    } else if (countryCode.length != 0) {
                        // A non-empty number passes only when a country code is set. A number
                        // without a country code shows the invalid-number error instead.
                        isValid = true
                    } else {
                        val phoneInput = binding.phoneInput as InputFieldView
                        val error = fragment.getString(R.string.profile_edit_phone_error_invalid_number)
                        phoneInput.showError(error)
                        isValid = false
                    }
                }
                if (isValid) {
                    val dialog = DialogBuilder(fragment.activity)
                    dialog.setTitle(R.string.store_signup_dialog_title)
                    dialog.setDescription(R.string.store_signup_dialog_description)
                    dialog.setPositiveButton(R.string.store_signup_dialog_positive_btn)
                    // Confirming the dialog runs SignupDialogAction with the fragment, while the
                    // negative button has no action set here. An invalid form instead disables the
                    // signup button held in extra.
                    dialog.positiveBtnAction = SignupDialogAction(1, fragment)
                    dialog.setNegativeButton(R.string.store_signup_dialog_negative_btn)
                    dialog.show()
                } else {
                    ((extra as FragmentStoreSignupBinding).btnSignup as Button).isEnabled = false
                }
            }
            17 -> {
                // Clears the search text and then hides the whole search bar.
                val binding = extra as ViewSearchAndFilterBinding
                val searchText = binding.searchText as EditText
                searchText.setText("")
                (binding.clSearchBar as ConstraintLayout).visibility = View.GONE
            }
            else -> {
                val fragment = target as ThirdPartyWaitingFragment
                val payload = extra as String
                // When the fragment's arguments hold "name", it is read as a string resource id
                // and its text is put into the description format. Without it, the format string
                // is used as it stands.
                val description = if (fragment.requireArguments().containsKey("name")) {
                    val providerName = fragment.requireContext().getString(fragment.requireArguments().getInt("name"))
                    val format = fragment.getString(R.string.waiting_third_party_popup_description)
                    String.format(format, providerName)
                } else {
                    fragment.getString(R.string.waiting_third_party_popup_description)
                }

                val dialog = DialogBuilder(fragment.requireActivity())
                // The dialog is built around the fragment's own view and may take focus.
                dialog.setContentView(fragment.requireView())
                dialog.allowFocus = true
                dialog.setTitle(R.string.waiting_third_party_popup_title)
                dialog.content = description
                dialog.setPositiveButton(R.string.waiting_third_party_popup_positive_btn)
                // The positive button only dismisses the dialog.
                dialog.positiveBtnAction = DismissAction.INSTANCE
                dialog.setNegativeButton(R.string.waiting_third_party_popup_negative_btn)
                // The negative button runs PendingAction with the fragment, kind 25 and the
                // payload from extra.
                dialog.negativeBtnAction = PendingAction(fragment, 25, payload)
                dialog.show()
            }
        }
    }

    /**
     * Error path. Kind 20 cancels a pending Runnable on a Handler, and every other kind unlocks
     * the Mutex in target, passing extra as the owner.
     */
    fun onError(e: Throwable?) {
        when (kind) {
            20 -> (target as Handler).removeCallbacks(extra as Runnable)
            else -> (target as Mutex).unlock(extra)
        }
    }

    /**
     * Entry point when the object is used as a callback function, with o as the callback's
     * argument and its type set by kind.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            // Applies window insets as padding on the main content and keeps the left and right
            // padding. For example, top 24, bottom 8 and a navigation bar of 48 give top padding
            // 24 and bottom padding 56.
            0 -> {
                val margins = o as ViewMargins
                val fragment = target as MainTabFragment
                val contentLayout: View = fragment.binding.constraintLayoutMainContent as ConstraintLayout
                contentLayout.setPadding(
                    contentLayout.paddingLeft,
                    margins.top,
                    (fragment.binding.constraintLayoutMainContent as ConstraintLayout).paddingRight,
                    (extra as MainActivity).getNavigationBarsHeight(false) + margins.bottom
                )
            }
            5 -> {
                // Stretches a Compose layout item from the start of the target reference to the
                // end of the extra reference, with its width filling the constraints between them.
                val scope = o as ConstrainScope
                scope.start.linkTo((target as ConstrainedLayoutReference).start)
                val anchor: ConstraintLayoutBaseScope.VerticalAnchor = (extra as ConstrainedLayoutReference).end
                scope.end.linkTo(anchor)
                scope.width = Dimension.fillToConstraints
            }
            6 -> {
                // Mirrors focus into two states that are always opposite: target holds whether the
                // field is focused, and extra holds the reverse.
                val state = o as FocusState
                (target as MutableState<Boolean>).value = state.isFocused
                (extra as MutableState<Boolean>).value = !state.isFocused
            }
            13 -> {
                // A null result is ignored, and false changes nothing. Only true marks the
                // settings as saved, disables Save and closes the screen when the view model asks
                // for that.
                val saved = o as Boolean?
                if (saved != null) {
                    val activity = target as NotificationSettingsActivity
                    val model = extra as NotificationSettingsViewModel
                    if (saved) {
                        // onSettingsSaved runs before Save is disabled and before any back
                        // navigation.
                        activity.onSettingsSaved()
                        (activity.binding.btnSave as Button).isEnabled = false
                        if (model.closeOnSave) {
                            activity.onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
            }
            16 -> {
                // The short link result can hold a null link; toString then yields "null" inside
                // the share text.
                val shortLink: Uri? = (o as ShortLink as ShortLinkResult).shortLink
                val activity = target as InviteFriendsActivity
                // The format arguments go in this order: the value from extra, the referral link,
                // the referral's share-by date in backend format, then the short link.
                val shareText = activity.getString(R.string.user_referral_invite_friend_voucher_share_body).format(
                    extra as String,
                    activity.viewModel.getReferralLink(activity.baseContext),
                    activity.viewModel.repository.getUserSettings().mobileUserReferral?.userReferralShareByDateUtc.toBackendFormatDate(),
                    shortLink.toString(),
                )
                // The localized share header becomes the intent subject when it is non-null.
                val shareHeader = activity.getString(R.string.user_referral_invite_friend_voucher_share_header)

                // The invite event is tracked before the share sheet opens, so it is recorded even
                // if the user cancels the chooser.
                activity.viewModel.analyticsManager.trackScreenEvent(AnalyticsEvent.ACTION_SEND_INVITE)

                checkFlag(48)
                checkFlag(10)

                // A plain-text send intent carries the share body, with read-URI permission
                // granted to the receiving app.
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, shareText)
                    shareHeader?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }

                // The chooser is given an empty title.
                activity.startActivity(Intent.createChooser(shareIntent, ""))
            }
            19 -> {
                // Result code -1 is Activity.RESULT_OK. Only then is the result passed to the
                // Facebook callback manager under its login request code. Any other result
                // finishes the activity in extra.
                val result = o as ActivityResult
                if (result.resultCode == -1) {
                    (target as FacebookLoginHelper).callbackManager
                        .onActivityResult(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), result.resultCode, result.data)
                } else {
                    (extra as FragmentActivity).finish()
                }
            }
            // These kinds arrive as clicks with a View argument and go to onClick. Kind 18 reaches
            // that method's last branch.
            1, 2, 3, 4, 7, 8, 9, 10, 11, 12, 14, 15, 17, 18 -> onClick(o as View)
            else -> onError(o as Throwable?)
        }
    }
}
