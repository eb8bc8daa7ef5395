/*
 * Runs one of several unrelated UI callbacks from a single zero-argument function object, picking
 * the body by the integer tag and casting the two captured values to whatever that body expects.
 * invoke is the entry point. Tag 15 returns a private SharedPreferences, tag 21 previews a payment
 * method, tags 16-20 and 22-25 run execute and return Unit, and any other tag throws. The bodies
 * in execute track analytics, start coroutine tasks, navigate, refresh lists or dismiss dialogs.
 * Because first and second are untyped, a tag paired with the wrong values fails only at a cast,
 * with ClassCastException.
 */
package app.dispatch

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.style.URLSpan
import android.view.View
import navigation.WebPageDialog
import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import tracking.EventTrackingManager
import app.checkout2.ItemDescriptionLinkHandler
import app.checkout2.PaymentStatusHandler
import app.contactus.SupportRequestTask
import app.discover.DiscoverFragment
import app.helpcenter.FacebookDirection
import app.helpcenter.LiveChatDirection
import app.helpcenter.QuestionListDirection
import app.helpdesk.HelpDeskObject
import solbenia.removeHiddenStore
import app.main.LoadOrderTask
import app.main.ResetOrderTask
import app.mainevents.OrderHolder
import app.mainevents.OrderIdHolder
import app.mainevents.OrderPayloadHolder
import app.postpurchase.PaymentHolder
import app.repository.UpdateDemographicsTask
import com.app.tgtg.R
import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsFragment
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.model.remote.DemographicsScreens
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewmodels.viewModelScope
import kotlin.jvm.internal.Lambda

