package viewutils

import android.view.View
import androidx.viewbinding.ViewBindings

/** Looks up the views of a binding. */
object ViewLookup {
    /** The child of [root] with [id], or null when there is none. */
    @JvmStatic
    fun findChildViewById(root: View, id: Int): View? = ViewBindings.findChildViewById<View>(root, id)
}
