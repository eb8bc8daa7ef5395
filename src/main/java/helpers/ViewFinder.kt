package helpers

import android.view.View
import android.view.ViewGroup

/** Child-view lookup for the hand-written bindings: the first view with the id below root, or null. */
object ViewFinder {
    @JvmStatic
    fun <T : View> findChildViewById(root: View, id: Int): T? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            val view = root.getChildAt(i).findViewById<T>(id)
            if (view != null) return view
        }
        return null
    }

    @JvmStatic
    fun <T : View> findChildView(root: View, id: Int): T? = findChildViewById(root, id)

    /** True on Android 13 (API 33) and later, where back presses go through OnBackInvokedDispatcher. */
    @JvmStatic
    fun isAtLeastApi33(): Boolean = android.os.Build.VERSION.SDK_INT >= 33
}
