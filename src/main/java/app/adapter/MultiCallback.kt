/*
 * Serves three callback roles from one object, each casting owner to its own type: the menu
 * methods use a PanelOwner, f uses a k0_2, and onApplyWindowInsets uses a BottomSheetBehavior. The
 * flag is the only mutable state and plays a different part in each role: a re-entry guard in
 * onMenuClosed, a required condition in f, and a switch for the bottom margin step in the insets
 * path.
 */
package app.adapter

import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.y0_2
import com.braintreepayments.api.j0_2
import com.braintreepayments.api.k0_2
import com.braintreepayments.api.m0_2
import com.braintreepayments.api.p_2
import com.braintreepayments.api.q0_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import insets.InsetsCallback
import menu.MenuCallback
import menu.MenuModel
import ui.LayoutUtils
import viewcompat.InsetsSnapshot

class MultiCallback : MenuCallback,
    q0_2, InsetsCallback {
    constructor(owner: Any?, flag: Boolean) {
        this.owner = owner
        this.flag = flag
    }

    constructor(flag: Boolean, owner: Any?) {
        this.flag = flag
        this.owner = owner
    }

    constructor(flag: Boolean, cause: Exception) {
        this.flag = flag
        owner = cause
    }

    constructor(panelOwner: PanelOwner) {
        owner = panelOwner
        flag = false
    }

    // re-entry guard while closing menus, otherwise an option flag of the owner
    var flag: Boolean
    /**
     * Set once per constructor; the PanelOwner constructor always starts flag as false.
     */
    val owner: Any?

    // MenuCallback
    override fun onMenuClosed(menu: MenuModel?, allMenusAreClosing: Boolean) {
        if (flag) {
            return
        }
        // Setting flag before dismissing means a close that re-enters this method returns at once;
        // it is cleared only after the window callback returns.
        flag = true

        val module = owner as PanelOwner
        val menuView = module.toolbarWrapper.a.b
        if (menuView != null) {
            val presenter = menuView.u
            if (presenter != null) {
                presenter.f()
                val cascadingMenuPopup = presenter.v
                if (cascadingMenuPopup != null && cascadingMenuPopup.isShowing()) {
                    cascadingMenuPopup.popup.dismiss()
                }
            }
        }

        // The window callback hears of the close even when no menu view or presenter exists.
        module.windowCallback.onPanelClosed(108, menu)
        flag = false
    }

    // q0_2
    override fun f(paymentMethodNonce: j0_2?, error: Exception?) {
        val target = owner
        if (paymentMethodNonce != null) {
            val module = target as k0_2
            val client = module.d as m0_2
            val context = client.a.a

            // Only the stored boolean preference and the flag together take the m0_2.a path, with
            // the nonce's b and a p_2 built around this; otherwise the nonce goes to e.f.
            if ((p_2.i(context).c as SharedPreferences)
                    .getBoolean("com.braintreepayments.api.Venmo.VAULT_VENMO_KEY", false) && flag) {
                val venmoClient = module.d as m0_2
                val callback = p_2(4, this)
                m0_2.a(venmoClient, paymentMethodNonce.b, callback)
            } else {
                (module.d as m0_2).a.c("pay-with-venmo.app-switch.failure")
                (module.d as m0_2).e.f(paymentMethodNonce)
            }
        } else {
            // A null nonce passes error on to e.c, and error may itself be null.
            val module = target as k0_2
            (module.d as m0_2).a.c("pay-with-venmo.app-switch.failure")
            (module.d as m0_2).e.c(error)
        }
    }

    // InsetsCallback
    override fun onApplyWindowInsets(
        v: View,
        insets: InsetsSnapshot,
        initialPadding: y0_2?
    ): InsetsSnapshot {
        val innerPadding = insets.getInsets(7)
        val innerMargin = insets.getInsets(32)
        val delegate = owner as BottomSheetBehavior<*>

        // w takes the top inset on every call, whatever the delegate's other switches are.
        delegate.w = innerPadding.top

        val layoutDirection = LayoutUtils.isRtl(v)

        var paddingBottom = v.paddingBottom
        var paddingLeft = v.paddingLeft
        var paddingRight = v.paddingRight

        if (delegate.o) {
            val insetBottom = insets.systemBottomInset()
            delegate.v = insetBottom
            // initialPadding must be non-null whenever o, p or q is set, or the !! throws.
            paddingBottom = insetBottom + initialPadding!!.d
        }
        if (delegate.p) {
            // Left and right swap in RTL, e.g. RTL with initialPadding.c = 16 and an inset left of
            // 24 gives paddingLeft 40.
            paddingLeft =
                (if (layoutDirection) initialPadding!!.c else initialPadding!!.a) + innerPadding.left
        }
        if (delegate.q) {
            paddingRight =
                (if (layoutDirection) initialPadding!!.a else initialPadding!!.c) + innerPadding.right
        }

        val mlp = v.layoutParams as ViewGroup.MarginLayoutParams
        var mlpChanged = false
        if (delegate.s && mlp.leftMargin != innerPadding.left) {
            mlpChanged = true
            mlp.leftMargin = innerPadding.left
        }
        if (delegate.t && mlp.rightMargin != innerPadding.right) {
            mlpChanged = true
            mlp.rightMargin = innerPadding.right
        }
        if (delegate.u && mlp.topMargin != innerPadding.top) {
            mlpChanged = true
            mlp.topMargin = innerPadding.top
        }
        // layoutParams is assigned back only when a margin differed, so an unchanged view gets no
        // new layout request.
        if (mlpChanged) {
            v.layoutParams = mlp
        }

        v.setPadding(
            paddingLeft,
            v.paddingTop,
            paddingRight,
            paddingBottom
        )

        // flag copies the bottom of the type 32 insets into m, and either o or flag triggers M().
        if (flag) {
            delegate.m = innerMargin.bottom
        }

        if (delegate.o || flag) {
            delegate.M()
        }

        // The insets are returned as received, so this callback consumes none of them.
        return insets
    }

    // MenuCallback
    override fun onOpenSubMenu(subMenu: MenuModel?) : Boolean {
        val module = owner as PanelOwner
        module.windowCallback.onMenuOpened(108, subMenu)

        // Always reports the submenu as handled, after forwarding it to the window callback with
        // 108.
        return true
    }
}
