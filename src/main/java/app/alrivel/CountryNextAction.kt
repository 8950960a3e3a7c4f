/*
 * Runs as the country screen's next action. It shows loading and runs checkStoreSetup in
 * viewModelScope. When that returns true it logs the signup-complete event, then clears loading
 * and posts the result in busyEvent.
 */
package app.alrivel

import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import com.app.tgtg.activities.alrivel.AlriVelCountryFragment
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import common.Resource

class CountryNextAction(
    val fragment: AlriVelCountryFragment
) : () -> Unit {
    override fun invoke() {
        val model = fragment.viewModel
        model.loadingEvent.value = Resource(true)

        model.country?.iso

        model.viewModelScope.launch {
            // checkStoreSetup suspends; a true result marks every signup step as finished.
            val areAllStepsComplete = model.checkStoreSetup()
            if (areAllStepsComplete) {
                AnalyticsManager.logEvent2(AnalyticsEvent.ACTION_STORE_SIGNUP_COMPLETE)
            }
            model.loadingEvent.value = Resource(false)
            // Loading is cleared before busyEvent is set, and it is set for both true and false
            // results.
            model.busyEvent.value = Resource(areAllStepsComplete)

        }
    }
}
