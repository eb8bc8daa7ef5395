/*
 * List entry for the search type row, which supplies its layout, view type and a plain
 * BrowseItemViewHolder.
 */
package app.browse2

import android.view.View

import com.app.tgtg.R

import adapter.BaseListItem

class BrowseSearchTypeItem : BaseListItem() {
    override fun getLayoutRes() = R.layout.browse_search_type_item

    override fun getType() = R.id.browse_search_type_item

    override fun createViewHolder(v: View) = BrowseItemViewHolder(v)
}
