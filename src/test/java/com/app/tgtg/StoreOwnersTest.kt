package com.app.tgtg

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import app.obnedor.callbacks.MePageFragment
import backend.BackendServer
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreFragment
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreSignupFragment
import contact.ContactReason
import db.AppSettings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import storesignup.SignupDialogAction

/** Store owners, from the Me page's store login: recommending a store and signing one up reach the backend. */
@RunWith(RobolectricTestRunner::class)
class StoreOwnersTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun recommendingAndSigningUpAStoreReachTheBackend() {
        backend.signIn(app, "anna@example.com")
        runBlocking {
            val holder = app.component.checkoutConfigHolderProvider.get()
            holder.fetchStartup().getOrThrow()
            holder.fetchUser().getOrThrow()
        }
        AppSettings.appsettings.edit().putString("selectedLocationName", "Copenhagen").commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomNavigationBar.selectedItemId = R.id.navigation_me
        waitUntil { main.currentFragment() is MePageFragment }
        main.currentFragment()!!.requireView().findViewById<View>(R.id.miStoreLogin).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(StoreLoginActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(StoreLoginActivity::class.java, intent).setup().get()
        // The large sign-up button keeps its default title.
        assertEquals("Sign up your store", screen.findViewById<TextView>(R.id.title).text.toString())

        screen.findViewById<View>(R.id.btnRecommendStore).performClick()
        waitUntil { screen.supportFragmentManager.findFragmentById(R.id.storeLoginContent) is RecommendStoreFragment }
        val recommend = screen.supportFragmentManager.findFragmentById(R.id.storeLoginContent) as RecommendStoreFragment
        recommend.binding!!.nameInput.text = "Corner Bakery"
        recommend.binding!!.postalCodeInput.text = "2100"
        assertEquals("45", recommend.viewModel.countryCode)
        // The send button's handler (ActionHandler kind 14) sends what the user typed once the email passes.
        val model = recommend.viewModel
        model.sendStoreSuggestion("Suggest a store", ContactReason.STORE_SUGGESTION, "${model.name}, ${model.postalCode}")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Thank you! We will be in touch." }
        assertEquals("1001", synchronized(backend.state) { backend.state.businessSupportRequests.single().userId })
        assertEquals("Suggest a store (STORE_SUGGESTION)\nCorner Bakery, 2100",
            synchronized(backend.state) { backend.state.businessSupportRequests.single().message })

        screen.findViewById<View>(R.id.btnSignUpStore).performClick()
        waitUntil { screen.supportFragmentManager.findFragmentById(R.id.storeLoginContent) is StoreSignupFragment }
        val signup = screen.supportFragmentManager.findFragmentById(R.id.storeLoginContent) as StoreSignupFragment
        signup.binding!!.emailInput.text = "owner@cornerbakery.dk "
        signup.binding!!.phoneInput.text = "20304050"
        assertEquals("45", signup.binding!!.phoneInput.countryCode)
        // The confirmation dialog's positive button (after ActionHandler kind 15 checked email and phone).
        SignupDialogAction(1, signup).invoke(AlertDialog.Builder(screen).create())
        waitUntil { synchronized(backend.state) { backend.state.selfOnboardings.isNotEmpty() } }
        assertEquals("owner@cornerbakery.dk", synchronized(backend.state) { backend.state.selfOnboardings.single().email })
    }
}
