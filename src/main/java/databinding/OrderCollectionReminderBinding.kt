/*
 * Binds the reminder card's image, title, description and positive button by id through find in
 * bind, the only way to build it. A missing view throws a NullPointerException naming its
 * resource.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.app.tgtg.R

/** View binding of layout order_collection_reminder_card. */
class OrderCollectionReminderBinding private constructor(
    val root: View,
    val image: ImageView,
    val title: TextView,
    val description: TextView,
    val btnPositive: Button,
) {
    companion object {
        @JvmStatic
        fun bind(root: View) = OrderCollectionReminderBinding(
            root,
            root.find(R.id.image),
            root.find(R.id.title),
            root.find(R.id.description),
            root.find(R.id.btnPositive),
        )
    }
}
