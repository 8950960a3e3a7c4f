package mapsearch

import app.order.LatestValueHolder
import filtermodel.FilterState
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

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

/**
 * The request's "filter" object: the search text, the chosen categories and diets, whether sold
 * out items are hidden, the pickup time window as local "HH:mm" times and the sort order. Parts
 * that narrow nothing are left out.
 */
fun toRequestFilter(state: FilterState): JsonElement = buildJsonObject {
    state.searchString?.takeIf { it.isNotBlank() }?.let { put("search_phrase", it.trim()) }
    if (state.categories.isNotEmpty()) {
        putJsonArray("item_categories") { state.categories.forEach { add(it.name) } }
    }
    if (state.dietTypes.isNotEmpty()) {
        putJsonArray("diet_categories") { state.dietTypes.forEach { add(it.name) } }
    }
    if (state.hideSoldOut) {
        put("hide_sold_out", JsonPrimitive(true))
    }
    if (state.hasTimeFilter()) {
        putJsonObject("time_range") {
            put("from", hourText(state.timeRange.range.first()))
            put("to", hourText(state.timeRange.range.last()))
        }
    }
    put("sort_option", state.sortOrder.name)
}

/** Hours of the day as "HH:mm", e.g. 17.5 is "17:30" and 24 is "23:59". */
private fun hourText(hours: Float): String {
    val minutes = Math.round(hours * 60).coerceIn(0, 24 * 60 - 1)
    return "%02d:%02d".format(minutes / 60, minutes % 60)
}
