package com.app.tgtg

import android.content.pm.PackageManager
import backend.BackendServer
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import com.app.tgtg.activities.login.optin.OptInActivity
import db.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OptInTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() {
        animationsOff(app)
    }

    @Test
    fun acceptingPushAfterSignUpAsksForTheNotificationPermissionAndGoesOnToHowItWorks() {
        val intent = android.content.Intent(app, OptInActivity::class.java)
            .putExtra(OptInActivity.OPT_IN_TYPE, "push").putExtra(OptInActivity.ORIGIN, "SIGNUP")
        val screen = Robolectric.buildActivity(OptInActivity::class.java, intent).setup().get()
        assertEquals("Never miss a meal", screen.binding!!.header.text.toString())

        screen.binding!!.btnPositive.performClick()
        waitUntil { shadowOf(screen).lastRequestedPermission != null }
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), request.requestedPermissions.toList())

        // The user allows notifications in the system dialog.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(HowDoesItWorkActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("IS_FROM_OPT_IN", false))
        assertTrue(next.getBooleanExtra("IS_FROM_SIGN_UP", false))
        assertTrue(AppSettings.appsettings.getBoolean("optInFlowCompleted", false))
    }
}
