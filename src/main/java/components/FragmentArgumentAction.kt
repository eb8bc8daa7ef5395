/*
 * Passes index to one of two targets chosen by indexParam: a callback when it is 0, otherwise a
 * Fragment's NavController.
 */
package components

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

class FragmentArgumentAction(
    val ownerHoldingReference: Any,
    val index: Int,
    val indexParam: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // The held reference is cast to match, so a wrong type throws ClassCastException. Both
        // branches return Unit.
        return if (indexParam == 0) {
            (ownerHoldingReference as (Int) -> Unit).invoke(
                index
            )
        } else {
            (ownerHoldingReference as Fragment).findNavController().navigate(
                index
            )
        }
    }
}
