package app.obnedor.callbacks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.view.updatePadding
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import app.navigation.Destination
import app.obnedor.activities.mainsecundary.navigation.Screens
import com.app.tgtg.activities.main.MainActivity
import util.TabType

/** Base of the main tabs' fragments built on navigation. */
abstract class BaseFragment : base.BaseFragment() {

    abstract val tab: Destination

    fun navigateTo(activity: Class<out Activity>) {
        startActivity(Intent(requireContext(), activity))
    }

    fun navigateToUserReferral() {
        navigateTo(com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity::class.java)
    }

    /** Nothing happens without a [url]. */
    fun navigateTo(url: String?) {
        if (url.isNullOrEmpty()) return
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * A destination clearing the stack up to an inclusive route opens with FLAG_ACTIVITY_CLEAR_TOP; the screens below
     * stay, so Back from it returns to them.
     */
    fun navigateTo(destination: Screens, extraNavOptions: (NavOptionsBuilder, Bundle?) -> NavOptionsBuilder) {
        val options = navOptions { extraNavOptions(this, arguments) }
        val intent = Intent(requireContext(), destination.activity)
        if (options.popUpToRoute != null && options.isPopUpToInclusive()) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }
}

internal fun MainActivity.setMarginTop(top: Int) {
    supportFragmentManager.findFragmentByTag(TabType.ME.name)?.view?.updatePadding(top = top)
}
