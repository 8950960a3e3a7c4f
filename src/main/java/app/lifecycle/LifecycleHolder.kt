/*
 * Provides a Lifecycle that is permanently RESUMED, for observers whose work runs for the whole
 * process rather than for one screen. Adding an observer replays create, start and resume
 * synchronously, in that order. Observers are not stored, so no later event ever reaches them.
 */
package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver

/**
 * The lifecycle of work that is not tied to a screen: it is always resumed, so an observer gets its
 * create, start and resume calls as soon as it is added and never a stop.
 */
object LifecycleHolder {

    /**
     * Passed as the source owner in every replayed callback.
     */
    private val owner = LifecycleOwnerImpl()

    @JvmField
    val lifecycle: Lifecycle = object : Lifecycle() {
        // This value never changes, so a check such as isAtLeast(STARTED) always passes.
        override val currentState: State
            get() = State.RESUMED

        override fun addObserver(observer: LifecycleObserver) {
            // DefaultLifecycleObserver is tested first, so an observer that implements both
            // interfaces gets only the three method calls and no events.
            when (observer) {
                is DefaultLifecycleObserver -> {
                    observer.onCreate(owner)
                    observer.onStart(owner)
                    observer.onResume(owner)
                }
                is LifecycleEventObserver -> {
                    observer.onStateChanged(owner, Event.ON_CREATE)
                    observer.onStateChanged(owner, Event.ON_START)
                    observer.onStateChanged(owner, Event.ON_RESUME)
                }
                else -> throw IllegalArgumentException("$observer must implement DefaultLifecycleObserver or LifecycleEventObserver.")
            }
        }

        override fun removeObserver(observer: LifecycleObserver) {
            // Observers are not kept (the state never changes), so there is nothing to remove.
        }

        override fun toString() = "LifecycleHolder.lifecycle"
    }
}
