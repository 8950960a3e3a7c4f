/*
 * Fetches the me-page data from the repository and posts its impact and referral parts to the view
 * model's live data. A null response posts null to both, and postValue lets this run off the main
 * thread.
 */
package app.more.clicks

import com.app.tgtg.activities.main.fragments.morestuff.FragmentMoreViewModel
import com.app.tgtg.model.remote.user.response.MePageResponse

public suspend fun getImpactCoroutine(viewModel: FragmentMoreViewModel) {
    val mePage : MePageResponse? = viewModel.repository.fetchMePage()
    viewModel.impact.postValue(mePage?.impact)
    viewModel.userReferral.postValue(mePage?.userReferralResponse)
}
