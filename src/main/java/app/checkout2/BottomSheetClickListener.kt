/*
 * Click handler for the share sheet: index 0 runs the dialog's story action, and any other index
 * runs its feed action, each after dismissing the dialog.
 */
package app.checkout2

import android.view.View

class BottomSheetClickListener(
    private val dialog: InstagramShareDialog,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                dialog.dismiss()
                dialog.storyAction.run()
            }
            else -> {
                dialog.dismiss()
                dialog.feedAction.run()
            }
        }
    }
}
