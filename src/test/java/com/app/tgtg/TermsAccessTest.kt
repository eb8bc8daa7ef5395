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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 1 and 3: a new Google user accepts the terms, signs in with Google, then picks a country and signs up. */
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

    @Test
    fun newGoogleUserSignsUpInThePickedCountry() {
        online(app)
        val landing = openLanding()
        landing.findViewById<View>(R.id.btnContinueWithGoogle).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = landing.supportFragmentManager.findFragmentByTag(LoginActivity.TERMS_SHEET) as TermsBottomSheetFragment
        waitUntil { sheet.popup != null }
        // Google's sign-in starts only once the terms are ticked.
        assertFalse(sheet.binding!!.btnContinue.isEnabled)
        sheet.binding!!.termsView.checkBox.performClick()
        sheet.binding!!.btnContinue.performClick()
        val signIn = shadowOf(landing).nextStartedActivity
        assertEquals(SignInHubActivity::class.java.name, signIn.component!!.className)
        shadowOf(landing).receiveResult(signIn, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", googleAccount("google-code-17", "Ida Berg")))

        // The account has no user yet: it goes on to the terms screen to sign up.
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
