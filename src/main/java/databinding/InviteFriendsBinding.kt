/*
 * Looks up the header, list container and icon by id through find, which throws a
 * NullPointerException if one is missing; all three are typed as plain View.
 */
package databinding

import android.view.View
import com.app.tgtg.R

/** View binding of layout invite_friends. */
class InviteFriendsBinding private constructor(
    val root: View,
    val headerLayout: View,
    val listContainer: View,
    val iconView: View,
) {
    companion object {
        @JvmStatic
        fun bind(root: View) = InviteFriendsBinding(
            root,
            root.find(R.id.headerLayout),
            root.find(R.id.listContainer),
            root.find(R.id.iconView),
        )
    }
}
