package app.discover.item

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.ViewModelFactory
import app.navigation.Destination
import com.app.tgtg.MainApplication
import impressions.ImpressionHelper

/** Base of the favourites tab: its view models come from the app's factory and it is field-injected on attach. */
abstract class PaymentStateMapping : Fragment() {

    /** The screen this fragment shows, as the navigation knows it. */
    abstract fun getScreen(): Destination

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (this is FavoritesFragment) impressionHelper = ImpressionHelper()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory(
            (requireActivity().application as MainApplication).component,
            super.defaultViewModelProviderFactory,
        )
}
