/*
 * Lazily supplies a value for the fragment: kind 0 builds a LoadingOverlay from its context, and
 * any other kind refreshes the items and returns Unit.
 */
package app.storeitem

import app.checkout2.LoadingOverlay

class ManufacturerFragmentLazyLoader(
    val owner: ManufacturerFragment,
    val kind: Int) : () -> Any {

    override fun invoke(): Any {
        val m = owner

        when( kind ){
            0 -> {
                return LoadingOverlay(m.requireContext())
            }
            else -> {
                m.refreshItems()
            }
        }
        return Unit
    }
}
