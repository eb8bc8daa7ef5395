package evrilio

import android.os.Bundle
import android.view.View
import app.main.BaseUpdateActivity
import com.app.tgtg.MainApplication

/**
 * Base of the account screens whose back key is handled by [EvriLioBackCallback]; [backKind] is
 * the callback kind the screen registers.
 */
abstract class ImpactObserverFunction(val backKind: Int) : BaseUpdateActivity() {

    override fun inject() {
        tokenManager = (application as MainApplication).component.tokenManagerProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
    }

    /** The toolbar stays: the content is padded below the status bar and above the navigation bar. */
    fun setupToolbar() {
        val root: View = findViewById(android.R.id.content)
        applyMargins(root, root)
    }

    /** Full-screen content: only the bottom is padded above the navigation bar. */
    fun setupScreen() {
        defaultFullscreenFix()
    }
}
