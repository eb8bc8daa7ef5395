/*
 * Inflates the donation card as a full-width, content-high RecyclerView row and fills it from a
 * DonationRow's bucket. The card shows no data until setDiscoverRow runs. That call copies the
 * title and button text, sets the side margins from the row's full-width flag and installs the
 * click action for the whole card.
 */
package app.discover.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DonationCardBinding
import app.clicks.DiscoverCardClickAction
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DonationRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import extensions.dpToPx
import extensions.setOnClick

class DonationCardView(context: Context) : BaseDiscoverCardView(context) {
    var binding: DonationCardBinding
    lateinit var bucket: DiscoverBucket
    private var fullWidth = false

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = DonationCardBinding.inflate(layoutInflater, this, true)

        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Rows of any other type are ignored, so the earlier content and the lateinit bucket stay
        // as they were.
        if (discoverRow !is DonationRow) return
        bucket = discoverRow.bucket
        fullWidth = discoverRow.fullWidth

        binding.donationTitle.text = bucket.title
        binding.donationBtn.text = bucket.button

        val params = binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Side margins of 8dp are added only for rows that are not full width. Full-width rows
        // get their side margins cleared.
        if (!fullWidth) params.setMargins(8.dpToPx(), 0, 8.dpToPx(), 0) else {
            params.leftMargin = 0
            params.rightMargin = 0
        }
        // The params are assigned back so the view picks up the changed margins.
        binding.rootLayout.layoutParams = params

        // Rebuilt on every successful bind, so the action always has this card as its owner.
        setOnClick(DiscoverCardClickAction(12, this))
    }
}
