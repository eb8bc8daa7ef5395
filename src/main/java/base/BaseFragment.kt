package base

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.ViewModelFactory
import app.discover.SearchFragment
import com.app.tgtg.MainApplication
import impressions.ImpressionHelper

/**
 * Base of the app's injected fragments. injectionId names the fragment in the component (0 for
 * those it does not name); its view models come from the app's factory.
 */
abstract class BaseFragment(val injectionId: Int = 0) : Fragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Field injection of the fragments built on this base.
        if (this is SearchFragment) {
            impressionHelper = (context.applicationContext as MainApplication).component.impressionHelperProvider.get() as ImpressionHelper
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory(
            (requireActivity().application as MainApplication).component,
            super.defaultViewModelProviderFactory
        )
}
