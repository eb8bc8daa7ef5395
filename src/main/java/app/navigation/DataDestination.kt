package app.navigation

import model.FilterData

/**
 * Destination that carries [data].
 */
class DataDestination(val data: FilterData) : Destination()
