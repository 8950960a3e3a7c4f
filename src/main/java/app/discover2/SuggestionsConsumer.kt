/*
 * Puts search suggestions into the search adapter under a heading row that names a maximum
 * distance; an empty list leaves the adapter untouched.
 */
package app.discover2

import androidx.activity.q_2
import app.discover.browse.SearchMaxDistanceItem as MaxDistanceRow
import com.app.tgtg.R
import java.util.ArrayList
import java.util.Arrays
import com.mikepenz.fastadapter.GenericItem

internal class SuggestionsConsumer(private val discoverFragment: SearchFragment) : (ArrayList<GenericItem>) -> Unit {
    override fun invoke(list: ArrayList<GenericItem>) {
        if (list.isNotEmpty()) {
            val fragment = discoverFragment
            val searchAdapter = fragment.searchAdapter
            val maxDistance: String
            // Distance is shown in miles or in kilometres
            if (q_2.x0()) {
                val maxDistanceString = fragment.getString(R.string.discover_search_max_distance_suggestions_mi)
                maxDistance = String.format(maxDistanceString, 20)
            } else {
                val maxDistanceString = fragment.getString(R.string.discover_search_max_distance_suggestions_km)
                maxDistance = String.format(maxDistanceString, 30)
            }
            val row = MaxDistanceRow(maxDistance)
            // set replaces whatever the item adapter held with just this row, and the suggestions
            // are then appended after it.
            searchAdapter.itemAdapter.set(Arrays.asList(row))
            fragment.searchAdapter.add(list.filterIsInstance<GenericItem>())
        }
    }
}
