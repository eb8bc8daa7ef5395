/*
 * Emits one Unit signal on the view model's eventFlow, suspending for as long as emit does.
 */
package app.rating

class RatingEventSender(private val viewModel: com.app.tgtg.activities.rating.RatingViewModel) {
    suspend fun sendEvent() {
        viewModel.eventFlow.emit(Unit)
    }
}
