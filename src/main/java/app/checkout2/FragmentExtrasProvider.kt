/*
 * Supplies ViewModel creation extras on demand. Both invoke and createExtras return the hosting
 * activity's default extras whatever kind is, and they throw if the fragment is not attached to an
 * activity.
 */
package app.checkout2

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentExtrasProvider(
    private val fragment: Fragment,
    private val kind: Int,
) : () -> CreationExtras {
    fun createExtras(): CreationExtras {
        return when (kind) {
            0 -> {
                fragment.requireActivity().defaultViewModelCreationExtras
            }
            else -> {
                fragment.requireActivity().defaultViewModelCreationExtras
            }
        }
    }

    override fun invoke(): CreationExtras {
        return createExtras()
    }
}
