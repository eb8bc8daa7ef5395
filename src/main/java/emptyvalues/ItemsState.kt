package emptyvalues

/** A list that is either not loaded/empty yet ([EmptyItems]) or loaded ([LoadedItems]). */
sealed interface ItemsState<out T>

object EmptyItems : ItemsState<Nothing>

data class LoadedItems<T>(val items: List<T>) : ItemsState<T>
