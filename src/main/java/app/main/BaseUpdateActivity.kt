/*
 * Base activity that ties three services to the activity lifecycle: a shared stream of
 * system-window margins, Play in-app update checks, and the server message listener. onCreate
 * builds the margin stream and the update manager, and registers an UpdateResultHandler with
 * ServerMessageManager. onResume checks again for an update each time the screen returns.
 * onDestroy disposes the margin subscriptions, cancels the coroutine job and unregisters the
 * listener. Subclasses may call defaultFullscreenFix or applyMargins only after onCreate, because
 * both subscribe to the lateinit stream, and tokenManager must be assigned before onResume.
 */
package app.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.db.orders.ServerMessageManager
import app.db.orders.TokenManager
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import coroutines.CoroutineLauncher
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import rx.DisposableManager

abstract class BaseUpdateActivity : BaseActivity(0), CoroutineScope {

    /**
     * Holds the CompositeDisposable that collects margin subscriptions; addDisposable and
     * onDestroy replace it when it is null or already disposed.
     */
    lateinit var disposableManager: DisposableManager

    lateinit var marginEmmitter: Observable<ViewMargins>
    lateinit var tokenManager: TokenManager
    lateinit var updateManager: AppUpdateManager
    /**
     * InAppInsetsListener writes each ViewMargins it emits here and passes this value back as the
     * previous margins when it builds the next one.
     */
    var lastInsets: ViewMargins? = null
    private var serverMessageHandler: UpdateResultHandler? = null

    /**
     * Coroutines started in this scope run on the main thread and are all cancelled when onDestroy
     * cancels job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    val job = CoroutineLauncher.createJob()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // UpdateResultHandler passes 1268 as the request code to startUpdateFlowForResult. If
            // that flow returns RESULT_CANCELED or RESULT_FIRST_USER, the activity closes; any
            // other result, including RESULT_OK, leaves it open.
            1268 -> {
                when (resultCode) {
                    Activity.RESULT_CANCELED -> finish()
                    Activity.RESULT_FIRST_USER -> finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposableManager = DisposableManager()

        // The create block runs only when the first subscriber arrives through autoConnect. It
        // installs a mode-0 InAppInsetsListener on the decor view and requests insets. The
        // listener emits only when the top or bottom inset is non-zero: top 63 with bottom 0 is
        // emitted, but 0 with 0 is not.
        marginEmmitter = Observable.create { emitter ->
            ViewCompat.setOnApplyWindowInsetsListener(
                window.decorView,
                InAppInsetsListener(this, emitter, 0)
            )
            ViewCompat.requestApplyInsets(window.decorView)
        }

        // Replays the latest margins to every new subscriber
        marginEmmitter = marginEmmitter.replay(1).autoConnect()

        updateManager = AppUpdateManagerFactory.create(this)
        val handler = UpdateResultHandler(this, 0)
        serverMessageHandler = handler
        // Replaces any listener ServerMessageManager held; onDestroy clears it only if it is still
        // this handler, so a listener another activity set later stays in place.
        ServerMessageManager.instance.listener = handler
    }

    override fun onDestroy() {
        super.onDestroy()
        val manager = disposableManager
        val current = manager.compositeDisposable
        if (current == null || current.isDisposed) {
            manager.compositeDisposable = CompositeDisposable()
        }
        // A fresh composite is created first when none exists, so the forced unwrap never sees
        // null.
        manager.compositeDisposable!!.dispose()
        job.cancel(null)
        if (ServerMessageManager.instance.listener === serverMessageHandler) {
            ServerMessageManager.instance.listener = null
        }
        serverMessageHandler = null
    }

    override fun onResume() {
        super.onResume()
        tokenManager.logoutCallback = {
            finish()
        }

        // Runs on every resume, so coming back to the screen checks for an update again.
        updateManager.appUpdateInfo.addOnSuccessListener(UpdateResultHandler(this, 1))
    }

    /**
     * Pads the content view by the margins of the margin emitter.
     */
    fun defaultFullscreenFix() {
        val rootView: View = findViewById(android.R.id.content)
        val disposable = marginEmmitter.subscribe { margins ->
            rootView.updatePadding(
                bottom = margins.bottom
            )
        }
        addDisposable(disposable)
    }

    fun applyMargins(topElement: View, bottomElement: View) {
        applyMarginsToViews(arrayOf(topElement), arrayOf(bottomElement))
    }

    fun applyMarginsToViews(topElements: Array<View>, bottomElements: Array<View>) {
        val disposable = marginEmmitter.subscribe { margins ->
            topElements.forEach { it.updatePadding(top = margins.top) }
            bottomElements.forEach { it.updatePadding(bottom = margins.bottom) }
        }
        addDisposable(disposable)
    }

    /**
     * Adding to a disposed CompositeDisposable would dispose the new item at once, so a new
     * composite is created when the current one is null or disposed.
     */
    fun addDisposable(disposable: Disposable) {
        val manager = disposableManager
        val current = manager.compositeDisposable
        if (current == null || current.isDisposed) {
            manager.compositeDisposable = CompositeDisposable()
        }
        manager.compositeDisposable!!.add(disposable)
    }

    /** Keeps [disposable] only until [owner], such as a fragment's view, is destroyed. */
    fun addDisposable(disposable: Disposable, owner: LifecycleOwner) {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose()
        })
    }
}
