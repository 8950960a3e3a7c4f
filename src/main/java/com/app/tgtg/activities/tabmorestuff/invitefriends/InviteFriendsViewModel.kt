/*
 * Holds the invite screen's state as LiveData the activity observes: the referral result, the
 * vouchers taken from it and a loading flag. getReferral reads the stored user and, for a user
 * with an id, fetches the me page and hands its referral to setReferral; otherwise it posts an
 * error code. It then clears the loading flag on the main thread. setReferral can also be called
 * directly with cached data, and openedFromString tells the activity which of the two paths to
 * take.
 */
package com.app.tgtg.activities.tabmorestuff.invitefriends

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import app.repository.UserRepository

import com.app.tgtg.model.remote.UserData
import com.app.tgtg.activities.main.fragments.morestuff.FragmentMoreViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.app.tgtg.model.remote.user.response.UserReferralResponse

import state.ViewState

import analytics.AnalyticsEvent
import analytics.AnalyticsManager

import common.Resource

class InviteFriendsViewModel(private val savedStateHandle: SavedStateHandle,
                             private val userRepository: UserRepository,
                             private val analytics: AnalyticsManager) : ViewModel() {

    /**
     * Holds Success with the referral, or Error with "LOGIN_ERROR" when the stored user has no id
     * and "ERROR" when the page or its referral is null.
     */
    val referralResult: MutableLiveData<Resource<UserReferralResponse>> = MutableLiveData()
    private val loadingState = MutableLiveData<Boolean>()
    val vouchers = MutableLiveData<Resource<UserReferralResponse>>()

    val loadingView: LiveData<Boolean> = loadingState

    /**
     * Suspends for the repository and network calls; the activity starts it in viewModelScope
     * right after turning loading on.
     */
    suspend fun getReferral() {
        val userInfo = userRepository.getUser()

        when (userInfo.userId != null) {
            true -> {
                // The referral state comes with the me page (kept in AppConfig as well); a page
                // that could not be fetched is reported as "ERROR".
                val mePage = FragmentMoreViewModel.MePageRepository(userRepository.apiService, userRepository).fetchMePage()
                // The error branch uses postValue, while the success branch switches to Main,
                // because setReferral writes values directly and LiveData.setValue must run on the
                // main thread.
                when (val referral = mePage?.userReferralResponse) {
                    null -> referralResult.postValue(Resource.Error("ERROR"))
                    else -> withContext(Dispatchers.Main) { setReferral(referral) }
                }
            }
            else -> referralResult.postValue(Resource.Error("LOGIN_ERROR"))
        }
        // Reached after every branch that returns normally, so the popup hides after success and
        // after both errors.
        withContext(Dispatchers.Main) { loading(false) }

    }

    /**
     * Copies profile fields from the server's user onto the stored user. Nothing happens when no
     * local user is found.
     */
    suspend fun updateLocalUserData(userDetail: UserData) {
        val currentLocMainUserData = userRepository.getUser()

        when (currentLocMainUserData.userId != null) {
            true -> {
                // Copies only these six fields; the stored user's other fields, userId among them,
                // keep their local values before the whole object is saved.
                currentLocMainUserData.let {
                    it.phoneCountryCode = userDetail.phoneCountryCode
                    it.phoneNumber = userDetail.phoneNumber
                    it.firstName = userDetail.firstName
                    it.referralRewardsEur = userDetail.referralRewardsEur
                    it.referralRewardsGbp = userDetail.referralRewardsGbp
                    it.expMailRegistered = userDetail.expMailRegistered

                    userRepository.updateUser(it)
                }

            }
            false -> {}
        }
    }

    fun setReferral(referral: UserReferralResponse) {
        // Writes synchronously, so callers must be on the main thread; onCreate and getReferral's
        // withContext both meet that. A single call fires both the referral observer and the
        // voucher observer with the same response.
        referralResult.value = Resource.Success(referral)
        // The referral's coupons are the vouchers the user can send.
        vouchers.value = Resource.Success(referral)
    }

    /**
     * Returns the "openedFrom" entry of the saved state, or null when the screen was opened
     * without it.
     */
    fun openedFromString(): String? = savedStateHandle.get<String>("openedFrom")

    fun loading(loadingNow: Boolean) {
        // Uses setValue, so like setReferral it must be called on the main thread.
        loadingState.value = loadingNow
    }

    fun sendInviteEvent() {
        analytics.logEvent(AnalyticsEvent.ACTION_SEND_INVITE)
    }

}
