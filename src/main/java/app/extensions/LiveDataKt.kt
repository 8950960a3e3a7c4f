/*
 * Lets an observer receive non-null values without checking for null itself.
 */
package app.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Observes the LiveData for as long as [owner] lives, skipping null values. */
fun <T : Any> LiveData<T?>.observeNonNull(owner: LifecycleOwner, observer: (T) -> Unit) {
    // A null value reaches the LiveData observer but is not passed to observer.
    observe(owner) { value -> value?.let(observer) }
}
