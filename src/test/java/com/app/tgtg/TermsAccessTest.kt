package com.app.tgtg

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import app.login.terms.TermsBottomSheetFragment
import backend.BackendServer
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.login.terms.TermsAccessActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 1 and 3: a new Google user accepts the terms and signs in with Google, and is signed up in the sheet's country or, with none, in one picked on the terms screen. */
@RunWith(RobolectricTestRunner::class)
class TermsAccessTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val tokens get() = app.component.tokenManagerProvider.get()

    @Before
    fun setUp() {
        animationsOff(app)
    }

    /** A Google account, parcelled as Google's sign-in screen hands it back. */
    private fun googleAccount(serverAuthCode: String, name: String): GoogleSignInAccount {
        val parcel = Parcel.obtain()
        val header = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeString(parcel, 5, name, false)
        SafeParcelWriter.writeString(parcel, 7, serverAuthCode, false)
        SafeParcelWriter.writeString(parcel, 9, "ida", false)
        SafeParcelWriter.writeTypedList(parcel, 10, emptyList<Scope>(), false)
        SafeParcelWriter.finishObjectHeader(parcel, header)
        parcel.setDataPosition(0)
        return GoogleSignInAccount.CREATOR.createFromParcel(parcel)
    }

    /** Google's sign-in from the landing's terms sheet, as Ida Berg, with the sheet's country row [pick] chosen first if given. */
    private fun signInWithGoogle(pick: Int?): LoginActivity {
        online(app)
        val landing = openLanding()
        landing.findViewById<View>(R.id.btnContinueWithGoogle).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = landing.supportFragmentManager.findFragmentByTag(LoginActivity.TERMS_SHEET) as TermsBottomSheetFragment
        waitUntil { sheet.popup != null }
        pick?.let {
            sheet.binding!!.etCountryText.performClick()
            sheet.popup!!.listView.performItemClick(null, it, it.toLong())
        }
        // Google's sign-in starts only once the terms are ticked.
        assertFalse(sheet.binding!!.btnContinue.isEnabled)
        sheet.binding!!.termsView.checkBox.performClick()
        sheet.binding!!.btnContinue.performClick()
        val signIn = shadowOf(landing).nextStartedActivity
        assertEquals(SignInHubActivity::class.java.name, signIn.component!!.className)
        shadowOf(landing).receiveResult(signIn, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", googleAccount("google-code-17", "Ida Berg")))
        return landing
    }

    @Test
    fun newGoogleUserSignsUpInTheSheetsCountry() {
        val landing = signInWithGoogle(pick = 2)
        waitUntil { shadowOf(landing).peekNextStartedActivity() != null }
        // The account has no user yet: it is signed up in the sheet's country, with no second country screen.
        val next = shadowOf(landing).nextStartedActivity
        assertEquals(OptInActivity::class.java.name, next.component!!.className)
        val user = synchronized(backend.state) { backend.state.users.values.last() }
        assertEquals("Ida Berg", user.name)
        assertEquals("GB", user.countryIso)
        assertEquals(user.userId, backend.state.thirdPartyUsers["GOOGLE:google-code-17"])
        assertTrue(tokens.isLoggedIn())
    }

    @Test
    fun aSignUpRefusedFromTheSheetIsShownThere() {
        synchronized(backend.state) { backend.state.delayedPaths["/api/auth/v4/signUpByThirdParty"] = 2000L }
        val landing = signInWithGoogle(pick = 1)
        // The account gets a user elsewhere while the sheet's sign-up is on its way.
        waitUntil { synchronized(backend.state) { backend.state.delayedPaths.isEmpty() } }
        synchronized(backend.state) { backend.state.thirdPartyUsers["GOOGLE:google-code-17"] = backend.state.userByEmail("anna@example.com")!!.userId }
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.generic_err_undefined_error), ShadowToast.getTextOfLatestToast())
        assertNull(landing.supportFragmentManager.findFragmentByTag(LoginActivity.TERMS_SHEET))
        assertNull(shadowOf(landing).peekNextStartedActivity())
        assertFalse(tokens.isLoggedIn())
    }

    @Test
    fun newGoogleUserSignsUpInThePickedCountry() {
        // The account has no user yet, and the sheet had no country: it goes on to the terms screen to sign up.
        val landing = signInWithGoogle(pick = null)
        waitUntil { shadowOf(landing).peekNextStartedActivity() != null }
        val terms = next<TermsAccessActivity>(landing)
        val binding = terms.binding!!
        waitUntil { terms.popup != null }
        assertEquals("Select your country", binding.countryField.text.toString())
        binding.countryField.performClick()
        val list = terms.popup!!.listView
        assertEquals(listOf("Denmark", "France", "United Kingdom"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        list.performItemClick(null, 1, 1)
        assertEquals("France", binding.countryField.text.toString())
        binding.termsView.checkBox.performClick()
        binding.continueButton.performClick()

        waitUntil { shadowOf(terms).peekNextStartedActivity() != null }
        val next = shadowOf(terms).nextStartedActivity
        assertEquals(OptInActivity::class.java.name, next.component!!.className)
        assertEquals("SIGNUP", next.getStringExtra(OptInActivity.ORIGIN))
        assertTrue(terms.isFinishing)
        val user = synchronized(backend.state) { backend.state.users.values.last() }
        assertEquals("Ida Berg", user.name)
        assertEquals("FR", user.countryIso)
        assertEquals(user.userId, backend.state.thirdPartyUsers["GOOGLE:google-code-17"])
        assertTrue(tokens.isLoggedIn())
    }
}
