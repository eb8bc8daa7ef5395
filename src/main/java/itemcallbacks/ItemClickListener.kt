package itemcallbacks

import android.content.Intent
import android.view.View
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Clicks on the item screen, chosen by [kind]: 1 back, 2 favourite, 3 share, 4 reserve,
 * 5 the info button (tracks the "need to know" view).
 */
class ItemClickListener(val activity: ItemViewActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> activity.onBackPressedDispatcher.onBackPressed()
            2 -> activity.toggleFavorite()
            3 -> {
                val url = activity.getViewModel().item.value?.sharingUrl ?: return
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
                activity.startActivity(Intent.createChooser(send, null))
            }
            4 -> activity.launchCheckout()
            else -> activity.trackItemViewed("item_info")
        }
    }
}
