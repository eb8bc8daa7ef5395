package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of layout browse_filter_item; its root is the chip's white background. */
class BrowseFilterItemBinding(
    val endIcon: ImageView,
    val root: ConstraintLayout,
    val label: TextView,
    val startIcon: ImageView,
) {
    val whiteBg: ConstraintLayout
        get() = root
}
