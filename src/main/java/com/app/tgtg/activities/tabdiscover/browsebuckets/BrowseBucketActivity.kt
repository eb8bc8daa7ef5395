/*
 * Lists every item of one Discover bucket. The title and the filler type come from intent extras,
 * and the view model loads the bucket. Each list the view model publishes replaces the adapter's
 * items, wrapped as base items.
 */
package com.app.tgtg.activities.tabdiscover.browsebuckets

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.inject.InjectedActivity
import app.discover.item.ItemChangedCallback
import app.discover.item.ItemListAdapter
import com.app.tgtg.R
import impressions.ImpressionHelper
import item.ItemExtraType
import item.ItemWrapper

/** "See all" of a Discover bucket: its title and every item of the bucket named by FILLER_TYPE. */
class BrowseBucketActivity : InjectedActivity(22), ItemChangedCallback {
    lateinit var impressionHelper: ImpressionHelper
    val viewModel: BrowseBucketViewModel by viewModels()
    /**
     * The adapter starts empty and keeps one backing list, which the observer refills in place.
     */
    private val adapter = ItemListAdapter(this, ArrayList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browse_bucket)
        findViewById<TextView>(R.id.browseBucketTitle).text = intent.getStringExtra("TITLE")
        findViewById<RecyclerView>(R.id.browseBucketList).run {
            layoutManager = LinearLayoutManager(this@BrowseBucketActivity)
            adapter = this@BrowseBucketActivity.adapter
        }
        viewModel.items.observe(this) { items ->
            adapter.items.clear()
            adapter.items.addAll(items.map { ItemWrapper(it, ItemExtraType.BASE_ITEM) })
            // Forces a full refresh, because the whole list is replaced each time.
            adapter.notifyDataSetChanged()
        }
        // Without a FILLER_TYPE extra, onCreate returns before loading and the list stays empty.
        viewModel.loadBucket(intent.getStringExtra("FILLER_TYPE") ?: return)
    }
}
