package retry

import com.app.tgtg.activities.tabdiscover.DiscoverViewModel

/**
 * Retry action of a discover error state: repeats the last feed request.
 */
class RetryLoading(private val viewModel: DiscoverViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.reload()
    }
}
