/*
 * Builds a Preferences DataStore whose file preferencesDataStoreFile places under the name
 * "events" in the app's files directory. Each call builds a new instance.
 */
package app.modules

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile

/**
 * Work module of the singleton component: the preferences data store in which the event
 * repository keeps its session and heartbeat times. AppComponent calls this once (a singleton
 * binding), as a data store file may have only one instance per process.
 */
class WorkModule {
    fun provideDataStore(context: Context): DataStore<Preferences> =
        PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("events") }
}
