/*
 * Lays rows out as full-width, content-height items. On the first layout that shows a row while
 * isFirstLoad is set, it clears the flag and calls FavoritesFragment.trackImpressions.
 */
package com.app.tgtg.activities.main.fragments.favorites

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover.item.FavoritesFragment

class FavoritesLayoutManager(private val viewModel: FavoritesFragment): LinearLayoutManager(viewModel.requireContext()) {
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
        // With no rows on screen, both find calls return RecyclerView.NO_POSITION (-1). The flag
        // then stays set, and a later layout pass tries again, so impressions are sent only once
        // rows are visible.
        if (last >= 0 && visibleCount > 0) {
            viewModel.isFirstLoad = false
            FavoritesFragment.trackImpressions(viewModel)
        }
    }
}
