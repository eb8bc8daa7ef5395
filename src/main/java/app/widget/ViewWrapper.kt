package app.widget

import android.view.View

/** Holds an optional included view of a binding; [kind] names which include it is. */
class ViewWrapper(val kind: Int, val view: View)
