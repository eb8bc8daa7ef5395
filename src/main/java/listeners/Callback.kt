package listeners

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import app.binding.ItemViewBinding
import app.ui.click.BaseModuleView
import app.ui.click.SoldOutCardAnimator
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Item screen callbacks, chosen by [kind]: 14 shows a favourite change on the heart icon and the
 * sold-out card (target: the screen's binding), 15 downloads the item's attachment (target: the activity),
 * 16 opens the pickup address in a map app (target: the address module).
 */
class Callback(val kind: Int, val target: Any) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            14 -> {
                val binding = target as ItemViewBinding
                binding.itemViewFavIcon.updateIcon(p1 as Boolean, true, true)
                // A sold-out item's card folds its favourite prompt away once favourited, and unfolds it again.
                if (binding.soldOutView.visibility == View.VISIBLE) SoldOutCardAnimator(binding.soldOutView, p1, 0).run()
            }
            15 -> {
                val activity = target as ItemViewActivity
                val viewModel = activity.getViewModel()
                val url = viewModel.item.value?.information?.additionalItemProperties?.attachmentUrl ?: return
                val request = DownloadManager.Request(Uri.parse(url))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, viewModel.getAttachmentFileName())
                // The activity's receiver for ACTION_DOWNLOAD_COMPLETE picks up the finished file.
                (activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
            }
            else -> {
                val view = target as BaseModuleView
                val location = view.item?.pickupLocation ?: return
                val address = location.address.streetAddress ?: ""
                val uri = Uri.parse(
                    "geo:${location.latLngInfo.latitude},${location.latLngInfo.longitude}?q=" + Uri.encode(address),
                )
                val intent = Intent(Intent.ACTION_VIEW, uri)
                if (intent.resolveActivity(view.context.packageManager) != null) {
                    view.context.startActivity(intent)
                }
            }
        }
    }
}
