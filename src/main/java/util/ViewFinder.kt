package util

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds the views that a binding class binds. */
object ViewFinder {
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}
