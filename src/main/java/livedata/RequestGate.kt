package livedata

import androidx.lifecycle.MutableLiveData
import navigation.ScreenEvent

/** The screens a view model asks its screen to open; the screen observes it and starts them. */
class RequestGate : MutableLiveData<ScreenEvent>()
