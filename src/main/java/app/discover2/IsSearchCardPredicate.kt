/*
 * Matches only SearchAndFilterCardView values; used to find the search card among list children.
 */
package app.discover2

import app.discover.SearchAndFilterCardView

internal object IsSearchCardPredicate : (Any?) -> Boolean {

    override fun invoke(value: Any?): Boolean = value is SearchAndFilterCardView
}
