package state

/** What a list screen shows instead of its content. */
sealed interface ScreenState

object ShowEmptyState : ScreenState

object ShowErrorState : ScreenState

object ShowNoConnectionState : ScreenState

/** The server answered with an error; the user can retry. */
class ActionItemFour(val retry: () -> Any?) : ScreenState {
    fun onClick() {
        retry()
    }
}

/** The request failed for another reason; the user can retry. */
class ActionItemSeven(val retry: () -> Any?) : ScreenState {
    fun onClick() {
        retry()
    }
}
