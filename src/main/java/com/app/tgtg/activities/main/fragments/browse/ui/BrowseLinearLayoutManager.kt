/*
 * Vertical list layout manager that tells its BrowseListController, once per request, when a
 * layout has placed at least one item. By default it gives children full-width, wrap-height layout
 * params.
 */
package com.app.tgtg.activities.main.fragments.browse.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import browselist.BrowseListController

class BrowseLinearLayoutManager(context: Context, val owner: BrowseListController) : LinearLayoutManager(context) {
    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        // The flag is cleared before onItemsLaidOut is called, so the callback fires once. An
        // empty list reports -1 for both positions, which gives viewCount 1, but the position
        // check fails and the flag stays set for a later layout.
        if (!owner.awaitingLayout) return

        val viewCount = findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1
        if (findLastVisibleItemPosition() >= 0 && viewCount > 0) {
            owner.awaitingLayout = false
            owner.onItemsLaidOut()
        }
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
