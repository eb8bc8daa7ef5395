package sheets

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController

/** A screen shown as a sheet; back goes to its previous page, and from the first page closes it. */
open class SheetFragment : DialogFragment() {
    fun navigateBack(navigation: NavController?, activity: FragmentActivity) {
        if (navigation?.popBackStack() == true) return
        if (showsDialog && dialog != null) dismiss() else activity.finish()
    }
}
