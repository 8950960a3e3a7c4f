/*
 * Delivery follows the owner's lifecycle: events reach observer only while owner is at least
 * started, the subscription ends when owner is destroyed, and a null value is passed over.
 */
package events

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import common.Resource

/**
 * Observes a LiveData of single-use [Resource] events: [observer] gets each event's content once,
 * the first time it is delivered; events already handled or without content are skipped.
 */
fun <T : Any> LiveData<out Resource<T?>?>.observeEvent(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner) { resource -> resource?.getContentIfNotHandled()?.let(observer) }
}
