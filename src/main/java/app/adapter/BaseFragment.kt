/*
 * Adapts one object to many unrelated callback interfaces: each constructor stores a kind number
 * and a target object, and each method casts target to the one type it needs and forwards the call
 * to it. Only the methods that match the constructor used can run; any other method fails its cast
 * with ClassCastException. The menu methods branch on kind, and 4 selects the Toolbar paths.
 * recordUri writes a URI and its time into the target's prefs, hasStoredData and isExpired read
 * that time back, and the wallet and remote methods turn calls into binder transactions.
 */
package app.adapter

import android.content.ClipData
import android.content.ClipDescription
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.m1_2
import androidx.appcompat.widget.n_2
import androidx.emoji2.text.a0_2
import androidx.emoji2.text.s_2
import androidx.fragment.app.p0_2
import builder.ClientBuilder
import calls.RemoteFailureHandler
import calls.RemoteTask
import client.ClientComponent
import client.ClientDependencyHolder
import com.app.tgtg.activities.main.MainActivity
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.navigation.NavigationBarView
import compat.ClipHolderOld
import compat.PaymentItem
import connection.ApiClient
import connection.ConnectionFailureListener
import connection.ConnectionResultCallback
import connection.ResultHolder
import core.CoreModule
import data.DataModule
import functions.Mapper
import graphics.PriorityReader
import holder.HolderModule
import inputcontent.ClipHolderNew
import java.util.ArrayDeque
import java.util.concurrent.CopyOnWriteArrayList
import mapmodel.VisibleArea
import maps.RemoteHolder
import measurement.ConfigFlags
import measurement.EventHolder
import measurement.StorageOwner
import menu.MenuCallback
import menu.MenuItemCallback
import menu.MenuModel
import menu.SubMenuModel
import navigation.NavOwner
import overlay.OverlayOwner
import parcels.ParcelHelper
import ranking.RankedEntry
import results.PendingAction
import service.ServiceModule
import storage.StorageModule
import tasks.PaymentDataHolder
import util.UtilModule
import viewcompat.ClipHelperNew
import viewcompat.ClipHelperOld
import viewcompat.InsetsOwner
import viewcompat.InsetsSnapshot
import viewcompat.ViewPagerOne
import viewcompat.ViewPagerTwo
import viewcompat.ViewPagerZero
import views.HideHolder
import wallet.PendingHolder
import wallet.WalletRequest
import walletclient.PaymentCallback
import walletclient.WalletClient
import walletclient.WalletParcels
import walletclient.WalletService

