/*
 * Finds the Application behind a Context and creates preferences DataStores.
 */
package support

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import corruption.CorruptionHandler
import java.io.File
import kotlinx.coroutines.CoroutineScope
import store.AuthDataStore

object ContextHelper {
    /** Returns the Application that [context] belongs to, unwrapping context wrappers. */
    @JvmStatic
    fun getApplication(context: Context): Application {
        // The usual case returns here; the loop below runs only when applicationContext is not an
        // Application.
        val applicationContext = context.applicationContext
        if (applicationContext is Application) return applicationContext
        var current: Context = context
        // Walks baseContext from wrapper to wrapper. The first context that is not a wrapper ends
        // the walk, and the call then throws IllegalStateException.
        while (current is ContextWrapper) {
            if (current is Application) return current
            current = current.baseContext
        }
        throw IllegalStateException("Could not find an Application in the given context: $context")
    }

    /**
     * Forwards to PreferenceDataStoreFactory.create. DataStore allows only one active instance per
     * file, so each file's store must be created once and shared.
     */
    @JvmStatic
    fun createDataStore(
        corruptionHandler: CorruptionHandler,
        migrations: List<DataMigration<Preferences>>,
        scope: CoroutineScope,
        produceFile: () -> File
    ): AuthDataStore = PreferenceDataStoreFactory.create(corruptionHandler, migrations, scope, produceFile)
}
