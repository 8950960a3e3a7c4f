package mapsearch

import app.order.LatestValueHolder
import com.app.tgtg.activities.main.fragments.browse.viewmodel.SearchFilters
import filtermodel.FilterState
import kotlinx.serialization.json.JsonElement

/** The applied filters as the item list and map requests send them. */
val LatestValueHolder.listFilter: JsonElement
    get() = toRequestFilter(value)

/** The same applied filters, under the name the map's load reads. */
val LatestValueHolder.filters: JsonElement
    get() = listFilter

/**
 * The filters being edited in the filters sheet (not applied yet), so the sheet can show how many
 * results they would give.
 */
val LatestValueHolder.countFilter: JsonElement
    get() = toRequestFilter(previous)

/** The request's "filter" object, as SearchFilters writes it (the pickup days and time window, categories, diets, search text, sort). */
fun toRequestFilter(state: FilterState): JsonElement = SearchFilters.toJson(state)
