package com.app.tgtg

import backend.BackendServer
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

/** Signs [email] in through the app's API client with the mailed PIN and keeps the tokens the way the app does. */
fun BackendServer.signIn(app: MainApplication, email: String) = runBlocking {
    val api = app.component.apiServiceProvider.get()
    api.authByEmail(EmailAuthenticateRequest(email)).getOrThrow()
    val tokens = api.authByRequestPin(AuthByRequestPinRequest(email, lastPinFor(email)!!)).getOrThrow()
    app.component.tokenManagerProvider.get()
        .saveTokens(tokens.accessToken!!, tokens.refreshToken!!, tokens.accessTokenTtlSeconds)
}

/** Starts [backend] and points the app at it before each test, and shuts it down after the test. */
class BackendRule(private val backend: BackendServer) : ExternalResource() {
    override fun before() {
        backend.start()
        backend.pointAppAt(RuntimeEnvironment.getApplication())
        // Play services read the app's version meta-data once per process, on the first thread that asks. Asked here
        // while the test's app is whole, not first by a location task an earlier test left running between tests,
        // which would leave the version unread and make every later map fail.
        com.google.android.gms.common.GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(RuntimeEnvironment.getApplication())
    }

    override fun after() = backend.shutdown()
}

/** Runs the main looper until [done] holds, while the backend answers on its own threads; a timeout reports [seen]. */
fun waitUntil(seen: () -> Any? = { null }, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "Timed out; seen: ${seen()}" }
        Thread.sleep(20)
    }
}

/** As on a device with animations off: the loaders' endless animations would keep the looper busy. */
fun animationsOff(app: MainApplication) {
    android.provider.Settings.Global.putFloat(app.contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    org.robolectric.util.ReflectionHelpers.callStaticMethod<Unit>(
        android.animation.ValueAnimator::class.java, "setDurationScale",
        org.robolectric.util.ReflectionHelpers.ClassParameter.from(Float::class.javaPrimitiveType, 0f),
    )
}

/** Every text shown in [view] and its children, in layout order. */
fun texts(view: android.view.View): List<String> = when (view) {
    is android.widget.TextView -> listOf(view.text.toString())
    is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The screen that [from] started last, built from the intent the app made; fails when it is not a [T]. */
inline fun <reified T : android.app.Activity> next(from: android.app.Activity): T {
    val intent = checkNotNull(org.robolectric.Shadows.shadowOf(from).nextStartedActivity) { "$from started nothing" }
    check(intent.component?.className == T::class.java.name) { "$from started ${intent.component}" }
    return org.robolectric.Robolectric.buildActivity(T::class.java, intent).setup().get()
}

/** A signed-in user opening the app from the launcher: the sign-in screen, then the main screen it goes on to. */
fun launchMain(): com.app.tgtg.activities.main.MainActivity =
    next(org.robolectric.Robolectric.buildActivity(com.app.tgtg.activities.login.LoginActivity::class.java).setup().get())

/** A new user opening the app from the launcher: through the onboarding pages to the sign-in landing. */
fun openLanding(): com.app.tgtg.activities.login.LoginActivity {
    val onboarding = next<com.app.tgtg.activities.login.onboarding.OnboardingActivity>(
        org.robolectric.Robolectric.buildActivity(com.app.tgtg.activities.login.LoginActivity::class.java).setup().get()
    )
    repeat(3) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        onboarding.findViewById<android.view.View>(R.id.btnOnboardingNext).performClick()
    }
    return next(onboarding)
}

/** As on a device with internet: Robolectric's network has none until a test gives it. */
fun online(app: MainApplication) {
    val manager = app.getSystemService(android.net.ConnectivityManager::class.java)
    val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
    org.robolectric.Shadows.shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
    org.robolectric.Shadows.shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}
