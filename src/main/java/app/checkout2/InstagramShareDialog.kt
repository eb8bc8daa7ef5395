/*
 * Bottom-sheet dialog that offers two share targets, story and feed. The constructor inflates the
 * layout and shows only the boxes whose handler activity appears among the given share options. It
 * wires each icon to a BottomSheetClickListener that dismisses the dialog and runs the matching
 * action. It then opens the sheet expanded and sets a custom window animation. Everything happens
 * in init, so the dialog is ready to show once it is built.
 */
package app.checkout2

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.InstagramBottomSheetSelectorBinding
import sharing.ShareOption
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.checkout.SheetCallback
import sharing.ShareListener
import app.dialog.CheckoutDialog
import androidx.viewbinding.ViewBindings.findChildViewById

class InstagramShareDialog(
    context: Context,
    buttons: ArrayList<ShareOption>,
    storyListener: ShareListener,
    feedListener: ShareListener,
    onCancelListener: PurchaseSuccessFragment
) : CheckoutDialog(context, R.style.AppBottomSheetDialogTheme) {
    /**
     * BottomSheetClickListener reads this when the story icon is tapped; feedAction serves the
     * feed icon in the same way.
     */
    val storyAction: Runnable = storyListener
    val feedAction: Runnable = feedListener
    val cancelListener: DialogInterface.OnCancelListener = onCancelListener
    val binding: InstagramBottomSheetSelectorBinding
    init {
        val view = layoutInflater.inflate(R.layout.instagram_bottom_sheet_selector, null, false)
        // Throws a NullPointerException naming the missing resource, so a layout that lacks any of
        // the six views fails at construction rather than later.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val feedBox = findChildViewById(view, R.id.feedBox) as LinearLayout?
            ?: missingView(R.id.feedBox)
        val feedIcon = findChildViewById(view, R.id.feedIcon) as ImageView?
            ?: missingView(R.id.feedIcon)
        val feedText = findChildViewById(view, R.id.feedText) as TextView?
            ?: missingView(R.id.feedText)
        val storyBox = findChildViewById(view, R.id.storyBox) as LinearLayout?
            ?: missingView(R.id.storyBox)
        val storyIcon = findChildViewById(view, R.id.storyIcon) as ImageView?
            ?: missingView(R.id.storyIcon)
        val storyText = findChildViewById(view, R.id.storyText) as TextView?
            ?: missingView(R.id.storyText)
        binding = InstagramBottomSheetSelectorBinding(view as LinearLayout, feedBox, feedIcon, feedText, storyBox, storyIcon, storyText)
        setContentView(binding.rootView as LinearLayout)
        // A share option whose activity name matches neither handler is ignored; if a handler
        // appears more than once, the last match sets the icon.
        val iterator = buttons.iterator()
        while (iterator.hasNext()) {
            val item: ShareOption = iterator.next()
            val icon: Drawable? = item.icon
            val name = item.activityName
            if (name == "com.instagram.share.handleractivity.StoryShareHandlerActivity") {
                (binding.storyIcon as ImageView).setBackground(icon)
                (binding.storyText as TextView).setText(this.context.getText(R.string.purchase_success_shareable_instagram_story))
                (binding.storyBox as LinearLayout).setVisibility(View.VISIBLE)
            } else if (name == "com.instagram.share.handleractivity.ShareHandlerActivity") {
                (binding.feedText as TextView).setText(this.context.getText(R.string.purchase_success_shareable_instagram_feed))
                (binding.feedIcon as ImageView).setBackground(icon)
                (binding.feedBox as LinearLayout).setVisibility(View.VISIBLE)
            }
        }
        (binding.storyIcon as ImageView).setOnClickListener(BottomSheetClickListener(this, 0))
        (binding.feedIcon as ImageView).setOnClickListener(BottomSheetClickListener(this, 1))
        setOnCancelListener(cancelListener)
        // This must follow setContentView: only then does the root have a parent, the sheet
        // container, and BottomSheetBehavior.from throws unless that container's layout params
        // carry a BottomSheetBehavior.
        val bottomSheet = (binding.rootView as LinearLayout).getParent() as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully rather than
        // collapsed.
        behavior.setState(3)
        val it = SheetCallback(2, this)
        behavior.setBottomSheetCallback(it)
        getWindow()?.getAttributes()?.windowAnimations = R.style.DialogAnimation
    }
}
