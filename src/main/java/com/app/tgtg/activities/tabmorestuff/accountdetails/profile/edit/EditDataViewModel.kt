/*
 * Backs the profile edit screen. Each piece of screen state is a MutableLiveData kept for writes,
 * with a LiveData getter that hands the same object out read-only. The repository calls are
 * suspend functions that catch exceptions and post them to the error stream instead of throwing
 * them. sendUserDataToServer chains them in viewModelScope: it fetches the user data, saves it and
 * reloads settings, then flags success. If an exception is thrown, it records the error, flags
 * failure and runs the caller's runnable. The loading flag is raised before the launch and lowered
 * when the job ends.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit

import analytics.AnalyticsManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.order.AppSettingsManager
import com.app.tgtg.model.remote.UserData
import app.editdata.ui.EmailChangeContinuation
import app.editdata.ui.EmailStatusContinuation
import app.editdata.state.EmailChangeEvent
import app.editdata.state.EmailStatusState
import kotlinx.coroutines.launch
import app.repository.UserRepository

class EditDataViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val settingsRepository: AnalyticsManager,
    private val countriesCache: AppSettingsManager
) : ViewModel() {
    /**
     * The getter returns the backing object itself, only typed as LiveData, so observers never get
     * a separate copy.
     */
    val mutableState = MutableLiveData<EmailChangeEvent>()
    val state: LiveData<EmailChangeEvent>
        get() = mutableState

    val mutableSaveResult = MutableLiveData<EmailStatusState>()
    val saveResult: LiveData<EmailStatusState>
        get() = mutableSaveResult

    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = mutableLoading

    val mutableError = MutableLiveData<Throwable>()
    val error: LiveData<Throwable>
        get() = mutableError

    val mutableSaveFailed = MutableLiveData<Boolean>()
    val saveFailed: LiveData<Boolean>
        get() = mutableSaveFailed

    private val mutableSaveSucceeded = MutableLiveData<Boolean>()
    val saveSucceeded: LiveData<Boolean>
        get() = mutableSaveSucceeded

    var draftFirstValue: String = ""
    var draftSecondValue: String = ""
    var draftThirdValue: String = ""

    // Uses the cached settings when present, otherwise fetches them
    suspend fun loadSortedCountries() =
        if (userRepository.appSettingsManager.getAppSettings().sortedCountries.isEmpty()) {
            userRepository.remoteClient.fetchAppSettings()
        } else {
            userRepository.appSettingsManager.getAppSettings()
        }.sortedCountries

    /**
     * Failures are reported through error rather than thrown, so callers carry on after this
     * returns.
     */
    suspend fun loadAppSettings() {
        try {
            userRepository.loadSettings()
        } catch (e: Exception) {
            mutableError.value = e
        }
    }

    suspend fun saveUserData(userData: UserData) {
        try {
            userRepository.updateUser(userData)
        } catch (e: Exception) {
            mutableError.value = e

        }
    }


    /**
     * Runs the same settings load as loadAppSettings, with the same error reporting.
     */
    suspend fun saveUserPreferences() {
        try {
            userRepository.loadSettings()
        } catch (e: Exception) {
            mutableError.value = e

        }
    }

    fun setSource(source: Int) {
        // The continuation object is the coroutine body, and launching it in viewModelScope
        // cancels it when the view model is cleared.
        viewModelScope.launch(block = EmailStatusContinuation(this, source, null))
    }

    fun changeEmail(newEmail: String, source: Int) {
        viewModelScope.launch(block = EmailChangeContinuation(this, newEmail, source, null))
    }

    fun sendUserDataToServer(runnable: Runnable) {
        // Reset before launching so the flag is true only when this attempt failed.
        mutableSaveFailed.value = false
        mutableLoading.value = true

        viewModelScope.launch {
            runCatching {
                val userData = userRepository.getUserData()
                saveUserData(userData)
                saveUserPreferences()
                // Reached only when the preceding calls returned without throwing.
                mutableSaveSucceeded.value = true
            }.onFailure { e ->
                mutableError.value = e
                mutableSaveFailed.value = true
                runnable.run()
            }
        }.invokeOnCompletion {
            // Completion fires on success, failure and cancellation, so loading is cleared in
            // every case.
            mutableLoading.value = false
        }
    }

}
