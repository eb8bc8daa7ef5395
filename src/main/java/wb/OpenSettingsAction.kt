package wb

import app.util.ContextActivity
import com.app.tgtg.customview.GenericErrorView
import navigation.WebPageDialog

/** A popup button action; [kind] 3 opens the app's system settings from the activity of [errorView]. */
class OpenSettingsAction(private val kind: Int, private val errorView: GenericErrorView) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> WebPageDialog.openAppSettings(ContextActivity.find(errorView.context))
        }
    }
}
