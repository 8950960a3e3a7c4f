/*
 * Backs the Me tab. MePageRepository fetches the me page, retrying once after a token refresh, and
 * saves the returned impact and referral in AppConfig. getImpact hands this view model to
 * getImpactCoroutine, which publishes into the impact and userReferral LiveData. isCustomerMode
 * reads a flag from the stored user settings.
 */
package com.app.tgtg.activities.main.fragments.morestuff

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.Analytics
import app.auth.TokenUtil
import app.more.clicks.getImpactCoroutine
import app.remote.api.RemoteApiService
import app.repository.UserRepository
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.user.response.Impact
import com.app.tgtg.model.remote.user.response.MePageResponse
import com.app.tgtg.model.remote.user.response.UserReferralResponse
import config.AppConfig
import id.hasStatusCode
import logging.Logger2 as Logger

/**
 * The Me tab: the user's impact and referral state from the me page, the links of the app
 * settings, and whether the user may switch between customer and store mode.
 */
class FragmentMoreViewModel(
    val userRepository: UserRepository,
    /** Screen and action events of the tab. */
    val tracker: AnalyticsManager,
    val experiments: Analytics,
) : ViewModel() {

    /** The me page and the app settings, as the Me tab reads them. */
    class MePageRepository(
        private val apiService: RemoteApiService,
        private val userRepository: UserRepository,
    ) {
        /**
         * The me page, or null when it could not be fetched. A 401 refreshes the token and asks
         * once more. The impact and referral that came back are kept, so the tab shows them at
         * once next time.
         */
        suspend fun fetchMePage(): MePageResponse? {
            return try {
                // The token is checked before the first request; a failure here is caught by the
                // outer catch and ends in null.
                TokenUtil.validateToken()
                val mePage = try {
                    apiService.fetchMePage()
                } catch (e: Exception) {
                    // A retry happens only for a 401 after a successful token refresh, and only
                    // once; any other error, or a failed refresh, is rethrown to the outer catch,
                    // as is a failure of the retry itself.
                    if (e.hasStatusCode(401) && TokenUtil.refreshToken()) {
                        apiService.fetchMePage()
                    } else {
                        throw e
                    }
                }
                // Each value is saved only when present, so a missing impact or referral leaves
                // the previously saved value in place.
                mePage.impact?.let { AppConfig.saveImpact(it) }
                mePage.userReferralResponse?.let { AppConfig.saveReferral(it) }
                mePage
            } catch (e: Exception) {
                // Every failure ends here as a warning and a null result; callers never receive
                // the exception.
                Logger.warn("fetchMePage failed: $e")
                null
            }
        }

        /**
         * Read from the user repository's settings manager; no request is made.
         */
        fun getAppSettings(): AppSettings = userRepository.appSettingsManager.getAppSettings()
    }

    /**
     * Built from the user repository's own API service.
     */
    val repository = MePageRepository(userRepository.apiService, userRepository)

    val impact = MutableLiveData<Impact?>()

    val userReferral = MutableLiveData<UserReferralResponse?>()

    /** Users with a store can switch the app between customer and store mode. */
    fun isCustomerMode(): Boolean = userRepository.getUserSettings().isBusiness

    /** Fetches the me page and publishes its impact and referral. */
    suspend fun getImpact() {
        getImpactCoroutine(this)
    }
}
