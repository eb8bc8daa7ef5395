package androidx.biometric

import android.view.View
import androidx.viewbinding.ViewBinding

/** Merged generated view binding: kind 10 = onboarding_view (root, animation, middle, body, title). */
class u_2(
    @JvmField val b: View,
    @JvmField val c: View,
    @JvmField val d: View,
    @JvmField val e: View,
    @JvmField val f: View,
    @JvmField val kind: Int,
) : ViewBinding {
    fun l(): View = b
    override fun getRoot(): View = b
}
