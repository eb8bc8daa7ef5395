package app.di

import androidx.lifecycle.SavedStateHandle
import experiments.ExperimentManager

/** What one view model is built with besides the application's bindings. */
class ActivityCImpl(
    val applicationComponent: ApplicationComponent,
    val savedStateHandle: SavedStateHandle,
) {
    fun experimentManager(): ExperimentManager = ExperimentManager(applicationComponent.checkoutConfigHolderProvider.get())
}
