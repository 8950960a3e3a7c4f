/*
 * Each change makes at most one call to onError; when getContentIfNotHandled gives null, nothing
 * is called.
 */
package app.util

import androidx.lifecycle.Observer
import common.Resource

/**
 * Hands each posted error to [onError] once; an error already handled by another observer is
 * skipped.
 */
class ErrorObserver(private val onError: (Throwable) -> Unit) : Observer<Resource<Throwable>> {
    override fun onChanged(value: Resource<Throwable>) {
        value.getContentIfNotHandled()?.let(onError)
    }
}
