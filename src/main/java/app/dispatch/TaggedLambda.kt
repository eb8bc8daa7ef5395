package app.dispatch

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.style.URLSpan
import android.view.View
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
import solbenia.RemoveHiddenStoreSuspendFunction
import app.main.LoadOrderTask
import app.main.ResetOrderTask
import app.mainevents.OrderHolder
import app.mainevents.OrderIdHolder
import app.mainevents.OrderPayloadHolder
import app.postpurchase.PaymentHolder
import app.repository.UpdateDemographicsTask
import app.web.WebViewLauncher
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
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// Function object shared by several call sites: `tag` picks the body that runs,
// `first` and `second` hold the values captured at the call site.
class TaggedLambda(
    val first: Any?,
    val tag: Int,
    val second: Any?,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Reorders its arguments into the primary constructor's (first, tag, second) order, so callers
     * pass the captured value before the state holder.
     */
    constructor(second: Any?, first: l0.e1_2<*>, tag: Int) : this(first, tag, second)

    fun buildDescriptor(): SerialDescriptor = when (tag) {
        26 -> i5.g0_2.f(first as String, ao.c_2.b, arrayOf<SerialDescriptor>(), yn.f_2(second as yn.g_2, 1))

        // overridden descriptor if present, else one element per enum constant
        27 -> {
            val serializer = first as co.w_2
            var descriptor = serializer.d as SerialDescriptor?
            if (descriptor == null) {
                val name = second as String
                val values = serializer.c as Array<Enum<*>>
                // Sized to the number of enum constants; each constant name is then added with
                // false.
                val enumDescriptor = co.v_2(name, values.size)
                descriptor = enumDescriptor
                for (value in values) {
                    enumDescriptor.j(value.name, false)
                }
            }
            descriptor
        }

        else -> i5.g0_2.f(first as String, ao.m_2.d, arrayOf<SerialDescriptor>(), yn.a_2(3, second as co.w_2))
    }

    fun execute() {
        when (tag) {
            // only replace the stored value when selection or composition changed
            3 -> {
                val newValue = second as b2.g0_2
                val state = first as l0.e1_2<Any?>
                // Returns before writing only when both b and c match the stored value; a change
                // in either one replaces it.
                if (v1.a0_2.a(newValue.b, (state.value as b2.g0_2).b)) {
                    val current = (state.value as b2.g0_2).c
                    if (newValue.c == current) {
                        return
                    }
                }
                state.value = newValue
            }

            7 -> {
                a0.a_2.w(first)
                val holder = second as j0.l0_2
                // Nothing happens when holder.a is null.
                if (null != holder.a) {
                    val list = holder.b
                    a0.a_2.w(first)
                    wm.d0_2.o(list, j0.n1_2(1))
                    val scope = holder.c
                    if (scope != null) {
                        val recomposeScope = scope as l0.r1_2
                        recomposeScope.b?.q(recomposeScope, null)
                    }
                }
            }

            8 -> {
                a0.a_2.w(second)
                throw NullPointerException()
            }

            9 -> {
                val values = first as m0.c_2
                val composition = second as l0.h0_2
                val size = values.b
                // Passes each of the first values.b entries, in index order, to x.
                for (index in 0 until size) {
                    (composition as l0.d0_2).x(values.get(index))
                }
            }

            10 -> fi.e_2.f((first as u0.z_2).e, second as Function0<Unit>)

            11 -> {
                (first as kotlin.jvm.internal.e0_2).b = (second as z0.p_2).v()
            }

            12 -> {
                val node = first as y0.d_2
                val params = second as q1.e_2
                val scope = node.b
                scope.b = params
                scope.c = null
                node.c.invoke(scope)
                // scope.c was cleared just above, so a block that never assigns a draw result
                // fails here and cannot pass on a stale result from an earlier pass.
                if (scope.c == null) {
                    throw IllegalStateException("DrawResult not defined, did you forget to call onDraw?")
                }
            }

            13 -> (first as q1.y0_2).s0(second as b1.o_2)

            14 -> {
                val state = first as l0.e1_2<Any?>
                // The stored value must be a Boolean; any other type throws ClassCastException
                // here.
                state.value = !(state.value as Boolean)
                (second as k2.r_2).e = true
            }

            // demographics close: track action=close, mark demographics finished, leave
            16 -> {
                val fragment = first as DemographicsQuestionsFragment
                val model = fragment.viewModel
                val screen = (second as DemographicsScreens).toString()
                model.trackEvent(
                    AnalyticsEvent.TEMP_ACTION_DEMOGRAPHICS_QUESTION,
                    wm.s0_2.g(Pair(AnalyticsParam.QUESTION, screen), Pair(AnalyticsParam.ACTION, "close"))
                )
                val repository = fragment.viewModel.repository
                val update = UserDemographicsUpdate(userId = repository.currentUser().userId, finished = true)
                hg.g_2.H(nj.f_2.a(qn.q0_2.b), null, null, UpdateDemographicsTask(repository, update, null), 3)
                fragment.activity?.finish()
            }

            17 -> {
                val model = first as HelpCenterViewModel
                val helpDeskObject = second as HelpDeskObject
                // The mapping depends on the declaration order of the type's enum constants;
                // ordinals other than 0 to 2 do nothing.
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
                mainActivity.viewModel.order = order
                val orderId = order.orderId
                if (orderId != null) {
                    val model = mainActivity.viewModel
                    hg.g_2.H(ie.d_2.u(model), qn.q0_2.b, null, LoadOrderTask(model, orderId, null), 2)
                }
                // Runs even when the order has no id; binding!! throws if the binding is already
                // null.
                mainActivity.popupQueue.show(mainActivity.binding!!)
            }

            19 -> {
                if ((first as OrderHolder).show) {
                    val mainActivity = second as MainActivity
                    // When another fragment is current, nothing is refreshed and the order is not
                    // reset.
                    if (mainActivity.navigator.currentFragment() is DiscoverFragment) {
                        (mainActivity.navigator.currentFragment() as DiscoverFragment).refresh()
                        val model = mainActivity.viewModel
                        hg.g_2.H(ie.d_2.u(model), null, null, ResetOrderTask(model, null), 3)
                    }
                }
            }

            // open the order when it has an id, then show queued popups
            20 -> {
                val payload = first as OrderPayloadHolder
                val orderId = payload.order.orderId
                if (orderId != null) {
                    val navigator = (second as MainActivity).navigator
                    // An order without a type opens as MAGICBAG.
                    navigator.openOrder(orderId, payload.order.orderType ?: OrderType.MAGICBAG)
                }
                val mainActivity = second as MainActivity
                // Popups are shown whether or not an order was opened.
                mainActivity.popupQueue.show(mainActivity.binding!!)
            }

            22 -> {
                val activity = first as ContactUsActivity
                val supportRequestId = second as String
                activity.showLoading()
                val model = activity.viewModel
                hg.g_2.H(ie.d_2.u(model), null, null, SupportRequestTask(model, supportRequestId, null), 3)
            }

            // show progress, empty the list, then unhide the store
            23 -> {
                val activity = first as HiddenStoresActivity
                activity.binding.loadingView.visibility = View.VISIBLE
                activity.binding.recyclerView.visibility = View.GONE
                val adapter = activity.adapter
                // clear() alone does not update the RecyclerView; notifyDataSetChanged makes it
                // drop the old rows.
                adapter.items.clear()
                adapter.notifyDataSetChanged()
                val model = activity.viewModel
                val deleteItem = second as Item
                hg.g_2.H(ie.d_2.u(model), null, null, RemoveHiddenStoreSuspendFunction(model, deleteItem, null), 3)
            }

            24 -> {
                val linkHandler = first as ItemDescriptionLinkHandler
                val url = (second as URLSpan).url
                val activity = linkHandler.activity
                // With no activity the link is ignored and nothing opens.
                if (activity != null) {
                    WebViewLauncher.open(activity, "allergensCustomUrl", url, R.string.item_view_description_tab_text)
                }
            }

            // third-party payment cancelled: notify the host activity, track, close the dialog
            else -> {
                val handler = first as PaymentStatusHandler
                val dialog = handler.dialog
                // With no dialog nothing happens, and no event is tracked either.
                if (dialog != null) {
                    val orderId = second as String?
                    val hostActivity = handler.activity
                    if (hostActivity is ItemViewActivity) {
                        val itemViewActivity = handler.activity as ItemViewActivity
                        val mainLooper = Looper.getMainLooper()
                        // The banner animation is posted on the main looper 500 ms later; host
                        // activities of other types get no animation.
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
                    dialog.dismiss()
                }
            }
        }
    }

    fun evaluate(): Boolean = when (tag) {
        // Short-circuits: the function in second is not invoked while the state holds true.
        0 -> (first as l0.e1_2<Any?>).value as Boolean || (second as Function0<Boolean>).invoke()

        1 -> {
            (second as z0.j_2).a(t0.f_2.q)
            w.x0_2.d(first as l0.e1_2<Any?>)
        }

        else -> {
            val drawerState = first as j0.d0_2
            if (drawerState.a.b.invoke(j0.e0_2.Closed) as Boolean) {
                hg.g_2.H(second as qn.d0_2, null, null, j0.w_2(drawerState, null), 3)
            }
            // Returns true whether or not the closed check passed and the block was launched.
            true
        }
    }

    override fun invoke(): Any? = when (tag) {
        0 -> evaluate()

        1 -> evaluate()

        2 -> {
            var rect = first as a1.d_2?
            if (rect == null) {
                // Used only when first is null; without coordinates the result is null.
                val coordinates = (second as e0.i_2).j()
                rect = if (coordinates != null) {
                    val size = j1.c_2.I(coordinates.F())
                    j1.c_2.e(a1.c_2.c, size)
                } else {
                    null
                }
            }
            rect
        }

        3 -> { execute(); Unit }

        // magnifier center for the dragged handle, unspecified when it cannot be placed
        4 -> {
            val manager = second as i0.y_2
            val magnifierSize = ((first as l0.e1_2<Any?>).value as h2.i_2).a
            val center: Long
            // With empty text there is nothing to magnify, so the center is unspecified.
            if (manager.j().a.b.length == 0) {
                center = a1.c_2.e
            } else {
                val handle = manager.n.value as h0.i0_2?
                val branch = if (handle == null) -1 else i0.b0_2.`$EnumSwitchMapping$0`[handle.ordinal]
                if (branch == -1) {
                    center = a1.c_2.e
                } else {
                    // Branches 1 and 2 read the high 32 bits of the packed value, branch 3 the
                    // other half; any other value throws.
                    val rawOffset = if (branch == 1 || branch == 2) {
                        (manager.j().b shr 32).toInt()
                    } else if (branch == 3) {
                        v1.a0_2.c(manager.j().b)
                    } else {
                        throw NoWhenBranchMatchedException()
                    }
                    var offset = manager.b.e(rawOffset)
                    val layoutResult = manager.d?.c()?.a
                    if (layoutResult == null) {
                        center = a1.c_2.e
                    } else {
                        val text = manager.d?.a?.a
                        if (text == null) {
                            center = a1.c_2.e
                        } else {
                            // Clamps to the last valid index so the lookup below stays in range;
                            // with text length 5, an offset of 7 becomes 4.
                            offset = offset.coerceIn(IntRange(0, text.length - 1))
                            val offsetCenter = layoutResult.b(offset).a()
                            val fieldState = manager.d
                            val innerCoordinates = fieldState?.g
                            if (fieldState == null || innerCoordinates == null) {
                                center = a1.c_2.e
                            } else {
                                val fieldCoordinates = fieldState.c()?.b
                                if (fieldCoordinates == null) {
                                    center = a1.c_2.e
                                } else {
                                    val dragPosition = manager.o.value as a1.c_2?
                                    if (dragPosition == null) {
                                        center = a1.c_2.e
                                    } else {
                                        val dragX = a1.c_2.d(fieldCoordinates.B(innerCoordinates, dragPosition.a))
                                        val line = layoutResult.f(offset)
                                        val lineStartOffset = layoutResult.j(line)
                                        val lineEndOffset = layoutResult.e(line, true)
                                        // Handles count as crossed when the value in the high 32
                                        // bits is greater than the other half.
                                        val handlesCrossed =
                                            (manager.j().b shr 32).toInt() > v1.a0_2.c(manager.j().b)
                                        val lineStart = j1.c_2.u(layoutResult, lineStartOffset, true, handlesCrossed)
                                        val lineEnd = j1.c_2.u(layoutResult, lineEndOffset, false, handlesCrossed)
                                        val centerX = nn.k_2.b(dragX, Math.min(lineStart, lineEnd), Math.max(lineStart, lineEnd))
                                        // The high 32 bits of magnifierSize hold the width, and
                                        // the division is an integer one: with width 100, the
                                        // magnifier hides once the drag is more than 50 px from
                                        // the clamped x.
                                        center = if (Math.abs(dragX - centerX) > (magnifierSize shr 32).toInt() / 2) {
                                            a1.c_2.e
                                        } else {
                                            innerCoordinates.B(fieldCoordinates, h0.c1_2.f(centerX, a1.c_2.e(offsetCenter)))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            a1.c_2(center)
        }

        // Tag 5 takes evaluate()'s else branch (the drawer path), not a case of its own.
        5 -> evaluate()

        6 -> j0.d0_2(first as j0.e0_2, second as Function1<j0.e0_2, Boolean>)

        7 -> { execute(); Unit }

        8 -> { execute(); Unit }

        9 -> { execute(); Unit }
        10 -> { execute(); Unit }
        11 -> { execute(); Unit }
        12 -> { execute(); Unit }

        13 -> { execute(); Unit }
        14 -> { execute(); Unit }

        // MODE_PRIVATE limits the preferences file to this app.
        15 -> (first as Context).getSharedPreferences(second as String, Context.MODE_PRIVATE)

        16 -> { execute(); Unit }

        17 -> { execute(); Unit }

        18 -> { execute(); Unit }

        19 -> { execute(); Unit }

        20 -> { execute(); Unit }

        21 -> {
            PostPurchaseActivity.previewPaymentMethod(first as PostPurchaseActivity, second as PaymentHolder)
            Unit
        }

        22 -> { execute(); Unit }
        23 -> { execute(); Unit }
        24 -> { execute(); Unit }
        // Tag 25 has no case of its own in execute() and takes its else branch, the
        // cancelled-payment path; any new execute() tag must get its own case before that else.
        25 -> { execute(); Unit }
        26 -> buildDescriptor()
        27 -> buildDescriptor()
        else -> buildDescriptor()
    }
}