class BaseFragment : m1_2, MenuCallback, MenuItemCallback, PriorityReader, s_2, Mapper,
    ConnectionResultCallback, ConnectionFailureListener, RemoteTask {
    /**
     * Stores any kind and target pair unchecked, so the caller must pass a target that suits the
     * methods it will call.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(holder: PendingHolder) {
        kind = 25
        target = holder
    }

    constructor(overlayOwner: OverlayOwner) {
        kind = 7
        target = overlayOwner
    }

    /**
     * Keeps the group's overlay as target, not the group.
     */
    constructor(group: ViewGroup) {
        kind = 14
        target = group.overlay
    }

    /**
     * Kind 10 picks one of three classes by SDK level (30 and up, 29, older), kind 19 gets an
     * empty Bundle, and every other kind gets an empty ArrayDeque.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            10 -> {
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= 30) {
                    ViewPagerTwo()
                } else if (sdkInt >= 29) {
                    ViewPagerOne()
                } else {
                    ViewPagerZero()
                }
            }
            19 -> Bundle()
            else -> ArrayDeque<Any?>()
        }
    }

    /**
     * Kind 11: from SDK 25 on the three arguments go to ClipHolderNew, on older levels to
     * ClipHolderOld with a leading 8.
     */
    constructor(contentUri: Uri?, description: ClipDescription?, linkUri: Uri?) {
        kind = 11
        val sdkInt = Build.VERSION.SDK_INT
        target = if (sdkInt >= 25) {
            ClipHolderNew(contentUri, description, linkUri)
        } else {
            ClipHolderOld(8, contentUri, description, linkUri)
        }
    }

    /**
     * Kind 9: SDK 31 and up uses ClipHelperNew, older levels ClipHelperOld, both given the same
     * clip and flags.
     */
    constructor(clip: ClipData?, flags: Int) {
        kind = 9
        val sdkInt = Build.VERSION.SDK_INT
        target = if (sdkInt >= 31) {
            ClipHelperNew(clip, flags)
        } else {
            ClipHelperOld(clip, flags)
        }
    }

    /**
     * Kind 10 with the same SDK split as constructor(kind) with 10, but each class is built around
     * the given snapshot.
     */
    constructor(insets: InsetsSnapshot?) {
        kind = 10
        val sdkInt = Build.VERSION.SDK_INT
        target = if (sdkInt >= 30) {
            ViewPagerTwo(insets)
        } else if (sdkInt >= 29) {
            ViewPagerOne(insets)
        } else {
            ViewPagerZero(insets)
        }
    }

    // selects which of the shared behaviours this instance serves
    val kind: Int
    /**
     * Object that every method casts to its own expected type; it is a var, so it can be swapped
     * after construction.
     */
    var target: Any?

    override fun onMenuClosed(menu: MenuModel?, allMenusAreClosing: Boolean) {
        // A closing submenu first closes its root menu with false before the target's f callback,
        // if any, hears of it.
        if (menu is SubMenuModel) {
            menu.rootMenu().close(false)
        }
        val oncallback = (target as n_2).f
        oncallback?.onMenuClosed(menu, allMenusAreClosing)
    }

    override fun b(): Any {
        return this
    }

    /**
     * Null or empty input gives null; otherwise only element 0 is read, and it must be a
     * PaymentItem.
     */
    override fun firstResult(results: Any?): Any? {
        val list = results as List<*>?
        return if (list != null && list.size > 0) (list[0] as PaymentItem).value() else null
    }

    override fun onEvent(result: PendingAction?) {
        (target as RemoteFailureHandler).onEvent(result)
    }

    override fun onMenuItemSelected(menu: MenuModel?, item: MenuItem?): Boolean {
        // Kind 4 forwards to the Toolbar's P callback and gives false when none is set; all other
        // kinds treat target as a NavOwner.
        return when (kind) {
            4 -> {
                val oncallback = (target as Toolbar).P
                oncallback != null && oncallback.onMenuItemSelected(menu, item)
            }
            else -> {
                val nav = target as NavOwner
                // When a reselect listener is set and the current item is chosen again, the item
                // goes to the reselect listener, and this returns true and skips the select
                // listener. item must be non-null here.
                if (nav.reselectedListener != null && item!!.itemId == nav.selectedItemId) {
                    (nav.reselectedListener as NavigationBarView.OnItemReselectedListener).onNavigationItemReselected(item)
                    true
                } else {
                    // On a new selection the listener, if set, must be a MainActivity, and false
                    // is returned whether or not it ran.
                    val listener = nav.selectedListener
                    if (listener != null) {
                        (listener as MainActivity).onNavItemSelected(item!!)
                    }
                    false
                }
            }
        }
    }

    override fun f(text: CharSequence, start: Int, end: Int, spanHolder: a0_2?): Boolean {
        // A match keeps the two low bits of spanHolder.c and sets the 4 bit, e.g. c = 9 becomes (9
        // and 3) or 4 = 5, and returns false; a mismatch leaves c alone and returns true.
        if (TextUtils.equals(text.subSequence(start, end), target as String?)) {
            spanHolder!!.c = spanHolder.c and 3 or 4
            return false
        }
        return true
    }

    override fun getPriority(param: Any?): Int {
        return (param as RankedEntry).priority
    }

    override fun isEnabled(param: Any?): Boolean {
        return (param as RankedEntry).enabled
    }

    override fun onMenuDismissed(menu: MenuModel?) {
        when (kind) {
            4 -> {
                // Only kind 4 acts; the Toolbar's listeners are told unless the presenter exists
                // and its m() is true, and the P callback hears of it either way.
                val presenter = (target as Toolbar).b.u
                if (!(presenter != null && presenter.m())) {
                    // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners that change
                    // the list during the loop do not break it.
                    for (listener in (target as Toolbar).H.listeners as CopyOnWriteArrayList<*>) {
                        (listener as p0_2).a.s(menu)
                    }
                }
                val oncallback = (target as Toolbar).P
                oncallback?.onMenuDismissed(menu)
            }
            else -> {
            }
        }
    }

    override fun onOpenSubMenu(subMenu: MenuModel?): Boolean {
        val presenter = target as n_2
        // Opening the presenter's own d menu returns false without forwarding; any other submenu's
        // item id is stored in z before the f callback decides, with false when there is no
        // callback.
        if (subMenu === presenter.d) {
            return false
        }
        presenter.z = (subMenu as SubMenuModel).item.id
        val oncallback = presenter.f
        return oncallback?.onOpenSubMenu(subMenu) ?: false
    }

    override fun onResult(response: PendingAction) {
        // Code 0 asks the holder for service with its own scopes; any other code goes to the
        // failure listener, and is dropped when none is set.
        if (response.code == 0) {
            val holder = target as ResultHolder
            holder.requestService(null, holder.scopes())
            return
        }
        val listener = (target as ResultHolder).failureListener
        listener?.onEvent(response)
    }

    override fun requestPaymentData(client: ApiClient, source: Any?) {
        val request = target as WalletRequest
        val walletClient = client as WalletClient
        val resultHolder = source as PaymentDataHolder?
        val bundle = walletClient.optionsBundle()
        // The options bundle is flagged before it is written into the parcel, so the service
        // receives the flag with the request.
        bundle.putBoolean("com.google.android.gms.wallet.EXTRA_USING_AUTO_RESOLVABLE_RESULT", true)
        // This callback binder goes into the parcel, and it is also the one told of failure below.
        val iSelectionCallback = PaymentCallback(0, resultHolder)
        try {
            val service = walletClient.serviceInterface() as WalletService
            val parcel = Parcel.obtain()
            parcel.writeInterfaceToken("com.google.android.gms.wallet.internal.IOwService")
            WalletParcels.writeTo(parcel, request)
            WalletParcels.writeTo(parcel, bundle)
            parcel.writeStrongBinder(iSelectionCallback)
            try {
                // No reply parcel is passed, so nothing is read back here; results arrive through
                // the callback binder. The parcel is recycled even when transact throws.
                service.remote.transact(19, parcel, null, 1)
            } finally {
                parcel.recycle()
            }
        } catch (e: RemoteException) {
            Log.e("WalletClientImpl", "RemoteException getting payment data", e)
            val m = Status.i
            val emptyBundle = Bundle.EMPTY
            iSelectionCallback.onPaymentData(m, null)
        }
    }

    fun getInsets(): InsetsSnapshot {
        return (target as InsetsOwner).build()
    }

    /**
     * Takes the holder module from target and creates a new instance of each other module still
     * null, so every cast in the ClientComponent call finds a value.
     */
    fun buildClient(): Any {
        val builder = ClientBuilder()
        builder.holderModule = HolderModule(target as ClientDependencyHolder)
        if (builder.coreModule == null) {
            builder.coreModule = CoreModule()
        }
        if (builder.dataModule == null) {
            builder.dataModule = DataModule()
        }
        if (builder.serviceModule == null) {
            builder.serviceModule = ServiceModule()
        }
        if (builder.storageModule == null) {
            builder.storageModule = StorageModule()
        }
        if (builder.utilModule == null) {
            builder.utilModule = UtilModule()
        }
        return ClientComponent(
            builder.holderModule as HolderModule,
            builder.coreModule as CoreModule,
            builder.dataModule as DataModule,
            builder.serviceModule as ServiceModule,
            builder.storageModule as StorageModule,
            builder.utilModule as UtilModule
        )
    }

    fun getRemoteResult(): VisibleArea? {
        try {
            val proxy = target as RemoteHolder
            // Sends the holder's request with code 3 and reads back an optional VisibleArea; a
            // RemoteException is rethrown as the unchecked RuntimeRemoteException.
            val parcel = proxy.transact(proxy.obtainRequest(), 3)
            val success = ParcelHelper.readTyped(parcel, VisibleArea.CREATOR) as VisibleArea?
            parcel.recycle()
            return success
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun hideView(view: View) {
        // Only a view that has a parent gets its visibility set to 8, but the holder is notified
        // with 0 in every case.
        if (view.parent != null) {
            view.visibility = 8
        }
        (target as HideHolder).onStateChanged(0)
    }

    fun recordUri(queryParameters: Bundle, path: String) {
        val scheduler = (target as StorageOwner).scheduler
        // Requires the scheduler component and a call on its worker thread before anything is
        // read; when the owner is blocked, nothing is stored.
        StorageOwner.checkComponent(scheduler)
        scheduler.checkOnWorkerThread()
        if (!(target as StorageOwner).isBlocked()) {
            // An empty bundle gives a null uri and nothing is stored; an empty path becomes
            // "auto", so path "" with {a=1} gives "auto?a=1".
            val uri = if (queryParameters.isEmpty) null else {
                val path2 = if (path.isEmpty()) "auto" else path
                val builder = Uri.Builder()
                builder.path(path2)
                for (key in queryParameters.keySet()) {
                    builder.appendQueryParameter(key, queryParameters.getString(key))
                }
                builder.build().toString()
            }
            if (!TextUtils.isEmpty(uri)) {
                // The URI and the current time are written together, which is what hasStoredData
                // and isExpired rely on.
                val prefs = (target as StorageOwner).prefs
                StorageOwner.checkStore(prefs)
                prefs.lastUri.set(uri)
                val timePrefs = (target as StorageOwner).prefs
                StorageOwner.checkStore(timePrefs)
                val currentTimeMillis = System.currentTimeMillis()
                timePrefs.lastUriTime.set(currentTimeMillis)
            }
        }
    }

    fun logEventByType(primary: Boolean, secondary: Boolean, args: List<Any?>, message: String?, level: Int) {
        val logger = ((target as EventHolder).service as StorageOwner).logger
        StorageOwner.checkComponent(logger)
        // Level 1 picks trace, 4 info, 2 and 5 the error and warning groups, and all other levels
        // debug. In a group, primary wins, then secondary picks the service log over the monitor
        // log, e.g. level 2, primary false, secondary true gives errorServiceLog.
        val eventLogger = when (level - 1) {
            0 -> logger.traceLog
            1 -> if (primary) {
                logger.errorLog
            } else if (!secondary) {
                logger.errorMonitorLog
            } else logger.errorServiceLog
            3 -> logger.infoLog
            4 -> if (primary) {
                logger.warningLog
            } else if (!secondary) {
                logger.warningMonitorLog
            } else logger.warningServiceLog
            else -> logger.debugLog
        }
        // One argument goes through logValue with the message, two or three through log, and none
        // or more than three log the message alone, dropping args.
        when (args.size) {
            1 -> eventLogger.logValue(args[0], message)
            2 -> eventLogger.log(message, args[0], args[1])
            3 -> eventLogger.log(message, args[0], args[1], args[2])
            else -> eventLogger.log(message)
        }
    }

    fun hasStoredData(): Boolean {
        val prefs = (target as StorageOwner).prefs
        StorageOwner.checkStore(prefs)
        // A time above 0 counts as stored, so an unset or zero time reads as no data.
        return prefs.lastUriTime.get() > 0L
    }

    fun isExpired(): Boolean {
        if (!hasStoredData()) {
            return false
        }
        val currentTimeMillis = System.currentTimeMillis()
        val prefs = (target as StorageOwner).prefs
        StorageOwner.checkStore(prefs)
        // With nothing stored this is never expired; otherwise expiry needs elapsed milliseconds
        // strictly above the URI_TIMEOUT config value, e.g. 5000 elapsed against 5000 is not
        // expired.
        return currentTimeMillis - prefs.lastUriTime.get() > (target as StorageOwner).config.getLong(null, ConfigFlags.URI_TIMEOUT)
    }
}
