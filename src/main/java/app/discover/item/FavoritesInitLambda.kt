/*
 * Initializer keyed by kind: 0 builds a LoadingOverlay on the fragment's context, and any other
 * kind shows content, refreshes and returns Unit.
 */
package app.discover.item

import app.checkout2.LoadingOverlay

class FavoritesInitLambda(
    private val fragment: FavoritesFragment,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> LoadingOverlay(fragment.requireContext())
            else -> {
                fragment.showContent()
                fragment.refresh()
                Unit
            }
        }
    }
}
