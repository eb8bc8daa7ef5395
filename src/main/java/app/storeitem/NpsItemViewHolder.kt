/*
 * Exposes the NPS row's binding so the adapter can set up its rating view.
 */
package app.storeitem

import app.binding.ListItemNpsBinding
import gd.NpsItemViewHolderBase

class NpsItemViewHolder(itemBinding: ListItemNpsBinding,
                        itemChangedCallback: ItemChangedCallback)
: NpsItemViewHolderBase(itemBinding, itemChangedCallback) {

    val binding = itemBinding
}
