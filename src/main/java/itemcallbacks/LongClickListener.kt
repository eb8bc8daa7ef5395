package itemcallbacks

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Item screen factories and actions, chosen by [kind]: 0 builds the receiver that opens a finished
 * attachment download; 1 hides the nearby stores banner when its close button is clicked.
 */
class LongClickListener<T>(val activity: ItemViewActivity, val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T =
        when (kind) {
            0 -> object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                    if (downloadId == -1L) return
                    val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    val uri = manager.getUriForDownloadedFile(downloadId) ?: return
                    val view = Intent(Intent.ACTION_VIEW)
                        .setDataAndType(uri, manager.getMimeTypeForDownloadedFile(downloadId))
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    if (view.resolveActivity(context.packageManager) != null) {
                        activity.startActivity(view)
                    }
                }
            } as T
            else -> ItemViewActivity.animateTopBanner(activity, false) as T
        }
}
