package androidx.databinding

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import common.Resource
import events.observeEvent

/**
 * App helpers that the code reaches under this merged name.
 */
object a_2 {

    /** [observeEvent] in static form: `s(liveData, owner) { content -> ... }`. */
    @JvmStatic
    fun <T : Any> s(liveData: LiveData<out Resource<T?>?>, owner: LifecycleOwner, observer: (T) -> Unit) =
        liveData.observeEvent(owner, observer)
}
