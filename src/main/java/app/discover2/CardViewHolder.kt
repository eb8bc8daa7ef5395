/*
 * Wraps a discover card view as a RecyclerView holder so adapters can bind rows to it.
 */
package app.discover2

import androidx.recyclerview.widget.RecyclerView
import app.discover.views.BaseDiscoverCardView

class CardViewHolder(val card: BaseDiscoverCardView) :
        RecyclerView.ViewHolder(card) {
}
