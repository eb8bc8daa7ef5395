package app.discover

import android.content.Context
import app.data.UserDataManager
import app.di.MyFragmentFactory
import app.navigation.Destination

/** Base of the main tabs' fragments: their view models come from the app's factory. */
abstract class BaseFragment : base.BaseFragment() {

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
}
