/*
 * Passes a non-null referral response to the fragment's updateReferralSection and ignores null.
 */
package app.more.clicks

import com.app.tgtg.model.remote.user.response.UserReferralResponse

class ReferralObserver(
    private val fragment: MoreStuffFragment
) : (UserReferralResponse?) -> Unit {

    override fun invoke(referral: UserReferralResponse?) {
        referral?.let {
            fragment.updateReferralSection(it)
        }
    }
}
