package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

/** View binding of layout activity_hidden_stores. */
class ActivityHiddenStoresBinding private constructor(
    val root: View,
    val loadingView: View,
    val recyclerView: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityHiddenStoresBinding {
            val root = inflater.inflate(R.layout.activity_hidden_stores, null, false)
            return ActivityHiddenStoresBinding(
                root,
                root.findViewById(R.id.loadingView),
                root.findViewById(R.id.recyclerView),
            )
        }
    }
}
