/*
 * Supplies a ViewModel factory lazily: it uses the default factory of the owner from the lazy
 * reference when that owner provides one, and falls back to the fragment's own default factory
 * otherwise.
 */
package app.checkout

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import viewmodels.FragmentViewModelHelper

class ViewModelFactoryLambda(
        @JvmField val fragment: Fragment,
        @JvmField val owner: Lazy<ViewModelStoreOwner>,
        // tells the call sites apart; every variant builds the factory the same way
        @JvmField val variant: Int
) :
        Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory = createFactory()

    fun createFactory(): ViewModelProvider.Factory {
        // Resolving the owner here forces the Lazy, so calling this before the owner is ready
        // fails.
        val currentState = (FragmentViewModelHelper.storeOwner(owner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        return currentState
    }


}
