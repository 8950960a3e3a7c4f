/*
 * Serialized by constant name; RELEVANCE is the default FilterState starts with.
 */
package filtermodel

import kotlinx.serialization.Serializable

/** How the browse list is ordered; clearing the filters keeps it (FiltersViewModel.restoreFilters). */
@Serializable
enum class SortOrder {
    RELEVANCE,
    DISTANCE,
    PRICE,
    RATING,
}