// Function object shared by several call sites: `tag` picks the body that runs,
// `first` and `second` hold the values captured at the call site.
// Tags 0-14 and 26-27 were Compose and kotlinx.serialization library lambdas merged into the same
// group; they compile only against those libraries' internals and are not part of the app.
class TaggedLambda(
    val first: Any?,
    val tag: Int,
    val second: Any?,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Each branch casts first and second itself. Tag 25, and any tag without its own branch,
     * reaches the last branch, which casts first to PaymentStatusHandler.
     */
    fun execute() {
        when (tag) {
            // demographics close: track action=close, mark demographics finished, leave
            16 -> {
                val fragment = first as DemographicsQuestionsFragment
                val model = fragment.viewModel
                // The screen's toString text becomes the QUESTION value, so renaming
                // DemographicsScreens entries changes the tracked data.
                val screen = (second as DemographicsScreens).toString()
                model.trackEvent(
                    AnalyticsEvent.TEMP_ACTION_DEMOGRAPHICS_QUESTION,
                    mapOf(Pair(AnalyticsParam.QUESTION, screen), Pair(AnalyticsParam.ACTION, "close"))
                )
                val repository = fragment.viewModel.repository
                val update = UserDemographicsUpdate(userId = repository.currentUser().userId, finished = true)
                // The update runs in a new IO scope that is not tied to the fragment, so finishing
                // the activity on the next line does not cancel it, and finishing does not wait
                // for it.
                CoroutineScope(Dispatchers.IO).launch(block = UpdateDemographicsTask(repository, update))
                // When the fragment has no activity, the update is still launched but nothing
                // closes.
                fragment.activity?.finish()
            }

            17 -> {
                val model = first as HelpCenterViewModel
                val helpDeskObject = second as HelpDeskObject
                // Routing depends on enum ordinal: 0 opens the question list, 1 Facebook, 2 live
                // chat, and any other ordinal does nothing. Reordering the enum's constants
                // changes where each entry leads.
                when (helpDeskObject.type.ordinal) {
                    0 -> model.navigate(QuestionListDirection())
                    1 -> model.navigate(FacebookDirection())
                    2 -> model.navigate(LiveChatDirection())
                }
            }

            // remember the order, load it when it has an id, then show queued popups
            18 -> {
                val mainActivity = first as MainActivity
                val order = (second as OrderIdHolder).order
                // The order is stored even when it has no id.
                mainActivity.viewModel.briefOrder = order
                val orderId = order.orderId
                if (orderId != null) {
                    val model = mainActivity.viewModel
                    model.viewModelScope.launch(Dispatchers.IO, block = LoadOrderTask(model, orderId))
                }
                // Popups are shown whether or not a load was started, and binding must be non-null
                // here because `!!` throws otherwise.
                mainActivity.popupQueue.show(mainActivity.binding!!)
            }

            19 -> {
                // Nothing happens unless show is set and the current fragment is a
                // DiscoverFragment, so in every other case the order is not reset.
                if ((first as OrderHolder).show) {
                    val mainActivity = second as MainActivity
                    if (mainActivity.navigator.currentFragment() is DiscoverFragment) {
                        (mainActivity.navigator.currentFragment() as DiscoverFragment).refresh()
                        val model = mainActivity.viewModel
                        model.viewModelScope.launch(block = ResetOrderTask(model))
                    }
                }
            }

            // open the order when it has an id, then show queued popups
            20 -> {
                val payload = first as OrderPayloadHolder
                val orderId = payload.order.orderId
                if (orderId != null) {
                    val navigator = (second as MainActivity).navigator
                    // An order with no type is opened as MAGICBAG.
                    navigator.openOrder(orderId, payload.order.orderType ?: OrderType.MAGICBAG)
                }
                // As in tag 18, queued popups show even when the order had no id and nothing was
                // opened.
                val mainActivity = second as MainActivity
                mainActivity.popupQueue.show(mainActivity.binding!!)
            }

            22 -> {
                val activity = first as ContactUsActivity
                val supportRequestId = second as String
                // The loading state appears before the support-request task is launched on the
                // view-model scope.
                activity.showLoading()
                val model = activity.viewModel
                model.viewModelScope.launch(block = SupportRequestTask(model, supportRequestId))
            }

            // show progress, empty the list, then unhide the store
            23 -> {
                val activity = first as HiddenStoresActivity
                // The progress view is shown and the list hidden before the request, so the user
                // sees loading instead of a stale list.
                activity.binding.loadingView.visibility = View.VISIBLE
                activity.binding.recyclerView.visibility = View.GONE
                val adapter = activity.adapter
                // All items are cleared and the whole adapter is notified. For example, with 5
                // hidden stores, all 5 rows disappear at once, not just the one being unhidden.
                adapter.items.clear()
                adapter.notifyDataSetChanged()
                val model = activity.viewModel
                val deleteItem = second as Item
                model.viewModelScope.launch { model.removeHiddenStore(deleteItem) }
            }

            24 -> {
                val linkHandler = first as ItemDescriptionLinkHandler
                val url = (second as URLSpan).url
                val activity = linkHandler.activity
                // With no activity, the link is ignored. Otherwise the URL opens in a dialog
                // titled with the description tab string.
                if (activity != null) {
                    WebPageDialog.show(activity, url, activity.getString(R.string.item_view_description_tab_text))
                }
            }

            // third-party payment cancelled: notify the host activity, track, close the dialog
            else -> {
                val handler = first as PaymentStatusHandler
                val dialog = handler.dialog
                // A null dialog skips everything below, including tracking.
                if (dialog != null) {
                    // The order id may be null. It is then tracked as an empty string.
                    val orderId = second as String?
                    val hostActivity = handler.activity
                    // Only ItemViewActivity and DonationActivity get the top-banner animation,
                    // posted 500 ms later on the main looper. Other hosts get no animation.
                    if (hostActivity is ItemViewActivity) {
                        val itemViewActivity = handler.activity as ItemViewActivity
                        val mainLooper = Looper.getMainLooper()
                        Handler(mainLooper).postDelayed({ itemViewActivity.animateTopBannerRunnable() }, 500L)
                    } else if (hostActivity is DonationActivity) {
                        val donationActivity = handler.activity as DonationActivity
                        val mainLooper = Looper.getMainLooper()
                        Handler(mainLooper).postDelayed({ donationActivity.animateTopBannerRunnable() }, 500L)
                    }
                    EventTrackingManager.instance.trackEvent(
                        AnalyticsEvent.ACTION_CANCEL_THIRDPARTY_PAYMENT,
                        AnalyticsParam.ORDER_ID,
                        orderId ?: ""
                    )
                    // The dialog is dismissed right away, before the delayed banner animation
                    // runs.
                    dialog.dismiss()
                }
            }
        }
    }

    override fun invoke(): Any? = when (tag) {
        // The only body that returns a value: the app-private SharedPreferences file named by
        // second.
        15 -> (first as Context).getSharedPreferences(second as String, Context.MODE_PRIVATE)

        16 -> { execute(); Unit }

        17 -> { execute(); Unit }

        18 -> { execute(); Unit }

        19 -> { execute(); Unit }

        20 -> { execute(); Unit }

        21 -> {
            // This tag calls previewPaymentMethod directly instead of going through execute.
            PostPurchaseActivity.previewPaymentMethod(first as PostPurchaseActivity, second as PaymentHolder)
            Unit
        }

        22 -> { execute(); Unit }
        23 -> { execute(); Unit }
        24 -> { execute(); Unit }
        // There is no tag-25 branch in execute, so this runs its last branch, the payment-cancel
        // handling.
        25 -> { execute(); Unit }
        else -> throw IllegalArgumentException("TaggedLambda has no body for tag $tag")
    }
}
