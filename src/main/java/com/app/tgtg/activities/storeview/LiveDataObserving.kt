/*
 * A short form of LiveData.observe that uses the receiver as the lifecycle owner, so observation
 * ends when the owner is destroyed.
 */
package com.app.tgtg.activities.storeview

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Runs [action] with each value of [data] while this owner is started. */
fun <T> LifecycleOwner.observe(data: LiveData<T>, action: (T) -> Unit) {
    data.observe(this) { value -> action(value) }
}
