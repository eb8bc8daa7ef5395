/*
 * Shows a store page. onCreate checks for a store id, observes the view model and asks it to load.
 * Each store that arrives rebuilds the content column from a list of StoreView sections, and
 * loading errors go to ImageLoader.showError.
 */
package com.app.tgtg.activities.storeview

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.activity.inject.InjectedActivity
import app.rating.ImageLoader
import app.storeview2.AddressView
import app.storeview2.ContactDetailsView
import app.storeview2.DescriptionView
import app.storeview2.MoreItemsView
import app.storeview2.StoreView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation

/** The store page: the store's description, badges and map, its other items, its address and contact details. */
class StoreViewActivity : InjectedActivity(21) {
    val viewModel: StoreViewModel by viewModels()
    /**
     * Kept so that DescriptionView gets the saved instance state each time the sections are
     * rebuilt.
     */
    private var savedState: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_view)
        savedState = savedInstanceState
        // Without a store id there is nothing to load, so the screen closes before any observer is
        // set.
        if (viewModel.storeId.isNullOrEmpty()) {
            finish()
            return
        }
        viewModel.store.observe(this) { bind(it) }
        viewModel.error.observe(this) { ImageLoader.showError(this, it) }
        viewModel.load()
    }

    private fun bind(store: StoreInformation) {
        findViewById<TextView>(R.id.tvStoreName).text = store.storeNameAndBranch
        val content = findViewById<LinearLayout>(R.id.storeContent)
        // Clears the old sections, because each new store value rebuilds them all rather than
        // rebinding them.
        content.removeAllViews()
        val views = mutableListOf<StoreView>(DescriptionView(this, savedState))
        // The item grid needs at least one item (its row count is 1 or 2).
        if (store.items.isNotEmpty()) views += MoreItemsView(this, store.items, store.storeId, SCREEN_NAME)
        views += listOf(AddressView(this), ContactDetailsView(this))
        // Each section is added to the column before bind runs, in list order.
        views.forEach {
            content.addView(it)
            it.bind(store)
        }
    }

    companion object {
        const val SCREEN_NAME = "Screen_Store"
    }
}
