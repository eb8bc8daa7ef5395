package browse

import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.model.remote.item.response.Item

/** Favourite click on a browse row: asks the server for the opposite of the state the row shows. */
class BrowseItemCallback(private val viewModel: BrowseViewModel) : (Item) -> Unit {
    override fun invoke(item: Item) {
        viewModel.changeFavorite(item)
    }
}
