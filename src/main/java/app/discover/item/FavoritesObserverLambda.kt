/*
 * Observer whose kind picks the fragment state it handles: impressions, favorites page results,
 * the loading overlay, errors, the for-sale flag, the title text, or, for any other kind, opening
 * the discover web page. Each invoke casts its untyped value to the type its kind expects, so a
 * mismatched value throws ClassCastException.
 */
package app.discover.item

import state.ScreenState as ActionItem
import state.ActionItemFour
import impressions.ImpressionEvent
import android.view.View
import com.app.tgtg.activities.main.MainActivity
import listeners.FavoritesForSaleListener
import navigation.WebPageDialog

class FavoritesObserverLambda(
    private val fragment: FavoritesFragment,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * Shared by kinds 2 and 4: a null show throws for kind 2 every time, and for kind 4 only when
     * the activity implements FavoritesForSaleListener.
     */
    private fun handleVisibility(show: Boolean?) {
        when (kind) {
            // The overlay shows only when show is true and the fragment is visible, so an update
            // that arrives while the fragment is not visible hides it.
            2 -> if (show!! && fragment.isVisible) {
                fragment.loadingOverlay.show(fragment.view)
            } else {
                fragment.loadingOverlay.hide()
            }
            else -> if (fragment.requireActivity() is FavoritesForSaleListener) {
                val listener = fragment.requireActivity() as FavoritesForSaleListener
                (listener as MainActivity).onFavoritesForSaleChanged(show!!)
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val impression = p1 as ImpressionEvent
                fragment.viewModel.tracker.trackImpression(impression)
            }
            1 -> {
                val list = p1 as List<*>
                fragment.binding!!.swipeRefresh.isRefreshing = false
                if (list.isNotEmpty()) {
                    val adapter = fragment.adapter
                    // Page 1 replaces the adapter contents, and later pages append to them.
                    if (fragment.viewModel.currentPage == 1) adapter.clearItems()
                    adapter.addItems(list)
                    fragment.binding!!.favoritesRv.visibility = View.VISIBLE
                    fragment.setListVisible(true)
                    // A short page or reaching prefetchThreshold ends paging: with pageSize 20, a
                    // page of 12 items sets isLastPage.
                    if (list.size < fragment.viewModel.pageSize || fragment.viewModel.currentPage >= fragment.viewModel.prefetchThreshold) {
                        fragment.viewModel.isLastPage = true
                    }
                    fragment.binding!!.emptyState.emptyFavoriteContent.visibility = View.GONE
                    fragment.binding!!.tvTitle.visibility = View.VISIBLE
                    fragment.binding!!.favoritesRv.visibility = View.VISIBLE
                    fragment.setListVisible(true)
                    fragment.setPlaceholderVisible(false)
                } else if (fragment.viewModel.currentPage == 1) {
                    fragment.showEmptyState()
                }
            }
            2 -> handleVisibility(p1 as Boolean?)
            3 -> {
                val error = p1 as ActionItem
                // ActionItemFour errors are swapped for a new ActionItemFour whose action is
                // FavoritesInitLambda kind 1, which shows content and refreshes; other errors pass
                // through unchanged.
                if (error is ActionItemFour) {
                    fragment.showError(ActionItemFour(FavoritesInitLambda(fragment, 1)))
                } else {
                    fragment.showError(error)
                }
            }
            4 -> handleVisibility(p1 as Boolean?)
            5 -> {
                fragment.binding!!.tvTitle.text = p1 as String?
            }
            else -> {
                val activity = fragment.requireActivity()
                WebPageDialog.openDiscover(activity, false)
            }
        }
    }
}
