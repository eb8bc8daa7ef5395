package base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.ViewModelFactory
import com.app.tgtg.MainApplication

/**
 * Base of the app's injected fragments. injectionId names the fragment in the component; its view
 * models come from the app's factory.
 */
abstract class BaseFragment(val injectionId: Int) : Fragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory(
            (requireActivity().application as MainApplication).component,
            super.defaultViewModelProviderFactory
        )
}
