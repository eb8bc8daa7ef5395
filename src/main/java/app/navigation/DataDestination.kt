package app.navigation

import app.help.FilterData

/**
 * Destination that carries [data].
 */
class DataDestination(val data: FilterData) : Destination()
