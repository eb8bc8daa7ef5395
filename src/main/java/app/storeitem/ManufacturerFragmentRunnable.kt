/*
 * Runs posted work for the fragment, chosen by `kind`. Kind 0 loads the next page, and the other
 * kinds forward a fixed screen state to `handleAction`.
 */
package app.storeitem

import state.ActionItemFour
import state.ShowEmptyState
import state.ShowErrorState

class ManufacturerFragmentRunnable(
    val owner: ManufacturerFragment,
    val kind: Int) : Runnable
{
    override fun run(){
        val clicks = kind
        val m = owner
        when(clicks) {
            0 -> {
                val mnuPage = m.viewModel().page
                // For example, with `maxPage` 3, page 3 marks the last page but is still loaded.
                // Page 4 returns before loading.
                if (mnuPage >= m.viewModel().maxPage)
                    m.viewModel().isLastPage = true
                if (mnuPage > m.viewModel().maxPage)
                    return
                m.viewModel().page = mnuPage + 1

                // `loadPage` receives the old page number, while the view model already holds the
                // next one.
                m.viewModel().loadPage(mnuPage, m.pagingManufacturerAdapter)
            }
            1 -> {
                ManufacturerFragment.handleAction(m, ActionItemFour(ManufacturerFragmentLazyLoader(m, 1)))
            }
            2 -> {
                ManufacturerFragment.handleAction(m, ShowEmptyState)
            }
            else -> {
                ManufacturerFragment.handleAction(m, ShowErrorState)
            }
        }
    }
}
