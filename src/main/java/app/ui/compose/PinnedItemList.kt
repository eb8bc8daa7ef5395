package app.ui.compose

/** The items pinned at the moment; a [PinnedItem] is in [items] while it is retained. */
class PinnedItemList {
    @JvmField val items = mutableListOf<PinnedItem>()
}
