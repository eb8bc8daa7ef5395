package solbenia

import androidx.recyclerview.widget.RecyclerView

/**
 * Wraps a SolbeNiaListItem; the adapter casts itemView back to it on bind.
 */
public class SolbeNiaViewHolder(itemView: SolbeNiaListItem) : RecyclerView.ViewHolder(
  itemView)
