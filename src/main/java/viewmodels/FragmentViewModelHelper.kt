package viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope as lifecycleViewModelScope

object FragmentViewModelHelper {
    @JvmStatic
    fun getScope(viewModel: ViewModel): CoroutineScope = viewModel.lifecycleViewModelScope

    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = getScope(viewModel)

    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = getScope(viewModel)
}
