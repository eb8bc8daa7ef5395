package viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope

/** The view model's own scope, cancelled when it is cleared. */
val ViewModel.viewModelScope: CoroutineScope
    get() = FragmentViewModelHelper.getScope(this)
