package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of layout hidden_store_list_item. */
class HiddenStoreListItemBinding(
    val root: LinearLayout,
    val container: ConstraintLayout,
    val ivDelete: ImageView,
    val ivOpen: ImageView,
    val ivStoreLogo: ImageView,
    val tvTitle: TextView,
)
