package com.app.tgtg.activities.alrivel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.alrivel.countriesListCoroutine
import app.alrivel.emailOnNextCoroutine
import com.app.tgtg.R
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import common.Resource
import app.repository.ServiceBundle
import app.repository.UserRepository
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.requests.SelfOnboardRequest

class AlriVelViewModel(
        val appRepository: ServiceBundle,
        val userRepository: UserRepository
): ViewModel() {

    val navigationEvent = MutableLiveData<Resource<Int>>()
    var country: Country? = null
    var storeName: String? = null
    val errorEvent = MutableLiveData<Resource<Throwable>>()
    val loadingEvent = MutableLiveData<Resource<Boolean>>()
    val lazyLiveData = lazy { MutableLiveData<ArrayList<Country>>() }
    /** The countries the store can be in, published by fetchCountryList. */
    val countryListData by lazyLiveData
    val emailText = MutableLiveData<String>()
    val phoneNumberText = MutableLiveData<String>()
    val countryCodeText = MutableLiveData<String>()

    init {
        // Prefill the fields from the stored user
        emailText.value = userRepository.getUser()?.email ?: ""
        phoneNumberText.value = userRepository.getUser()?.phoneNumber ?: ""

        val userCountry = userRepository.getUser()?.phoneCountryCode
        // A null or blank stored code falls back to the settings suggestion, which can itself be
        // null.
        countryCodeText.value = if (userCountry == null || userCountry.isBlank()) {
            userRepository.getUserSettings()?.phoneCountryCodeSuggestion
        } else {
            userRepository.getUser()?.phoneCountryCode
        }
    }

    val busyEvent = MutableLiveData<Resource<Boolean>>()

    suspend fun checkStoreSetup(): Boolean {
        // Returns false, without posting an error, when either the country ISO or the store name
        // is missing.
        return country?.iso?.let { iso ->
            storeName?.let { storeName ->
                try {
                    userRepository.remoteClient.selfOnboard(SelfOnboardRequest(iso, storeName))

                    // The user is refreshed before the settings are fetched, so the store URL
                    // checked below reflects the new store.
                    userRepository.refresh()

                    val user = userRepository
                        .loadSettings()

                    // Setup counts as done only when the fetched settings carry a non-blank store
                    // URL.
                    user.myStoreUrl.isNullOrBlank().not()
                } catch (ex: Throwable) {
                    errorEvent.postValue(Resource(ex))
                    false
                }
            }
        } ?: false
    }

    /**
     * Returns null when the update throws, after clearing loading and posting the error.
     */
    suspend fun savePhoneNumber(user: UserData) = try {
        userRepository.updateUser(user)
    } catch (ex: Throwable) {
        loadingEvent.postValue(Resource(false))
        errorEvent.postValue(Resource(ex))
        null
    }

    /** Keeps the store name and moves on to the email step. */
    fun nameOnNext(name: String) {
        storeName = name
        navigationEvent.value = Resource(R.id.action_alriVelNameFragment_to_alriVelEmailFragment)
    }

    /**
     * Moves on to the phone step; a changed address is saved on the user first, with loading shown
     * while it is sent.
     */
    fun emailOnNext(email: String) {
        val user = userRepository.getUser()
        if (email == user.email) {
            navigationEvent.value = Resource(R.id.action_alriVelEmailFragment_to_alriVelPhoneFragment)
            return
        }
        loadingEvent.value = Resource(true)
        user.email = email
        viewModelScope.launch {
            emailOnNextCoroutine(this@AlriVelViewModel, user)
        }
    }

    /** Publishes the countries on countryListData and preselects the user's country. */
    fun fetchCountryList() {
        countriesListCoroutine(this)
    }

    companion object {
        /**
         * Saves [user] (the stored user when null) for a caller that drives the coroutine itself
         * with [continuation]; answers the saved user, null after a failure, or
         * COROUTINE_SUSPENDED while the update is on its way.
         */
        fun updateUserData(viewModel: AlriVelViewModel, user: UserData?, continuation: Continuation<Any?>): Any? =
            (suspend { viewModel.savePhoneNumber(user ?: viewModel.userRepository.getUser()) })
                .startCoroutineUninterceptedOrReturn(continuation)
    }
}
