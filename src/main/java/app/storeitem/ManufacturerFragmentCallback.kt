/*
 * Handles several kinds of fragment events with one function object, where `kind` is fixed at
 * construction and picks both the handler and the type the event is cast to. The handlers cover
 * impression tracking, inset padding, the loading overlay, screen-state changes and the subtitle
 * text. The largest handler turns a loaded page into adapter rows: an optional NPS or prompt row
 * first, then visible items, then hidden items behind a header row. Every handler works on the
 * owner's shared state: `binding`, `viewModel()`, `pagingManufacturerAdapter` and `ratingItems`.
 */
package app.storeitem

import android.view.View
import androidx.core.view.updatePadding
import cc.RatingItem
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList
import app.main.ViewMargins
import item.ItemExtraType
import item.ItemWrapper
import app.adapter.ActivityRunnable
import app.db.orders.AppSettings2
import state.ScreenState as ActionItem
import state.ActionItemFour
import state.ShowEmptyState
import state.ShowErrorState
import wm.CollectionUtils
import impressions.ImpressionEvent

/**
 * An event whose type does not match `kind` fails at the cast with ClassCastException.
 */
class ManufacturerFragmentCallback(
    val owner: ManufacturerFragment,
    val kind: Int
    ) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        val m = owner
        when(kind) {
            0 -> {
                val impressionEvent = event as ImpressionEvent
                m.viewModel().impressionTracker.track(impressionEvent)
            }
            1 -> {
                val positions = event as ViewMargins
                val viewMargins = positions
                // Nothing is padded while the binding is null, so events that arrive after the
                // view is gone are dropped.
                m.binding?.let { binding ->
                    binding.header.apply {
                        updatePadding(top = viewMargins.top)
                    }
                    m.binding!!.recyclerView.apply {
                        updatePadding(
                            bottom = (m.activity as MainActivity).getBottomInset(true) + viewMargins.bottom)
                    }
                }
            }
            2 -> {
                val list = event as List<*>
                // The refresh spinner and the loading row are cleared before any new rows are
                // appended.
                m.binding!!.swipeRefresh.isRefreshing = false
                m.pagingManufacturerAdapter.removeLoadingItem()

                // A page counts as the last one when it is shorter than a full page or the page
                // counter has reached `maxPage`. For example, with a page size of 20, a result of
                // 12 items ends paging.
                if(list.size < m.viewModel().pageSize || m.viewModel().page >= m.viewModel().maxPage) {
                    m.viewModel().isLastPage = true
                    m.pagingManufacturerAdapter
                }

                val ratingItems = m.ratingItems
                // The rating list is rebuilt from stored data on every page result.
                ratingItems.clear()
                val usersettings = AppSettings2.usersettings
                // The current user id is loaded from settings the first time it is needed.
                if (AppSettings2.currentUserId == null) {
                    AppSettings2.currentUserId = AppSettings2.settings.getString("currentUserId", null)
                }
                val mnuRatableOrders =
                    usersettings.getString(AppSettings2.currentUserId + "_mnuRatableOrders", null)
                val manufacturerRateableOrderList: ManufacturerRateableOrderList? =
                    if (mnuRatableOrders != null) ManufacturerRateableOrderList.fromJson(mnuRatableOrders)
                    else ManufacturerRateableOrderList(null)
                val mnuRatableOrderList =
                    manufacturerRateableOrderList?.manufacturerRatableOrderList?.let { CollectionUtils.toArrayList(it) }
                mnuRatableOrderList?.let { manufacturerRatableOrders ->
                    for (entry in manufacturerRatableOrders) {
                        // Entries missing a name or an order id are skipped.
                        if (entry.itemName != null && entry.orderId != null) {
                            val ratingItem = entry.orderId?.let {
                                RatingItem(it, entry.itemName!!, "", false, 96)
                            }
                            if (ratingItem != null) {
                                ratingItems.add(ratingItem)
                            }
                        }
                    }
                }
                when (ratingItems.isEmpty()) {
                    false -> {
                        // The first rating entry starts out selected.
                        ratingItems[0].selected = true
                        val adapter = m.pagingManufacturerAdapter
                        // The callback receives the full stored order list, including any entries
                        // skipped above.
                        val npsRatingViewCallback = NpsRatingViewCallback(m, mnuRatableOrderList)
                        if (ratingItems.isNotEmpty()) {
                            // The adapter reads `npsCallback` and `items` when it binds the NPS
                            // row, so both are set before that row is appended.
                            adapter.npsCallback = npsRatingViewCallback
                            adapter.items = ratingItems
                            adapter.addItem(ItemWrapper(null, ItemExtraType.ITEM_EXTRA_4))
                        }
                    }

                    true -> {
                        // The prompt row is added only while the prompt count is at most 3 and the
                        // prompt has not been dismissed. A count of 4 hides it.
                        if (AppSettings2.promptCount() <= 3 && !AppSettings2.isPromptDismissed()) {
                            m.pagingManufacturerAdapter.addItem(ItemWrapper(null, ItemExtraType.ITEM_EXTRA_1))
                        }
                    }
                }

                m.binding!!.recyclerView.visibility = View.VISIBLE
                m.binding!!.subtitleText.visibility = View.VISIBLE
                m.binding!!.loadingView.visibility = View.GONE

                if (list.isNotEmpty()) {
                    // Every element must be an ItemWrapper holding a non-null Item, or the cast or
                    // `!!` throws. Both filters keep the original order.
                    val visibleList = list.filter { item ->
                        item as ItemWrapper
                        ManufacturerFragment.isItemVisible(m, item.item!! as Item) }
                    val hiddenList = list.filter { item -> item as ItemWrapper;
                        !ManufacturerFragment.isItemVisible(m, item.item!! as Item) }

                    // The adapter hands this count to the no-availability holder only when it
                    // creates that holder.
                    m.pagingManufacturerAdapter.noAvailabilityCount = visibleList.size

                    if (visibleList.isNotEmpty()) {
                        m.pagingManufacturerAdapter.addItems(visibleList)

                        // With 1 or 2 visible items, an ITEM_EXTRA_2 row follows them; with none,
                        // that row appears alone.
                        if (visibleList.size <= 2)
                            m.pagingManufacturerAdapter.addItem(ItemWrapper(null,
                                ItemExtraType.ITEM_EXTRA_2))

                    } else
                        m.pagingManufacturerAdapter.addItem(ItemWrapper(null,
                            ItemExtraType.ITEM_EXTRA_2))

                    // Hidden items come last, behind an ITEM_EXTRA_3 row. For example, 3 visible
                    // and 2 hidden give 3 items, the extra row, then 2 items.
                    if (hiddenList.isNotEmpty()) {
                        m.pagingManufacturerAdapter.addItem(ItemWrapper(null,
                            ItemExtraType.ITEM_EXTRA_3))

                        m.pagingManufacturerAdapter.addItems(hiddenList)
                    }

                } else {
                    // empty result on the page right after the start page
                    if (m.viewModel().page == m.viewModel().startPage + 1)
                        // For example, with `startPage` 0 this fires only when `page` is 1.
                        m.pagingManufacturerAdapter.addItem(
                            ItemWrapper(
                                null,
                                ItemExtraType.ITEM_EXTRA_2))
                }
            }
            3 -> {
                val isVisible = event as Boolean
                // The overlay is shown only if the event asks for it and the fragment is visible;
                // every other case hides it.
                if (isVisible && m.isVisible)
                    m.loadingOverlay.value.show(m.view)

                else
                    m.loadingOverlay.value.hide()
            }
            4 -> {
                val actionItem = event as ActionItem?
                when (actionItem) {
                    null -> {
                        m.npsShown
                    }

                    is ActionItemFour -> {
                        // Each of these three states sets `npsShown` and posts a runnable whose
                        // kind (1, 2 or 3) makes it call `handleAction` with the matching state on
                        // the UI thread.
                        m.npsShown = true
                        m.requireActivity().runOnUiThread(
                            ManufacturerFragmentRunnable(m, 1))
                    }

                    is ShowEmptyState -> {
                        m.npsShown = true
                        m.requireActivity().runOnUiThread(
                            ManufacturerFragmentRunnable(m, 2))
                    }

                    is ShowErrorState -> {
                        m.npsShown = true
                        m.requireActivity().runOnUiThread(
                            ManufacturerFragmentRunnable(m, 3))
                    }

                    else -> {
                        // Any other state is passed on unchanged to ActivityRunnable with kind 20,
                        // and `npsShown` is left as it is.
                        m.requireActivity().runOnUiThread( ActivityRunnable(m, 20, actionItem))
                    }
                }
            }
            else -> {
                // A null string clears the subtitle.
                val counterText = event as String?
                m.binding!!.subtitleText.text = counterText
            }
        }
    }
}
