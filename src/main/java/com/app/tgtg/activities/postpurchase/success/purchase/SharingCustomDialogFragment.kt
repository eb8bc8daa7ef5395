/*
 * Builds one button per ShareTarget whose app is installed, each sharing one plain-text message
 * made from the text and link in the arguments. A tap dismisses the dialog and sends the message
 * to that app. GENERIC opens the system chooser instead, and Instagram opens InstagramShareDialog
 * with the app's own share screens.
 */
package com.app.tgtg.activities.postpurchase.success.purchase

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.checkout2.InstagramShareDialog
import com.app.tgtg.R
import sharing.ShareListener
import sharing.ShareOption
import sharing.ShareTarget

/**
 * Offers the installed apps of [ShareTarget] and the system chooser; cancelling re-enables the success screen's share buttons.
 */
class SharingCustomDialogFragment : DialogFragment() {
    /**
     * Set only by newInstance; a dialog the system recreates has it null, so cancelListener falls
     * back to the parent fragment.
     */
    private var listener: PurchaseSuccessFragment? = null

    /** The screen that opened this dialog (its parent, also after the dialog is recreated). */
    private val cancelListener: PurchaseSuccessFragment?
        get() = listener ?: parentFragment as? PurchaseSuccessFragment

    private val shareText: String
        get() {
            val args = requireArguments()
            // Blank text is dropped and the link follows after a space: text "Hi" with no link
            // gives "Hi", and a blank text with a link gives just the link.
            return listOfNotNull(args.getString(ARG_TEXT)?.takeIf { it.isNotBlank() }, args.getString(ARG_URL))
                .joinToString(" ")
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sharing_custom_dialog, container, false)
        val targets = view.findViewById<LinearLayout>(R.id.shareTargets)
        // A target with no package name counts as installed and always gets a button.
        ShareTarget.values().filter { isInstalled(it) }.forEach { target ->
            targets.addView(Button(requireContext()).apply {
                text = getString(labelOf(target))
                contentDescription = target.name.lowercase()
                setOnClickListener { share(target) }
            })
        }
        return view
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Only a cancel (back, or a tap outside) gets here; the dismiss calls after a tap do not
        // trigger onCancel.
        cancelListener?.onCancel(dialog)
    }

    private fun isInstalled(target: ShareTarget): Boolean {
        val packageName = target.packageName ?: return true
        return try {
            requireContext().packageManager.getApplicationInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun sendIntent(): Intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, shareText)

    private fun share(target: ShareTarget) {
        val context = requireContext()
        when (target) {
            ShareTarget.INSTAGRAM -> {
                // Instagram's own share screens (story, feed) become the options of its sheet.
                val packageName = target.packageName!!
                // Only activities of that package that accept the text ACTION_SEND, each kept as
                // its icon and class name.
                val options = context.packageManager
                    .queryIntentActivities(sendIntent().setPackage(packageName), 0)
                    .map { ShareOption(it.loadIcon(context.packageManager), it.activityInfo.name) }
                fun listenerFor(activityName: String) =
                    ShareListener(context, sendIntent().setComponent(ComponentName(packageName, activityName)))
                // Without a success screen to report a cancel to, the tap does nothing and the
                // dialog stays open.
                val listener = cancelListener ?: return
                // The context was taken at the start of share, so it still serves the new dialog
                // after this one is dismissed.
                dismiss()
                InstagramShareDialog(
                    context, ArrayList(options),
                    listenerFor(STORY_ACTIVITY), listenerFor(FEED_ACTIVITY), listener
                ).show()
            }
            ShareTarget.GENERIC -> {
                dismiss()
                context.startActivity(Intent.createChooser(sendIntent(), getString(R.string.purchase_success_share_title)))
            }
            else -> {
                dismiss()
                context.startActivity(sendIntent().setPackage(target.packageName))
            }
        }
    }

    /**
     * A when over all constants with no else: a new ShareTarget does not compile until it gets a
     * label here.
     */
    private fun labelOf(target: ShareTarget): Int = when (target) {
        ShareTarget.FACEBOOK -> R.string.purchase_success_share_facebook
        ShareTarget.INSTAGRAM -> R.string.purchase_success_share_instagram
        ShareTarget.SNAPCHAT -> R.string.purchase_success_share_snapchat
        ShareTarget.TWITTER -> R.string.purchase_success_share_twitter
        ShareTarget.GENERIC -> R.string.purchase_success_share_more
    }

    companion object {
        private const val ARG_TEXT = "shareText"
        private const val ARG_URL = "shareUrl"
        /**
         * Class names in Instagram's package, used as explicit components for the story and feed
         * options.
         */
        const val STORY_ACTIVITY = "com.instagram.share.handleractivity.StoryShareHandlerActivity"
        const val FEED_ACTIVITY = "com.instagram.share.handleractivity.ShareHandlerActivity"

        /**
         * Text and link go into the arguments, which survive recreation; the listener is only held
         * in a field.
         */
        fun newInstance(text: String, cancelListener: PurchaseSuccessFragment, url: String?) =
            SharingCustomDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TEXT, text)
                    putString(ARG_URL, url)
                }
                listener = cancelListener
            }
    }
}
