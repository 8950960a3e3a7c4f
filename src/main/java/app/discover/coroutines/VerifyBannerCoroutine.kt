/*
 * Fetches the verify-banner response from the user repository and publishes it to
 * verifyBannerLiveData. On failure it only logs, so the live data keeps its previous value.
 */
package app.discover.coroutines

import androidx.activity.h_2
import com.app.tgtg.activities.tabdiscover.DiscoverViewModel
import timber.log.Timber

suspend fun verifyBannerCoroutine(viewModel: DiscoverViewModel) {
    val liveData = viewModel.verifyBannerLiveData
    try {
        val response = viewModel.userRepository.verifyBanner()
        liveData.setValue(response)
    } catch (t: Throwable) {
        Timber.e(h_2.e(t, StringBuilder("Exception Ignored: ")))
    }
}
