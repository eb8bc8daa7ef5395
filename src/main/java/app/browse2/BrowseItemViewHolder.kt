/*
 * Plain RecyclerView holder that wraps a row view with no fields of its own.
 */
package app.browse2

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class BrowseItemViewHolder(
    view: View
) : RecyclerView.ViewHolder(view)
