/*
 * Routes the search screen's callbacks by kind. 0 forwards impressions, 1 adds a distance
 * suggestion and submits the emitted items, 2 shows or hides the shared loading overlay, 3
 * dismisses the discover message bar, and any other kind shows an error. Each branch casts param
 * to the type its source emits, so a mismatched kind and source throws ClassCastException.
 */
package app.discover

import state.ScreenState
import state.ActionItemFour
import app.checkout2.LoadingOverlay
import impressions.ImpressionEvent
import app.list.ListItem
import app.suggestion.SuggestionItem
import pricing.PriceFormatter
import com.app.tgtg.R
import com.app.tgtg.customview.MessageBarView

// Callbacks of the search screen; [kind] selects which one this instance runs.
class SearchLambda(
    private val fragment: SearchFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                val impressionEvent = param as ImpressionEvent
                val initialCount = SearchFragment.INITIAL_COUNT
                fragment.browseViewModel.trackImpression(impressionEvent)
            }

            1 -> {
                val items = param as List<*>
                // An empty emission changes nothing, so the adapter keeps the rows it already had.
                if (items.isNotEmpty()) {
                    val discoverSearchAdapter = fragment.searchAdapter
                    // The unit follows PriceFormatter.isMiles(): the miles string is formatted
                    // with 20 and the kilometre string with 30.
                    val suggestionItem = SuggestionItem(
                        if (PriceFormatter.isMiles())
                            String.format(
                                fragment.getString(R.string.discover_search_max_distance_suggestions_mi),
                                20.0.toInt(),
                            )
                        else
                            String.format(
                                fragment.getString(R.string.discover_search_max_distance_suggestions_km),
                                30.0.toInt(),
                            ),
                    )
                    val suggestions = listOf<ListItem>(suggestionItem)
                    // The suggestion is appended to the adapter's own item list before the emitted
                    // items are submitted.
                    val itemAdapter = discoverSearchAdapter.items
                    itemAdapter.addAll(suggestions)
                    fragment.searchAdapter.submit(items)
                }
            }

            2 -> {
                val showLoading = param as Boolean
                if (showLoading) {
                    if (fragment.isVisible) {
                        val listener = fragment.scrollListener
                        // True only when the listener exists and its state is 1. State 1 gives
                        // true.takeIf, which is true; state 2 gives null; and a null listener
                        // gives null == 1, which is false. Each of the other cases hides the
                        // overlay.
                        if (((listener?.state == 1).takeIf { it }) != null) {
                            (fragment.messageBarHolder.value as LoadingOverlay).show(
                                fragment.binding!!.root,
                            )
                        } else {
                            (fragment.messageBarHolder.value as LoadingOverlay).hide()
                        }
                    } else {
                        (fragment.messageBarHolder.value as LoadingOverlay).hide()
                    }
                } else {
                    (fragment.messageBarHolder.value as LoadingOverlay).hide()
                }
            }

            3 -> {
                val shouldDismiss = param as Boolean
                // param was cast to a non-null Boolean, so this passes only for true; a null param
                // would already have thrown.
                if (shouldDismiss != false) {
                    // requireParentFragment throws when there is no parent, and the cast requires
                    // a DiscoverFragment. The bar is looked up in the activity, and a missing bar
                    // is skipped.
                    val messageBar =
                        (fragment.requireParentFragment() as DiscoverFragment).requireActivity().findViewById<MessageBarView?>(
                            R.id.discoverMessageBar,
                        )
                    if (messageBar != null) {
                        messageBar.dismiss()
                    }
                }
            }

            else -> {
                // An ActionItemFour is replaced by a new one given only a retry: SearchAction kind
                // 3, whose actionAction else branch calls resetSearch. Other states are shown
                // unchanged.
                val error = param as ScreenState
                // Retry errors get a retry action that resets the search
                val action = if (error is ActionItemFour) ActionItemFour(
                    retry = SearchAction(
                        fragment,
                        3,
                    ),
                ) else error
                SearchFragment.showError(fragment, action)
            }
        }
    }
}
