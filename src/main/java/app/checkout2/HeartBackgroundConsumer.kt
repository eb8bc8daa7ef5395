/*
 * Sets the heart view's background when given an Animator. active picks the neutral_80 drawable
 * and inactive the neutral_10 one, but only while the view is still activated.
 */
package app.checkout2

import android.animation.Animator
import android.view.View
import androidx.core.util.Consumer
import com.app.tgtg.R

public class HeartBackgroundConsumer : Consumer<Animator> {
    private val active: Boolean
    private val view: View

    override fun accept(animator: Animator) {
        // A heart taken back while the animation ran keeps its inactive heart.
        if (!this.view.isActivated) return
        this.view.setBackgroundResource(
                if (this.active) R.drawable.system_icon_heart_active_neutral_80
                else R.drawable.system_icon_heart_active_neutral_10
        )
    }

    constructor(view: View, active: Boolean) {
        this.view = view
        this.active = active
    }
}
