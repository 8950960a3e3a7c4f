package com.app.tgtg.customview.manufactureaddressfragment

import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import androidx.lifecycle.ViewModel
import app.repository.UserRepository

class ManufactureAddressFragmentViewModel(
        private val userRepository: UserRepository,
        private val repository: AnalyticsManager
) : ViewModel() {

    /**
     * The value is logged under mapKey with the event; userRepository plays no part here.
     */
    fun saveValue(event: AnalyticsEvent, mapKey: String, value: Any) {
        repository.logEventWithValue(event, mapKey, value)
    }
}
