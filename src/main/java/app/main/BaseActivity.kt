package app.main

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityComponent
import app.di.ComponentBuilder
import app.di.ViewModelFactory
import com.app.tgtg.MainApplication

/**
 * Base of the app's activities: it builds the activity's component from the application component,
 * and its view models through the app's factory.
 */
abstract class BaseActivity(contentLayoutId: Int) : AppCompatActivity(contentLayoutId) {
    private var component: ActivityComponent? = null

    abstract fun inject()

    fun generatedComponent(): Any = component ?: run {
        val builder = (application as MainApplication).component.lazyProviderZero.get() as ComponentBuilder
        builder.activity(this).also { component = it }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory((application as MainApplication).component, super.defaultViewModelProviderFactory)
}
