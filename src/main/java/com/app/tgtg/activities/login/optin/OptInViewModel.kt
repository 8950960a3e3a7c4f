package com.app.tgtg.activities.login.optin

import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.optin.OptInMode
import app.order.LocationHelper
import app.repository.UserRepository
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * State of the opt-in screen: stores the user's newsletter or push choice on the account and says
 * which step of the sign-up or login flow comes after it.
 */
class OptInViewModel(
    private val locationManager: LocationHelper,
    private val userRepository: UserRepository,
    private val analytics: AnalyticsManager,
    private val notificationManager: NotificationManagerCompat,
) : ViewModel() {

    /** What the screen asks for: "newsletter" or "push". */
    var optInType: String = TYPE_NEWSLETTER

    var optInMode: OptInMode = OptInMode.LOGIN

    /** True while a choice is being saved. */
    val loading = MutableLiveData(false)

    /** The next step once the choice is saved (or failed to save). */
    val nextStep = MutableLiveData<Step?>()

    enum class Step { PUSH_OPT_IN, LOCATION, HOME }

    fun isNewsletter(): Boolean = optInType == TYPE_NEWSLETTER

    fun areNotificationsEnabled(): Boolean = notificationManager.areNotificationsEnabled()

    /**
     * Saves the choice for the shown opt-in; a failed save is logged and the flow goes on, since
     * the choice can be changed later in the notification settings.
     */
    fun saveChoice(optIn: Boolean) {
        val newsletter = isNewsletter()
        loading.value = true
        viewModelScope.launch {
            try {
                if (newsletter) {
                    userRepository.setNewsletterOptIn(optIn)
                    analytics.logEventWithValue(AnalyticsEvent.ACTION_CHANGE_EMAIL_OPTIN, "Opt_In", optIn)
                } else {
                    userRepository.setPushOptIn(optIn)
                    analytics.logEventWithValue(AnalyticsEvent.ACTION_CHANGE_PUSH_OPTIN, "Opt_In", optIn)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
            loading.value = false
            nextStep.value = stepAfter(newsletter)
        }
    }

    /**
     * After the newsletter question comes the push question when notifications are off, then the
     * location picker when the location permission is missing, then the home screen.
     */
    fun stepAfter(newsletter: Boolean): Step =
        if (newsletter && !areNotificationsEnabled()) {
            Step.PUSH_OPT_IN
        } else if (!locationManager.hasLocationPermission()) {
            Step.LOCATION
        } else {
            Step.HOME
        }

    companion object {
        const val TYPE_NEWSLETTER = "newsletter"
        const val TYPE_PUSH = "push"
    }
}
