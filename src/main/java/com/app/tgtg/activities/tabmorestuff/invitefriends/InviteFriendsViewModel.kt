package com.app.tgtg.activities.tabmorestuff.invitefriends

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import app.repository.UserRepository

import com.app.tgtg.model.remote.user.response.UserDetailsResponse
import com.app.tgtg.model.remote.user.response.UserReferralResponse

import state.ViewState

import analytics.AnalyticsEvent
import analytics.AnalyticsManager

import common.Resource

class InviteFriendsViewModel(private val savedStateHandle: SavedStateHandle,
                             private val userRepository: UserRepository,
                             private val analytics: AnalyticsManager) : ViewModel() {

    val referralResult: MutableLiveData<Resource<UserReferralResponse>> = MutableLiveData()
    private val loadingState = MutableLiveData<Boolean>()
    val vouchers = MutableLiveData<Resource<ViewState>>()

    val loadingView: LiveData<Boolean> = loadingState

    suspend fun getReferral() {
        val userInfo = userRepository.getUser()

        // A local user lookup that doesn't succeed is reported as "LOGIN_ERROR". No referral
        // request is made.
        when (userInfo is Resource.Success) {
            true -> {
                val accessToken: String = userInfo.data?.accessToken ?:""
                val referralCode: String = userInfo.data?.code ?: ""

                // An empty local code means the stored user is incomplete. The user details are
                // fetched first and saved locally, then the referral is requested with the token
                // from those details.
                when (referralCode.isNotEmpty()) {
                    true -> {
                        userRepository.getUserReferral(accessToken).let { resource -> when(resource){
                            is Resource.Success -> resource.data?.let { data -> setReferral(data) }
                            is Resource.Error -> referralResult.postValue(resource)
                        } }


                    }
                    false -> {
                        userRepository.getUserDetails(accessToken).let { resource -> when(resource) {
                            is Resource.Success -> {
                                // This throws if a Success carries null data.
                                updateLocalUserData(resource.data!!)
                                userRepository.getUserReferral(resource.data?.accessToken ?: "").let { resourceReferral ->
                                    when(resourceReferral) {
                                        is Resource.Success -> resourceReferral.data?.let { data -> setReferral(data) }
                                        is Resource.Error -> referralResult.postValue(resourceReferral) }
                                }

                            }
                            is Resource.Error -> referralResult.postValue(Resource.Error("ERROR"))
                            else -> {}
                        } }
                    }
                }
            }
            else -> referralResult.postValue(Resource.Error("LOGIN_ERROR"))
        }

    }

    /**
     * Copies profile fields from the server response onto the stored user. Nothing happens when no
     * local user is found.
     */
    suspend fun updateLocalUserData(userDetail: UserDetailsResponse) {
        val currentLocMainUserData = userRepository.getUser()

        when (currentLocMainUserData is Resource.Success) {
            true -> {
                // Rewards in "Rm" come from the first referrer flagged isServer. The !! throws if
                // there is none.
                val referrer = userDetail.referral!!.referrers.find { it.isServer }
                val user = userDetail.user

                currentLocMainUserData.data!!.let {
                    it.phone = user!!.phone
                    it.code = user.code
                    it.firstName = user.firstName
                    it.referralRewardsEur = user.referralRewardsEur
                    it.referralRewardsGbp = user.referralRewardsGbp
                    it.referralRewardsRm = referrer!!.referralRewardsRm
                    it.expMailRegistered = user.expMailRegistered

                    userRepository.updateUser(it)
                }

            }
            false -> {}
        }
    }

    fun setReferral(referral: UserReferralResponse) {
        // This sets the value synchronously, so it must run on the main thread. viewModelScope's
        // default dispatcher is the main thread.
        referralResult.value = Resource(referral)
    }

    /**
     * Reads the "openedFrom" entry of the saved state. It is null when absent.
     */
    fun openedFromString(): String? = savedStateHandle.get<String>("openedFrom")

    fun loading(loadingNow: Boolean) {
        loadingState.value = loadingNow
    }

    fun sendInviteEvent() {
        analytics.logEvent(AnalyticsEvent.ACTION_SEND_INVITE)
    }

}
