package app.privacy

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

/** Base of the app's dialog fragments: their view models come from the hosting activity's factory. */
open class BaseDialogFragment : DialogFragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
