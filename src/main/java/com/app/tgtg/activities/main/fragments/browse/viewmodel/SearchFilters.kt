package com.app.tgtg.activities.main.fragments.browse.viewmodel

import config.AppConfig
import filtermodel.FilterState
import java.util.Locale
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The search filter as the item calls send it. The filter state is read from the stored filters
 * on every access, so a request always carries what the filters sheet applied last.
 */
class SearchFilters {

    val filterState: FilterState
        get() = AppConfig.loadFilter()

    /**
     * The "filter" object of a list or count request. Empty choices are left out; the time window
     * goes as local "HH:mm" times.
     */
    val filters: JsonElement
        get() = toJson(filterState)

    companion object {
        @JvmStatic
        fun toJson(state: FilterState): JsonElement = buildJsonObject {
            if (state.hasSearch()) {
                put("search_phrase", state.searchString)
            }
            if (state.categories.isNotEmpty()) {
                put("item_categories", buildJsonArray { state.categories.forEach { add(JsonPrimitive(it.name)) } })
            }
            if (state.dietTypes.isNotEmpty()) {
                put("diet_categories", buildJsonArray { state.dietTypes.forEach { add(JsonPrimitive(it.name)) } })
            }
            if (state.days.isNotEmpty()) {
                put("pickup_days", buildJsonArray { state.days.forEach { add(JsonPrimitive(it.name)) } })
            }
            if (state.hasTimeFilter()) {
                put("time_range", buildJsonObject {
                    put("from", hourOfDay(state.timeRange.range.first()))
                    put("to", hourOfDay(state.timeRange.range.last()))
                })
            }
            put("hide_sold_out", state.hideSoldOut)
            put("sort_option", state.sortOrder.name)
        }

        /** 7.5 hours becomes "07:30"; the end of the day, 24, becomes "23:59", the last minute. */
        private fun hourOfDay(hours: Float): String {
            val minutes = Math.round(hours * 60).coerceIn(0, 24 * 60 - 1)
            return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60)
        }
    }
}
