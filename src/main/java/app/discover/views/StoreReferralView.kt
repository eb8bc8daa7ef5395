/*
 * A store referral card. Binding a StoreReferralRow stores its source tag, shows the bucket
 * description and sets the card's click action with this view; rows of other types leave the view
 * unchanged.
 */
package app.discover.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tracking.EventTrackingManager
import app.binding.StoreReferralBinding
import app.clicks.DiscoverCardClickAction
import extensions.setOnClick
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.StoreReferralRow

class StoreReferralView(context: Context) : BaseDiscoverCardWithTypeView(context, 2) {
    companion object {
        const val DEFAULT_KIND = 0
    }

    /**
     * Not set anywhere here, so it must be assigned from outside before its first read.
     */
    lateinit var eventTrackingManager: EventTrackingManager

    private val binding = StoreReferralBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until a StoreReferralRow is bound, then holds the tag of the last bound row.
     */
    var sourceTag: String? = null

    init {
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is StoreReferralRow) return
        val bucket = discoverRow.bucket
        this.sourceTag = discoverRow.sourceTag
        binding.description.text = bucket.description

        setOnClick(DiscoverCardClickAction(14, this))
    }
}
