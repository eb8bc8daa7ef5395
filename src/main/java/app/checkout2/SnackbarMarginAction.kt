/*
 * Handles the first margins emission by copying margins.bottom into the helper's bottomOffset and
 * then showing the snackbar: after delayMillis for kind 0, and at once for any other kind.
 */
package app.checkout2

import android.os.Handler
import android.os.Looper
import app.main.ViewMargins

public class SnackbarMarginAction : (ViewMargins) -> Unit {
    private val kind: Int
    private val owner: SnackbarHelper

    override fun invoke(margins: ViewMargins) {
        when (this.kind) {
            0 -> {
                this.owner.bottomOffset = margins.bottom
                // Kind 0 requires a non-null delayMillis, which show2 checks before choosing it.
                Handler(Looper.getMainLooper()).postDelayed(
                        { this.owner.showSnackbar() },
                        this.owner.delayMillis!!.toLong()
                )
            }
            else -> {
                this.owner.bottomOffset = margins.bottom
                this.owner.showSnackbar()
            }
        }
    }

    constructor(owner: SnackbarHelper, kind: Int) {
        this.kind = kind
        this.owner = owner
    }
}
