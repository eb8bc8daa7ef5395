package gc

import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse

/** Loads what the favourites home-screen widget shows. */
interface FavouriteWidgetRepository {
    suspend fun fetchFavouriteWidgets(widgetIds: List<String>): Result<FavouriteWidgetResponse>
}
