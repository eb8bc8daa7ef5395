/*
 * Lays out the search fragment's list vertically with full-width rows of content height, and after
 * a layout pass triggers the fragment's impression refresh when the fragment has asked for one.
 * The fragment sets shouldRefresh; this manager clears it before calling refreshImpressions, so
 * later layouts do not repeat the call until the flag is set again.
 */
package com.app.tgtg.activities.main.fragments.discover

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover.SearchFragment as FragmentSearch

class FragmentSearchLayoutManager(private val searchFragment: FragmentSearch) :
    LinearLayoutManager(searchFragment.requireContext()) {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        // refresh once, as soon as at least one item has been laid out
        if (searchFragment.shouldRefresh) {
            // findLastVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) when nothing is
            // shown, so the check waits for a later pass; e.g. first 0 and last 3 gives 4 visible
            // rows and the refresh goes ahead.
            if (this.findLastVisibleItemPosition() >= 0
                && this.findLastVisibleItemPosition() - this.findFirstVisibleItemPosition() + 1 > 0
            ) {
                searchFragment.shouldRefresh = false
                FragmentSearch.refreshImpressions(searchFragment)
            }
        }
    }
}
