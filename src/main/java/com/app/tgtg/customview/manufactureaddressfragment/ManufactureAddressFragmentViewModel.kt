package com.app.tgtg.customview.manufactureaddressfragment

import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import androidx.lifecycle.ViewModel
import app.repository.UserRepository

class ManufactureAddressFragmentViewModel(
        val userRepository: UserRepository,
        private val repository: AnalyticsManager
) : ViewModel() {

    /**
     * The value is logged under mapKey with the event; userRepository plays no part here.
     */
    fun saveValue(event: AnalyticsEvent, mapKey: String, value: Any) {
        repository.logEventWithValue(event, mapKey, value)
    }

    /** The analytics the address form reports to. */
    val analytics: AnalyticsManager
        get() = repository

    /** Logs [event] with what happened ([action]) and the names of the fields concerned. */
    fun saveValue(event: AnalyticsEvent, action: String, valueList: List<String>) {
        repository.trackEvent(event, mapOf("Action" to action, "Fields" to valueList))
    }
}
