/*
 * Fills a near full-screen RecyclerView row from a NotLiveHereRow's bucket. The row holds a title,
 * subtext, a change-location button and a social section. The social section is hidden when the
 * current settings hold no URL. The row's size is fixed once in the constructor from screen
 * metrics. setDiscoverRow only sets text, visibility and the two click handlers.
 */
package app.discover.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.NotLiveHereBinding
import app.db.orders.AccountState
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.NotLiveHereRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import app.util.ContextActivity
import extensions.dpToPx
import extensions.setOnClick

class NotLiveHereView(context: Context) : BaseDiscoverCardView(context) {
    private val binding: NotLiveHereBinding
    private lateinit var bucket: DiscoverBucket

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = NotLiveHereBinding.inflate(layoutInflater, this, true)

        // Throws ClassCastException unless the context's activity is a MainActivity.
        val height = (ContextActivity.find(context) as MainActivity)
            .getBottomInset(false)
        // Screen height minus the bottom inset and 200dp. For example, a 2000px screen with a
        // 100px inset at density 2 gives 2000 - 100 - 400 = 1500px.
        val heightToSet =
            context.resources.displayMetrics.run { heightPixels - height - 200.dpToPx() }
        layoutParams = RecyclerView.LayoutParams(
            context.resources.displayMetrics.widthPixels,
            heightToSet
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Other row types leave the previous texts in place.
        if (discoverRow !is NotLiveHereRow) return
        bucket = discoverRow.bucket

        binding.title.text = bucket.title
        binding.subtext.text = bucket.subtext

        val location = bucket.button
        binding.btnChangeLocation.text = location

        val instagramParts = bucket.socialTitle
        binding.instaTitle.text = instagramParts

        val instaExt = bucket.socialDescription
        binding.instaDescription.text = instaExt

        val background = bucket.socialButton
        binding.btnFollowOnInsta.text = background

        binding.btnChangeLocation.setOnClick(NotLiveHereClickHandler(this, 0))

        // This only hides the views, and nothing here makes them visible again, so a reused view
        // stays hidden once hidden.
        if (AccountState.currentSettings().instagramUrl.isNullOrEmpty()) {
            binding.run {
                instaLine.visibility = View.GONE
                instaIcon.visibility = View.GONE
                instaTitle.visibility = View.GONE
                instaDescription.visibility = View.GONE
                btnFollowOnInsta.visibility = View.GONE
            }
        }
        // Set even when the button is hidden; the handler itself also skips a null URL.
        binding.btnFollowOnInsta.setOnClick(NotLiveHereClickHandler(this, 1))
    }
}
