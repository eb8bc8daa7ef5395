package com.app.tgtg

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.browse.AgeConformBottomSheet
import app.db.orders.AppSettings2
import app.map.FragmentBrowseMap
import backend.BackendServer
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.login.terms.TermsAccessActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zenmelix.ZenmeLixSheet

/** Signs [email] in with the mailed PIN and keeps the tokens as the app does. */
fun BackendServer.signIn(app: MainApplication, email: String) = runBlocking {
    val api = app.component.apiServiceProvider.get()
    api.authByEmail(EmailAuthenticateRequest(email)).getOrThrow()
    val tokens = api.authByRequestPin(AuthByRequestPinRequest(email, lastPinFor(email)!!)).getOrThrow()
    app.component.tokenManagerProvider.get()
        .saveTokens(tokens.accessToken!!, tokens.refreshToken!!, tokens.accessTokenTtlSeconds)
}

class BackendRule(private val backend: BackendServer) : ExternalResource() {
    override fun before() {
        backend.start()
        backend.pointAppAt(RuntimeEnvironment.getApplication())
        // Play services read the version meta-data once, on the first thread that asks; a location task an earlier
        // test left running would otherwise ask first, leave it unread and make every later map fail.
        com.google.android.gms.common.GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(RuntimeEnvironment.getApplication())
    }

    override fun after() = backend.shutdown()
}

/** Idles the main looper until [done] holds; a timeout reports [seen]. */
fun waitUntil(seen: () -> Any? = { null }, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "Timed out; seen: ${seen()}" }
        Thread.sleep(20)
    }
}

