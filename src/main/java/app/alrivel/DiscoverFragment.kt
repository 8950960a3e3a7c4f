/*
 * Fragment base that creates a Hilt FragmentComponentManager on first use, caches it and hands out
 * its component. It also takes its view model factory from the host activity. generatedComponent
 * may be called from any thread, and the manager is made only once.
 */
package app.alrivel

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the flow fragments hosted by an injected screen (inflating [contentLayoutId] when one is
 * given): it keeps the fragment's component,
 * built once on first use, for the Hilt bases of its subclasses; [inject] is their injection step
 * and does nothing here.
 */
abstract class DiscoverFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId), GeneratedComponentManager<Any> {

    /**
     * Volatile, so a manager set inside the lock is seen by the unlocked read in
     * generatedComponent.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private val componentLock = Any()

    override fun generatedComponent(): Any {
        // Double-checked locking: one manager per fragment, shared by every caller.
        componentManager?.let { return it.generatedComponent() }
        synchronized(componentLock) {
            // Checked again under the lock, so a caller that waited here reuses the first caller's
            // manager.
            val manager = componentManager ?: FragmentComponentManager(this).also { componentManager = it }
            return manager.generatedComponent()
        }
    }

    open fun inject() {
    }

    /** View models of the flow come from the host screen's factory, which builds the injected ones. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
