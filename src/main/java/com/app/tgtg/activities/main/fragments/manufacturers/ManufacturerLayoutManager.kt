/*
 * Lays rows out full-width at content height. On the first layout that shows any row while
 * isFirstLoad is set, it clears the flag and calls ManufacturerFragment.trackImpressions.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storeitem.ManufacturerFragment

class ManufacturerLayoutManager(private val viewModel: ManufacturerFragment): LinearLayoutManager(viewModel.requireContext()) {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        if (!viewModel.isFirstLoad) return
        val last = findLastVisibleItemPosition()
        val first = findFirstVisibleItemPosition()
        val visibleCount = last - first + 1
        // When the list is empty, last is RecyclerView.NO_POSITION (-1), so the flag stays set.
        // Impressions are then tracked on the first later layout that has visible rows.
        if (last >= 0 && visibleCount > 0) {
            viewModel.isFirstLoad = false
            ManufacturerFragment.trackImpressions(viewModel)
        }
    }
}
