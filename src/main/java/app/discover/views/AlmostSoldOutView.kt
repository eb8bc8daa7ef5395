/*
 * Shows a discover card whose title and subtext come from the bound row's bucket, with a progress
 * bar that animates upward each time a row is bound.
 */
package app.discover.views

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AlmostSoldOutBinding
import com.app.tgtg.activities.tabdiscover.model.buckets.AlmostSoldOutRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class AlmostSoldOutView(context: Context) : BaseDiscoverCardView(context) {

    companion object {
        const val DEFAULT_KIND = 0
    }

    private lateinit var bucket: DiscoverBucket
    private var expanded = false

    private val binding = AlmostSoldOutBinding.inflate(LayoutInflater.from(context), this, true)

    private val minProgress: Int = 50
    private val midProgress: Int = 85
    private val maxProgress: Int = 100

    init {
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Starts at the same value as minProgress, so the bar does not jump when the first
        // animation begins.
        binding.progressBar.progress = 50
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is AlmostSoldOutRow) return
        this.bucket = discoverRow.bucket
        this.expanded = discoverRow.expanded
        binding.apply {
            title.text = bucket.title
            subtext.text = bucket.subtext
        }
        // The target depends on expansion: an expanded row animates 50 to 100 and a collapsed one
        // 50 to 85, after a 300 ms delay and over 800 ms. Each bind starts a new animator.
        ValueAnimator.ofInt(minProgress, if (expanded) maxProgress else midProgress).apply {
            addUpdateListener {
                binding.progressBar.progress = it.animatedValue as Int
            }
            startDelay = 300
            duration = 800
        }.start()
    }

}
