/*
 * Reloads discover items only when getContentIfNotHandled returns non-null content; a null event
 * or null content does nothing.
 */
package app.discover2

import common.Resource

internal class ViewEventLambda(private val f: DiscoverFragment) : (Resource<Unit>?) -> Unit {
    override fun invoke(event: Resource<Unit>?) {
        if (event != null) {
            val t = event.getContentIfNotHandled()
            if (t != null) {
                f.loadDiscoverItems()
            }
        }
    }
}
