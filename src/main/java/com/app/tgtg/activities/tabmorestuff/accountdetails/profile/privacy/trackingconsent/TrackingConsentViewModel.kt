package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.UserRepository
import kotlinx.coroutines.launch
import model.TrackingConsent

/**
 * Holds no consent state itself; every write goes through consentState, and analytics saves go to
 * userRepository together with the region and consent version.
 */
class TrackingConsentViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val regionCode: String,
    val consentVersion: String
) : ViewModel() {

    val consentState = MutableLiveData<TrackingConsent>()

    fun consentScreenShown() {
        viewModelScope.launch {
            // A missing IS_LOGGED_IN or IS_FROM_DEEPLINK entry is passed on as null, not false.
            userRepository.saveConsentShown(
                regionCode,
                consentVersion,
                savedStateHandle.get<Boolean?>("IS_LOGGED_IN"),
                savedStateHandle.get<Boolean?>("IS_FROM_DEEPLINK"),
            )
        }
    }

    fun consentScreenAccepted() {
        viewModelScope.launch {
            userRepository.saveConsentAccepted(
                regionCode,
                consentVersion,
                savedStateHandle.get<Boolean?>("IS_LOGGED_IN"),
                savedStateHandle.get<Boolean?>("IS_FROM_DEEPLINK")
            )
        }
    }

    /** Whether analytics and marketing tracking are both allowed in the edited consent. */
    var trackingAllowed: Boolean
        get() = consentState.value?.trackingAllowed == true
        @JvmName("setTrackingAllowedValue") set(value) = setTrackingAllowed(value)

    /** Stores [consent] as the user's tracking consent; nothing happens without one. */
    fun saveTrackingConsent(consent: TrackingConsent?) {
        consent?.let { config.AppConfig.setTrackingConsent(it) }
    }

    /** [isFromAppStart] as a property, as the consent screen reads it. */
    val isFromAppStart: Boolean
        @JvmName("isFromAppStartValue") get() = isFromAppStart()

    /** Sets analytics and marketing tracking together, as the consent switch does. */
    fun setTrackingConsent(allowed: Boolean) = setTrackingAllowed(allowed)

    fun isFromAppStart(): Boolean =
        savedStateHandle.get<Boolean?>("IS_FROM_APP_START") ?: false

    fun acceptTracking() {
        // Each setter here is a no-op while consentState has no value, because of the safe call.
        consentState.value?.accepted = true
    }

    fun setTrackingAllowed(trackingAllowed: Boolean) {
        consentState.value?.trackingAllowed = trackingAllowed
    }

    fun markScreenShown() {
        consentState.value?.screenShown = true
    }

    fun recordAcceptedTime() {
        // Reads accepted, so acceptTracking must run first. Otherwise this stores 0, not a
        // timestamp.
        consentState.value?.acceptedTime = if (consentState.value?.accepted == true)  {
            System.currentTimeMillis()
        } else 0
    }

    fun recordDeclinedTime() {
        // Stamps the time only when trackingAllowed is false and stores 0 otherwise, so
        // setTrackingAllowed must run first.
        consentState.value?.declinedTime = if (consentState.value?.trackingAllowed == false) {
            System.currentTimeMillis()
        } else 0
    }
}
