/*
 * Passes a non-null impact to the fragment's updateImpact and ignores null.
 */
package app.more.clicks

import com.app.tgtg.model.remote.user.response.Impact

class ImpactObserver(
    private val fragment: MoreStuffFragment
) : (Impact?) -> Unit {

    override fun invoke(userImpact: Impact?) {

        userImpact?.let {
            fragment.updateImpact(it)
        }
    }
}
