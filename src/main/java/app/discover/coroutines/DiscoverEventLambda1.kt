/*
 * Signals a Discover refresh by posting Unit to the view model's refreshTrigger each time it is
 * invoked.
 */
package app.discover.coroutines

import com.app.tgtg.activities.tabdiscover.DiscoverViewModel

class DiscoverEventLambda1(val viewModel: DiscoverViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.refreshTrigger.postValue(Unit)
    }
}
