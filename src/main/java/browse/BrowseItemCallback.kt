package browse

import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.model.remote.item.response.Item

/** Favourite click on a browse row: flips the item's favourite state in the shared store. */
class BrowseItemCallback(private val viewModel: BrowseViewModel) : (Item) -> Unit {
    override fun invoke(item: Item) {
        viewModel.favorites.toggleFavorite(item)
    }
}
