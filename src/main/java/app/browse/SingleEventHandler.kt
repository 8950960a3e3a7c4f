package app.browse

import common.Resource

/**
 * Handles single-event wrappers used in the browse flow.
 *
 * Ensures that the event is only processed once
 * and triggers a delayed refresh of data when applicable.
 */
class SingleEventHandler(
    private val fragment: BrowseFragment
) : (Resource<*>?) -> Unit {
    override fun invoke(resource: Resource<*>?) {
        // A null resource, or one already consumed, yields null here, so only the first delivery
        // triggers the refresh.
        resource?.getContentIfNotHandled()?.let {
            fragment.refreshWithDelay(1000L)
        }
    }
}
