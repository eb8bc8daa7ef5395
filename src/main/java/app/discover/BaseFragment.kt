package app.discover

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.data.UserDataManager
import app.di.MyFragmentFactory
import app.di.ViewModelFactory
import app.navigation.Destination

/** Base of the main tabs' fragments: their view models come from the app's factory. */
abstract class BaseFragment : Fragment() {

    /** The screen this fragment shows, as the navigation knows it. */
    abstract fun getScreenName(): Destination

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Field injection of the fragments built on this base.
        if (this is DiscoverFragment) {
            myFragmentFactory = MyFragmentFactory()
            userDataManager = UserDataManager()
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory(
            (requireActivity().application as com.app.tgtg.MainApplication).component,
            super.defaultViewModelProviderFactory,
        )
}
