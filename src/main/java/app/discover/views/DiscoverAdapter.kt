/*
 * Feeds the Discover list from items, a list of DiscoverBucket objects. getItemViewType maps each
 * bucket's displayType to a layout id. onCreateViewHolder turns that id into either a promo card
 * wrapped in CardViewHolder or a BucketViewHolder with its own horizontal list. onBindViewHolder
 * gives the card a row object built from the bucket, or binds the bucket row. The host sets the
 * callbacks and state; card dismissals run back into removeBucket, which drops the bucket and
 * notifies only its position.
 */
package app.discover.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover2.BaseItemView
import app.discover2.CardViewHolder
import app.discover2.DiscoverStoreAdapter
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.activities.tabdiscover.model.buckets.AlmostSoldOutRow
import com.app.tgtg.activities.tabdiscover.model.buckets.CareersRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DonationRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DynamicPricingRow
import com.app.tgtg.activities.tabdiscover.model.buckets.HowDoesItWorkRow
import com.app.tgtg.activities.tabdiscover.model.buckets.NotLiveHereRow
import com.app.tgtg.activities.tabdiscover.model.buckets.SearchAndFilterRow
import com.app.tgtg.activities.tabdiscover.model.buckets.StoreReferralRow
import com.app.tgtg.activities.tabdiscover.model.buckets.UserReferralRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.Item
import core.UserManager
import discover.BucketHeaderView
import state.ScreenState
import state.ShowErrorState

/**
 * One row per bucket, a card bucket as its card; without buckets, [state] shows in an error view.
 */
class DiscoverAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled by the host. Every entry must be a DiscoverBucket, because the view type and binding
     * code cast each position to one.
     */
    val items: MutableList<Any?> = ArrayList()

    /**
     * Each callback is optional; while one is null, the matching tap or impression does nothing.
     */
    var onItemClicked: ((Item) -> Unit)? = null
    var onFavoriteClicked: ((Item, Boolean) -> Unit)? = null
    var onItemShown: ((Item, Int) -> Unit)? = null
    var onSeeAllClicked: ((DiscoverBucket) -> Unit)? = null
    var onBannerClicked: ((DiscoverBucket) -> Unit)? = null
    var onRetryClicked: (() -> Unit)? = null

    /**
     * Read only while items is empty: ShowErrorState shows the location-missing view, any other
     * non-null state shows with the retry callback, and null shows no row.
     */
    var state: ScreenState? = null

    /**
     * Examples: no buckets with a state set gives 1 row (the error view), no buckets with a null
     * state gives 0, and three buckets give 3 whatever the state.
     */
    override fun getItemCount(): Int = if (items.isEmpty() && state != null) 1 else items.size

    /**
     * Layout ids double as view type keys, so onCreateViewHolder can switch on them. A null or
     * unrecognised displayType falls back to the plain bucket row.
     */
    override fun getItemViewType(position: Int): Int =
        if (items.isEmpty()) STATE_VIEW else when ((items[position] as DiscoverBucket).displayType) {
            HOW_DOES_IT_WORK -> R.layout.discover_how_does_it_work
            ALMOST_SOLD_OUT -> R.layout.discover_almost_sold_out
            STORE_REFERRAL -> R.layout.discover_store_referral
            SEARCH_AND_FILTER -> R.layout.discover_search_and_filter
            DONATION -> R.layout.discover_donation_card
            DYNAMIC_PRICING -> R.layout.discover_dynamic_pricing_card
            NOT_LIVE_HERE -> R.layout.discover_not_live_here
            CAREERS -> R.layout.discover_careers
            USER_REFERRAL -> R.layout.discover_user_referral
            else -> R.layout.discover_bucket_row
        }

    /**
     * Only the how-does-it-work, dynamic pricing and careers cards are given a way to remove their
     * own bucket.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        // A closed card leaves the list.
        R.layout.discover_how_does_it_work -> CardViewHolder(HowDoesItWorkCardView(parent.context).also { card ->
            card.setSelfRemovalRunnable { removeBucket((card.getBucket() as HowDoesItWorkRow).bucket) }
        })
        R.layout.discover_almost_sold_out -> CardViewHolder(AlmostSoldOutView(parent.context))
        R.layout.discover_store_referral -> CardViewHolder(StoreReferralView(parent.context))
        R.layout.discover_search_and_filter -> CardViewHolder(SearchAndFilterCardView(parent.context))
        R.layout.discover_donation_card -> CardViewHolder(DonationCardView(parent.context))
        R.layout.discover_dynamic_pricing_card -> CardViewHolder(DynamicPricingCardView(parent.context).also { card ->
            card.notifyCardDismissed = { row -> removeBucket((row as DynamicPricingRow).bucket) }
        })
        R.layout.discover_not_live_here -> CardViewHolder(NotLiveHereView(parent.context))
        R.layout.discover_careers -> CardViewHolder(CareersCardView(parent.context) { row -> removeBucket((row as CareersRow).bucket) })
        R.layout.discover_user_referral -> CardViewHolder(UserReferralView(parent.context))
        // The error view is built without a parent, so it gets match-parent width here to span the
        // list.
        STATE_VIEW -> object : RecyclerView.ViewHolder(GenericErrorView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }) {}
        else -> BucketViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.discover_bucket_row, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The error holder exists only while items is empty, and then getItemCount gives a row
        // only for a non-null state, so state is set whenever this holder is bound.
        val errorView = holder.itemView as? GenericErrorView
        // Discover sets its error state only while no location is selected; a failed load retries the whole feed.
        if (errorView != null) return if (state == ShowErrorState) errorView.showLocationMissing() else errorView.show(state!!, onRetryClicked)
        val bucket = items[position] as DiscoverBucket
        when (holder) {
            is CardViewHolder -> holder.card.setDiscoverRow(
                when (bucket.displayType) {
                    // Card rows are rebuilt from the bucket on every bind, and the almost-sold-out
                    // card always starts collapsed. The default branch covers HOW_DOES_IT_WORK,
                    // because the view type already limits which display types reach a card
                    // holder.
                    ALMOST_SOLD_OUT -> AlmostSoldOutRow(bucket, expanded = false)
                    STORE_REFERRAL -> StoreReferralRow(bucket, sourceTag = "Discover")
                    SEARCH_AND_FILTER -> SearchAndFilterRow
                    DONATION -> DonationRow(bucket, fullWidth = true)
                    DYNAMIC_PRICING -> DynamicPricingRow(bucket)
                    NOT_LIVE_HERE -> NotLiveHereRow(bucket)
                    CAREERS -> CareersRow(bucket)
                    // This card ignores the bucket and reads the current user's referral share-by
                    // date at bind time; that date may be null.
                    USER_REFERRAL -> UserReferralRow(UserManager.getUser().mobileUserReferral?.userReferralShareByDateUtc)
                    else -> HowDoesItWorkRow(bucket, fullWidth = true, showCloseButton = true)
                }
            )
            else -> (holder as BucketViewHolder).bind(bucket)
        }
    }

    /**
     * Looks the bucket up by equality. A second dismissal of the same bucket, or one whose bucket
     * is no longer in items, finds -1 and changes nothing. Notifying only the removed position
     * shifts the rows below without rebinding the whole list.
     */
    private fun removeBucket(bucket: DiscoverBucket) {
        val index = items.indexOf(bucket)
        if (index < 0) return
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    /**
     * A bucket's title, "see all" and a sideways list of its item cards.
     */
    inner class BucketViewHolder(view: View) : RecyclerView.ViewHolder(view), BaseMutableDataList, ItemLongClickHandler,
        functions.ValueConsumer {
        /** Target of the row's "see all" and banner taps (ActionHandler kind 10). */
        val header: BucketHeaderView = view.findViewById(R.id.bucketTitle)
        private val seeAll: TextView = view.findViewById(R.id.bucketSeeAll)
        private val bucketItems: RecyclerView = view.findViewById(R.id.bucketItems)
        /**
         * Each bucket row owns its item adapter and acts as its own long-click handler and value
         * consumer, so taps on a card or its heart report back through this holder.
         */
        override val adapter = DiscoverStoreAdapter()
        override val longClickListener: ItemLongClickHandler = this
        override val consumer: functions.ValueConsumer = this

        init {
            bucketItems.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            bucketItems.adapter = adapter
            // Both listeners go through EventForwarder with this holder and are told apart by
            // kinds 0 and 1.
            adapter.rowListener = EventForwarder(this, 0)
            adapter.storeListener = EventForwarder(this, 1)
        }

        override fun onLongClick(item: BaseItemView, adapter: DiscoverStoreAdapter) {
            // The tapped card's item must be an Item.
            onItemClicked?.invoke(item.item as Item)
        }

        /** A card's heart was tapped: its item already carries the new favourite state. */
        override fun accept(t: Any?) {
            val item = t as Item
            // The flag passed is the item's new state; for example, it is true right after a heart
            // is turned on.
            onFavoriteClicked?.invoke(item, item.favorite)
        }

        fun bind(bucket: DiscoverBucket) {
            header.bind(bucket)
            // A bucket without items is a banner: the whole row opens it.
            if (bucket.items.isEmpty()) {
                seeAll.visibility = View.GONE
                itemView.setOnClickListener { onBannerClicked?.invoke(bucket) }
            } else {
                seeAll.visibility = View.VISIBLE
                seeAll.setOnClickListener { onSeeAllClicked?.invoke(bucket) }
                // Holders are reused, so the row click set for a banner is cleared here. Otherwise
                // a recycled row with items would still open the old banner.
                itemView.setOnClickListener(null)
            }
            bucketItems.visibility = if (bucket.items.isEmpty()) View.GONE else View.VISIBLE
            // Null display and filler types are passed on as empty strings.
            adapter.updateItems(bucket.displayType.orEmpty(), bucket.fillerType.orEmpty(), bucket.items)
            // This runs on every bind, so a row scrolled back into view reports its items again.
            // The index is the item's position within its bucket.
            bucket.items.forEachIndexed { index, item -> onItemShown?.invoke(item, index) }
        }
    }

    companion object {
        const val HOW_DOES_IT_WORK = "HOW_DOES_IT_WORK"
        const val ALMOST_SOLD_OUT = "ALMOST_SOLD_OUT"
        const val STORE_REFERRAL = "STORE_REFERRAL"
        const val SEARCH_AND_FILTER = "SEARCH_AND_FILTER"
        const val DONATION = "DONATION"
        const val DYNAMIC_PRICING = "DYNAMIC_PRICING"
        const val NOT_LIVE_HERE = "NOT_LIVE_HERE"
        const val CAREERS = "CAREERS"
        const val USER_REFERRAL = "USER_REFERRAL"
        /** The view type of the error view; layout ids are never 0. */
        private const val STATE_VIEW = 0
    }
}
