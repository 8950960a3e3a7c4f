/*
 * Declares the entry point through which a view model component exposes its view model providers,
 * looked up by fully qualified class name.
 */
package app.lifecycle

import androidx.lifecycle.ViewModel
import javax.inject.Provider

/**
 * Entry points of the view model component.
 */
object ViewModelFactoryHolder {
    /**
     * The providers of the view models of one view model component, keyed by the view model's
     * fully qualified class name.
     */
    interface ViewModelsEntry {
        val viewModelKeys: Map<String, Provider<ViewModel>>
    }
}
