/*
 * Gives Java callers a ViewModel's lifecycle-bound coroutine scope under three static names, all
 * resolving through getScope, plus a cast of a lazily resolved owner.
 */
package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope as lifecycleViewModelScope

object FragmentViewModelHelper {
    @JvmStatic
    fun getScope(viewModel: ViewModel): CoroutineScope = viewModel.lifecycleViewModelScope

    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = getScope(viewModel)

    /** The owner a `viewModels { owner }` lookup resolved to. */
    @JvmStatic
    fun storeOwner(owner: Lazy<*>): ViewModelStoreOwner = owner.value as ViewModelStoreOwner

    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = getScope(viewModel)
}
