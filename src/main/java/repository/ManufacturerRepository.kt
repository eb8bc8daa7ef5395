package repository

import favorites.FavoritesStore

/** Owns the favourites shared by the browse, favourites and manufacturer screens. */
class ManufacturerRepository {
    val favorites = FavoritesStore()
}
