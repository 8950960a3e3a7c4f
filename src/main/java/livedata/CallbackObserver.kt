/*
 * Turns a LiveData of Resource into a plain callback. getContentIfNotHandled returns null after
 * its first read, and onResult is then skipped.
 */
package livedata

import androidx.lifecycle.Observer
import common.Resource

/**
 * Observes one-time results: [onResult] runs with the content of each [Resource] the first time it
 * is delivered, so a screen that is recreated does not handle the same result again.
 */
class CallbackObserver<T>(private val onResult: (T) -> Unit) : Observer<Resource<T>> {
    override fun onChanged(value: Resource<T>) {
        value.getContentIfNotHandled()?.let(onResult)
    }
}
