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

/** Base of the main tabs' fragments built on navigation: the tab they show and ways to leave it. */
abstract class BaseFragment : base.BaseFragment() {

    /** The top-level screen this fragment is. */
    abstract val tab: Destination

    /** Opens the screen [activity]. */
    fun navigateTo(activity: Class<out Activity>) {
        startActivity(Intent(requireContext(), activity))
    }

    /** Opens the invite-friends screen. */
    fun navigateToUserReferral() {
        navigateTo(com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity::class.java)
    }

    /** Opens the web page [url]; nothing happens without one. */
    fun navigateTo(url: String?) {
        if (url.isNullOrEmpty()) return
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Opens [destination]; [extraNavOptions] adds to the options it opens with. A destination that
     * clears the stack up to an inclusive route opens as a new task over the cleared stack.
     */
    fun navigateTo(destination: Screens, extraNavOptions: (NavOptionsBuilder, Bundle?) -> NavOptionsBuilder) {
        val options = navOptions { extraNavOptions(this, arguments) }
        val intent = Intent(requireContext(), destination.activity)
        if (options.popUpToRoute != null && options.isPopUpToInclusive()) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }
}

/** Pads the Me tab's content below the status bar by [top]. */
internal fun MainActivity.setMarginTop(top: Int) {
    supportFragmentManager.findFragmentByTag(TabType.ME.name)?.view?.updatePadding(top = top)
}
