/*
 * Holds the sold-out title row and adds nothing to its base class.
 */
package app.storeitem

import app.binding.ListItemSoldOutTitleBinding
import gd.SoldOutTitleViewHolderBase

class SoldOutTitleViewHolder(itemBinding: ListItemSoldOutTitleBinding,
                             itemChangedCallback: ItemChangedCallback)
: SoldOutTitleViewHolderBase(itemBinding, itemChangedCallback)
