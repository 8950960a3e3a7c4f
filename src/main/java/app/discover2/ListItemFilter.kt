/*
 * Matches only SearchAndFilterCardView instances, so null and any other value give false.
 */
package app.discover2

import app.discover.SearchAndFilterCardView

object ListItemFilter : (Any?) -> Boolean {

    override fun invoke(p: Any?) = p is SearchAndFilterCardView
}
