/*
 * Shared Robolectric steps drive a purchase from Discover or the parcels tab through to the
 * post-purchase screen. The steps chain in order: launchDiscover opens the feed, openItem or
 * openParcel reach an item screen, openSheet taps its buy button, payWith picks a payment method,
 * and confirmPayment marks the payment paid in the test backend and follows the flow on. Each step
 * taps a view, then idles the main looper or polls with waitUntil, and returns the next screen for
 * the following step to act on. popup and waitFor are the polling helpers that the later steps
 * rely on.
 */
package com.app.tgtg

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.checkout.CheckoutFragment
import app.checkout.EmbeddedCheckoutFragment
import app.checkout2.PaymentStatusHandler
import app.storeitem.ManufacturerFragment
import backend.BackendServer
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import item.ItemExtraType
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

// The steps the buying tests share.

/** Signs [email] in, online around the place the test chose (else Copenhagen), and opens Discover from the launcher. */
fun BackendServer.launchDiscover(app: MainApplication, email: String): MainActivity {
    signIn(app, email)
    // A location already held by the session store is kept; choosePlace runs only when none is
    // available.
    if (!app.component.sessionStoreProvider.get().getLocation().isAvailable()) choosePlace(app)
    // Robolectric's shadows give the active network the internet capability, so code that checks
    // NetworkCapabilities sees the device as online before the main screen launches.
    val manager = app.getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    val main = launchMain()
    // Discover counts as ready once the bucket list has at least one bucket; a missing adapter
    // counts as zero, so the poll keeps going.
    waitUntil { (main.findViewById<RecyclerView>(R.id.bucketListRecyclerView).adapter?.itemCount ?: 0) > 0 }
    return main
}

/** Taps [name]'s Discover card, scrolling the bucket rows, and waits for its item screen. */
fun openItem(main: MainActivity, name: String): ItemViewActivity {
    val list = main.findViewById<RecyclerView>(R.id.bucketListRecyclerView)
    // Collects every RecyclerView in the tree, including the root if it is one; the caller drops
    // the outer list so only the rows nested inside buckets are left.
    fun rows(view: View): List<RecyclerView> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { rows(view.getChildAt(it)) } + listOfNotNull(view as? RecyclerView) else emptyList()
    // Scrolls the outer list to each bucket and idles so that bucket's rows bind, then scrolls
    // each nested row one item at a time and checks the attached children for name. Only attached
    // children are searched, so the scrolling is what brings a card into reach; error is thrown
    // when no bucket yields a match.
    val card = (0 until list.adapter!!.itemCount).firstNotNullOfOrNull { bucket ->
        list.scrollToPosition(bucket)
        shadowOf(Looper.getMainLooper()).idle()
        rows(list).filter { it !== list }.firstNotNullOfOrNull { row ->
            (0 until row.adapter!!.itemCount).firstNotNullOfOrNull { position ->
                row.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idle()
                (0 until row.childCount).map { row.getChildAt(it) }.firstOrNull { name in texts(it) }
            }
        }
    } ?: error("No card for $name")
    card.performClick()
    val item = next<ItemViewActivity>(main)
    // Both conditions are needed, because an item in the view model with the loading view still
    // showing is not yet a usable screen.
    waitUntil { item.getViewModel().item.value != null && item.binding.loadingView.visibility == View.GONE }
    return item
}

/**
 * Switches to the manufacturer tab and idles so the tab's fragment is current before it is cast,
 * then waits for at least one BASE_ITEM entry in its paging list.
 */
fun parcelsOf(main: MainActivity): ManufacturerFragment {
    main.findViewById<View>(R.id.navigation_manufacturer).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val fragment = main.currentFragment() as ManufacturerFragment
    waitUntil { fragment.pagingManufacturerAdapter.pagingItems!!.any { it?.type == ItemExtraType.BASE_ITEM } }
    return fragment
}

fun parcelCard(fragment: ManufacturerFragment, itemId: String): View {
    val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
    // Scrolling to the position and idling lets the list bind a view holder there before it is
    // read.
    val position = fragment.pagingManufacturerAdapter.pagingItems!!.indexOfFirst { it?.item?.information?.itemId == itemId }
    list.scrollToPosition(position)
    shadowOf(Looper.getMainLooper()).idle()
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

fun openParcel(main: MainActivity, itemId: String): ManufacturerItemDetailsActivity {
    // The tap goes to the card's cvStore child rather than to the card root.
    parcelCard(parcelsOf(main), itemId).findViewById<View>(R.id.cvStore).performClick()
    val parcel = next<ManufacturerItemDetailsActivity>(main)
    waitUntil { parcel.viewModel.item.value != null }
    return parcel
}

/** Taps [button] and waits for the checkout sheet's price. */
fun openSheet(activity: AppCompatActivity, button: View): EmbeddedCheckoutFragment {
    button.performClick()
    // The sheet is looked up by the "CHECKOUT" tag and returned only once its binding exists; an
    // enabled buy button then marks the price as loaded.
    val sheet = waitFor { (activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment?)?.takeIf { it.binding != null } }
    waitUntil { sheet.binding!!.btnBuy.isEnabled }
    return sheet
}

/** Picks [name] from the ways to pay, fills its form if it has one, and waits for the provider's wait screen. */
fun payWith(activity: AppCompatActivity, sheet: EmbeddedCheckoutFragment, name: String, fill: () -> Unit = {}): PaymentStatusHandler {
    waitUntil { sheet.binding?.llPaymentOptions?.visibility == View.VISIBLE }
    val list = sheet.binding!!.optionList as RecyclerView
    // The options list is measured and laid out by hand at 1080 wide and at most 1920 high so its
    // rows are bound before they are searched; first() throws if no row shows name.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
    list.layout(0, 0, 1080, list.measuredHeight)
    (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.tvPaymentName).text == name }.performClick()
    // fill runs after the option is tapped, so it can fill in the form that option opens; the
    // default does nothing.
    fill()
    // The wait screen is the fragment tagged CheckoutFragment.WAIT_TAG, returned only after its
    // binding is set so callers can tap its buttons.
    return waitFor { activity.supportFragmentManager.findFragmentByTag(CheckoutFragment.WAIT_TAG) as PaymentStatusHandler? }
        .also { wait -> waitUntil { wait.binding != null } }
}

/** The provider confirms the payment of [orderId]; "check payment status" (biometrics declined) opens the celebration. */
fun BackendServer.confirmPayment(activity: AppCompatActivity, wait: PaymentStatusHandler, orderId: String): PostPurchaseActivity {
    // Reads the payment under the state lock; single throws unless exactly one payment belongs to
    // orderId.
    setPaymentPaid(synchronized(state) { state.payments.values.single { it.orderId == orderId }.paymentId })
    wait.binding!!.btnCheckPaymentStatus.performClick()
    // Declining the biometrics offer lets the flow go on to start the next activity.
    popup(R.string.checkout_enble_biometrics_title).findViewById<View>(R.id.btnNegative).performClick()
    waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
    return next(activity)
}

/**
 * Polls until the latest popup window is showing with a tvTitle equal to the string resource
 * title, then returns that popup's content view.
 */
fun popup(title: Int): View {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    waitUntil {
        shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView
            ?.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == app.getString(title)
    }
    return shadowOf(app).latestPopupWindow.contentView
}

/**
 * Keeps each result in value while polling, so the non-null result that ended the wait is returned
 * without calling get again.
 */
fun <T> waitFor(get: () -> T?): T {
    var value: T? = null
    waitUntil { get().also { value = it } != null }
    return value!!
}
