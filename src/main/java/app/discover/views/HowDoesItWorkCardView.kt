/*
 * Shows the how-does-it-work card as a RecyclerView row and connects its two clicks to
 * DiscoverClickHandler. setDiscoverRow reads the title and the full-width and close-button flags
 * from a HowDoesItWorkRow. It also records in preferences when the card was first bound. The close
 * handler removes the card only through the runnable given to setSelfRemovalRunnable, so the list
 * owner must supply it before the close button can remove anything.
 */
package app.discover.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HowDoesItWorkBinding
import app.db.orders.AppSettings2
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.HowDoesItWorkRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import extensions.dpToPx
import extensions.setOnClick

class HowDoesItWorkCardView(context: Context) : BaseDiscoverCardView(context) {

    var binding: HowDoesItWorkBinding
    private lateinit var discoverRow: DiscoverRow
    private lateinit var bucket: DiscoverBucket
    private var fullWidth = false
    private var showCloseButton = true
    /**
     * Run by DiscoverClickHandler after a dismissal; if it is null, the dismissal is stored but
     * the card is not removed.
     */
    internal var selfRemovalRunnable: Runnable? = null

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = HowDoesItWorkBinding.inflate(layoutInflater, this, true)

        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Returns the stored row, not the bucket. Throws UninitializedPropertyAccessException before
     * the first HowDoesItWorkRow has been bound.
     */
    fun getBucket(): DiscoverRow = discoverRow

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is HowDoesItWorkRow) return
        this.discoverRow = discoverRow
        bucket = discoverRow.bucket
        fullWidth = discoverRow.fullWidth
        showCloseButton = discoverRow.showCloseButton

        // store new HowDoesItWork card timestamp only if not stored
        if (AppSettings2.preferences()
                .getLong(AppSettings2.keyPrefix() + "howDoesItWorkCardTimeStamp", 0) <= 0
        ) {
            // An absent value reads as 0, so only the first bind writes; later binds keep that
            // first timestamp.
            val timestamp = System.currentTimeMillis()
            AppSettings2.preferences().edit()
                .putLong(AppSettings2.keyPrefix() + "howDoesItWorkCardTimeStamp", timestamp).apply()
        }

        binding.title.text = bucket.title

        if (showCloseButton) binding.closeBtn.visibility = View.VISIBLE else binding.closeBtn.visibility = View.GONE

        val params = binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Full-width rows clear all four margins. Other rows get 8dp on the left and right only,
        // for example 16px each at density 2.
        if (!fullWidth) params.setMargins(8.dpToPx(), 0, 8.dpToPx(), 0) else params.setMargins(0, 0, 0, 0)
        binding.rootLayout.layoutParams = params

        // card click
        setOnClick(DiscoverClickHandler(this, 0))

        // close click
        binding.closeBtn.setOnClick(DiscoverClickHandler(this, 1))
    }

    fun setSelfRemovalRunnable(removeSelfFromParent: Runnable) {
        selfRemovalRunnable = removeSelfFromParent
    }

    companion object {
        const val TYPE_DEFAULT = 0
    }
}
