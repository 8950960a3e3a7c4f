/*
 * The when has no else branch. A new SortOrder value therefore fails to compile until it is given
 * a label here.
 */
package app.filters

import com.app.tgtg.R
import filtermodel.SortOrder

/** The label of a sort order, as the sort box of the search list shows it. */
val SortOrder.titleRes: Int
    get() = when (this) {
        SortOrder.RELEVANCE -> R.string.filter_sort_relevance
        SortOrder.DISTANCE -> R.string.filter_sort_distance
        SortOrder.PRICE -> R.string.filter_sort_price
        SortOrder.RATING -> R.string.filter_sort_rating
    }
