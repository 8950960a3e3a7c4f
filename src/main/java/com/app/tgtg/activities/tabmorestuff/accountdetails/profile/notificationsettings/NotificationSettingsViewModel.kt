/*
 * Backs the notification settings screen. It checks whether the system allows the app's
 * notifications and copies that into the user's stored push opt-in. It loads the daily reminder
 * while loading reports progress, and saveSettings writes back the newsletter choice and the
 * reminder. newsletterOptIn and dailyReminder are plain fields that the screen edits; saveSettings
 * compares them with stored values and sends only what changed.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings

import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.auth.Analytics
import com.app.tgtg.model.remote.DailyReminder
import com.app.tgtg.model.remote.user.response.DailyReminderRequestResponse
import config.AppConfig
import kotlinx.coroutines.launch
import app.repository.UserRepository
import androidx.lifecycle.viewModelScope

class NotificationSettingsViewModel(
    private val userRepository: UserRepository,
    private val analytics: AnalyticsManager,
    private val reminderRepository: Analytics,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading
    var newsletterOptIn = false
    var dailyReminder: DailyReminder? = null

    fun arePushNotificationsEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    fun brzUpdatePushOptIn(context: Context) {
        val systemOptIn = arePushNotificationsEnabled(context = context)
        // Only a mismatch is acted on: notifications blocked in the system while the stored
        // setting is true logs Opt_Out and stores false.
        if (systemOptIn != userRepository.getUserSettings().wantsPushNotifications()) {
            analytics.logEventWithValue(
                eventName = AnalyticsEvent.ACTION_CHANGE_PUSH_OPTIN,
                keyObject = "Answer",
                valueObject = (if (systemOptIn) "Opt-In" else "Opt_Out"),
            )
            viewModelScope.launch {
                userRepository.setPushOptIn(systemOptIn)
            }
        }
    }

    suspend fun fetchData() {
        // postValue allows this call from a background coroutine; if getDailyReminder throws, the
        // exception reaches the caller before loading is posted false.
        mutableLoading.postValue(true)
        dailyReminder = userRepository.getDailyReminder()
        mutableLoading.postValue(false)
    }

    fun getDeeplinkParameters(): HashMap<String, String>? {
        // Null when the key is absent; the cast is unchecked, so the map's key and value types are
        // not verified.
        return savedStateHandle["deeplinkParametersMap"] as HashMap<String, String>?
    }

    suspend fun saveSettings() {
        val wantsNewsletter = newsletterOptIn
        if (userRepository.getUserSettings().wantsNewsletter() != wantsNewsletter) {
            AppConfig.markSettingsChanged(true)
            analytics.logEventWithValue(
                eventName = AnalyticsEvent.ACTION_CHANGE_EMAIL_OPTIN,
                keyObject = "Answer",
                valueObject = (if (newsletterOptIn) "Opt-In" else "Opt_Out"),
            )
            userRepository.setNewsletterOptIn(wantsNewsletter)
        }

        // Compared by equality with the saved copy, so an unchanged reminder sends no request; the
        // server's reply then replaces dailyReminder.
        if (AppConfig.getSavedDailyReminder() != dailyReminder) {
            dailyReminder =
                userRepository.updateDailyReminder(
                    DailyReminderRequestResponse(
                        dailyReminder = dailyReminder,
                    ),
                )
        }
    }
}