/** Animations off: the loaders' endless animations would keep the looper busy. */
fun animationsOff(app: MainApplication) {
    android.provider.Settings.Global.putFloat(app.contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    org.robolectric.util.ReflectionHelpers.callStaticMethod<Unit>(
        android.animation.ValueAnimator::class.java, "setDurationScale",
        org.robolectric.util.ReflectionHelpers.ClassParameter.from(Float::class.javaPrimitiveType, 0f),
    )
}

fun texts(view: android.view.View): List<String> = when (view) {
    is android.widget.TextView -> listOf(view.text.toString())
    is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The screen [from] started last; fails when it is not a [T]. */
inline fun <reified T : android.app.Activity> next(from: android.app.Activity): T = nextController<T>(from).get()

/** As [next], with the controller, to pause and resume the screen. */
inline fun <reified T : android.app.Activity> nextController(from: android.app.Activity): org.robolectric.android.controller.ActivityController<T> {
    val intent = checkNotNull(org.robolectric.Shadows.shadowOf(from).nextStartedActivity) { "$from started nothing" }
    check(intent.component?.className == T::class.java.name) { "$from started ${intent.component}" }
    return org.robolectric.Robolectric.buildActivity(T::class.java, intent).setup()
}

/**
 * A signed-in user from the launcher to the main screen, declining the tracking consent unless [answerConsent] is false.
 */
@JvmOverloads
fun launchMain(answerConsent: Boolean = true): com.app.tgtg.activities.main.MainActivity {
    val main = next<com.app.tgtg.activities.main.MainActivity>(
        org.robolectric.Robolectric.buildActivity(com.app.tgtg.activities.login.LoginActivity::class.java).setup().get()
    )
    if (answerConsent) (main.supportFragmentManager.findFragmentByTag("EvriLioDialog") as androidx.fragment.app.DialogFragment?)
        ?.requireView()?.findViewById<android.view.View>(R.id.btnDecline)?.performClick()
    return main
}

/** [launchMain], then the Me tab once the start-up answer is in: the main screen and the Me page. */
fun launchMe(): Pair<com.app.tgtg.activities.main.MainActivity, android.view.View> {
    val main = launchMain()
    val holder = (main.application as MainApplication).component.checkoutConfigHolderProvider.get()
    waitUntil { holder.userSettings.value != null }
    main.findViewById<android.view.View>(R.id.navigation_me).performClick()
    waitUntil { main.currentFragment() is app.obnedor.callbacks.MePageFragment }
    return main to main.currentFragment()!!.requireView()
}

/** The Compose semantics nodes of [activity], pending changes applied. */
fun composeNodes(activity: android.app.Activity): List<androidx.compose.ui.semantics.SemanticsNode> {
    androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    val out = mutableListOf<androidx.compose.ui.semantics.SemanticsNode>()
    fun walk(v: android.view.View) {
        if (v is androidx.compose.ui.platform.ViewRootForTest) out += v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(activity.window.decorView)
    return out
}

private fun androidx.compose.ui.semantics.SemanticsNode.texts() =
    config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.map { it.text } ?: emptyList()

fun composeTexts(activity: android.app.Activity) = composeNodes(activity).flatMap { it.texts() }

fun composeTap(activity: android.app.Activity, text: String) {
    val node = composeNodes(activity).firstOrNull {
        text in it.texts() && it.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) != null
    } ?: error("No row \"$text\" in ${composeTexts(activity)}")
    node.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
    androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
}

/** The order history, from the Me tab's "Your orders". */
fun openYourOrders(main: com.app.tgtg.activities.main.MainActivity = launchMain()): com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity {
    main.binding.bottomNavigationBar.selectedItemId = R.id.navigation_me
    waitUntil { main.currentFragment() is app.obnedor.callbacks.MePageFragment }
    main.currentFragment()!!.requireView().findViewById<android.view.View>(R.id.miBagsSaved).performClick()
    return next(main)
}

inline fun <reified T : android.app.Activity> openOrder(list: android.app.Activity, store: String, nth: Int = 0): T {
    tapOrderRow(list, store, nth)
    return next(list)
}

fun tapOrderRow(list: android.app.Activity, store: String, nth: Int) {
    val rows = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvOrder)
    fun shown() = (0 until rows.childCount).map { rows.getChildAt(it) as android.widget.TextView }
    waitUntil({ shown().map { it.text } }) { shown().count { it.text.toString() == store } > nth }
    shown().filter { it.text.toString() == store }[nth].performClick()
}

/** A new user from the launcher through the onboarding pages to the sign-in landing. */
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

/** Robolectric's network has no internet until a test gives it. */
fun online(app: MainApplication) {
    val manager = app.getSystemService(android.net.ConnectivityManager::class.java)
    val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
    org.robolectric.Shadows.shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
    org.robolectric.Shadows.shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}

/** A new email signed up in the first country from the landing: the push opt-in it lands on. */
fun signUp(email: String): OptInActivity {
    val landing = openLanding()
    landing.findViewById<View>(R.id.btnContinueWithEmail).performClick()
    val emailScreen = next<EmailAccessActivity>(landing)
    emailScreen.binding!!.emailField.setText(email)
    emailScreen.binding!!.sendButton.performClick()
    waitUntil { shadowOf(emailScreen).peekNextStartedActivity() != null }
    val terms = next<TermsAccessActivity>(emailScreen)
    waitUntil { terms.popup != null }
    terms.binding!!.countryField.performClick()
    terms.popup!!.listView.performItemClick(null, 0, 0)
    terms.binding!!.termsView.checkBox.performClick()
    terms.binding!!.continueButton.performClick()
    waitUntil { shadowOf(terms).peekNextStartedActivity() != null }
    return next(terms)
}

/** The place the user picked before, as the location picker keeps it: by default Copenhagen, where most offers are. */
fun choosePlace(app: MainApplication, radiusKm: Double = 30.0, name: String = "Copenhagen", latitude: Double = 55.6761, longitude: Double = 12.5683) {
    AppSettings2.setSelectedLocation(name, radiusKm, com.app.tgtg.model.remote.item.LatLngInfo(latitude, longitude))
    app.component.sessionStoreProvider.get().setLocation(latitude, longitude)
}

/** Anna from the launcher to Browse's map, once its pins are placed. */
fun openBrowseMap(backend: BackendServer, app: MainApplication): MainActivity {
    val main = openBrowse(backend, app)
    main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()
    waitUntil { (main.findViewById<ViewGroup>(R.id.browseMap)?.childCount ?: 0) > 0 }
    return main
}

/** Anna from the launcher to Browse's list, her age confirmed. */
fun openBrowse(backend: BackendServer, app: MainApplication): MainActivity {
    backend.signIn(app, "anna@example.com")
    // The user's data, as the sign-in stores it.
    runBlocking { app.component.checkoutConfigHolderProvider.get().fetchUser().getOrThrow() }
    choosePlace(app)
    val main = launchMain()
    main.findViewById<View>(R.id.navigation_browse).performClick()
    waitUntil { main.supportFragmentManager.findFragmentByTag(AgeConformBottomSheet.TAG) != null }
    (main.supportFragmentManager.findFragmentByTag(AgeConformBottomSheet.TAG) as AgeConformBottomSheet)
        .dialog!!.findViewById<View>(R.id.ageConformButton).performClick()
    return main
}

/** The preview sheet of [store]'s pin on the Browse map. */
fun openStorePreview(main: MainActivity, store: String): ZenmeLixSheet {
    val pins = main.findViewById<ViewGroup>(R.id.browseMap)
    (0 until pins.childCount).map { pins.getChildAt(it) }.first { it.contentDescription == store }.performClick()
    var found: Fragment? = null
    fun search(m: FragmentManager) {
        m.findFragmentByTag(FragmentBrowseMap.STORE_PREVIEW_TAG)?.let { found = it }
        m.fragments.forEach { search(it.childFragmentManager) }
    }
    waitUntil { search(main.supportFragmentManager); found != null }
    return found as ZenmeLixSheet
}

/** Mia, who has no orders yet, from the launcher to Discover's "how does it work" card: the main screen and the card. */
fun howDoesItWorkCard(backend: BackendServer, app: MainApplication): Pair<MainActivity, View> {
    backend.signIn(app, "mia@example.com")
    choosePlace(app)
    val main = launchMain()
    val list = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.bucketListRecyclerView)
    waitUntil { list.adapter!!.itemCount > 1 }
    list.scrollToPosition(list.adapter!!.itemCount - 1)
    waitUntil { "How does it work?" in texts(list) }
    return main to (0 until list.childCount).map { list.getChildAt(it) }.first { "How does it work?" in texts(it) }
}

/**
 * Anna taps the heart on [list]'s row of [name]; waits until the server holds [itemId] as her favourite or not, as
 * [favorite] says, and the row's heart shows the same.
 */
fun tapHeart(backend: BackendServer, list: ViewGroup, name: String, itemId: String, favorite: Boolean) {
    fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { name in texts(it) && it.findViewById<View>(R.id.favIcon) != null }
    fun hearted() = row()?.let { shadowOf(it.findViewById<com.app.tgtg.customview.FavoriteIconView>(R.id.favIcon).binding.primaryImage.background) }
        ?.createdFromResId == R.drawable.system_icon_heart_active_neutral_10
    checkNotNull(row()) { "No row for $name in ${texts(list)}" }.findViewById<View>(R.id.favIcon).performClick()
    waitUntil({ synchronized(backend.state) { backend.state.favoritesOf("1001").toList() } to hearted() }) {
        synchronized(backend.state) { itemId in backend.state.favoritesOf("1001") } == favorite && hearted() == favorite
    }
}
