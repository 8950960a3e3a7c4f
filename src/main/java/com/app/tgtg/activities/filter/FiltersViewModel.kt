/*
 * Holds the filter screen's state as five LiveData streams, one per filter section, plus an events
 * stream. restoreFilters and resetFilters both write a FilterState into the repository's previous
 * slot. They then push a single state to all five streams, so every section's observer redraws
 * from the same value.
 */
package com.app.tgtg.activities.filter

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import config.AppConfig
import common.Resource
import filtermodel.FilterState
import app.order.LatestValueHolder

class FiltersViewModel (
    val filtersRepository: LatestValueHolder,
    val analyticsTracker: AnalyticsManager,
) : ViewModel() {

    val categoryLiveData by lazy { MutableLiveData<FilterState>() }
    val sortLiveData by lazy { MutableLiveData<FilterState>() }
    val priceLiveData by lazy { MutableLiveData<FilterState>() }
    val distanceLiveData by lazy { MutableLiveData<FilterState>() }
    val favoritesLiveData by lazy { MutableLiveData<FilterState>() }

    private val eventsMutable = MutableLiveData<Resource<Unit>>()
    val events = eventsMutable

    fun restoreFilters() {
        // Only the current sort order is carried over from the repository; the other fields take
        // the FilterState constructor's values.
        val restorefilters = FilterState(false, sortOrder = filtersRepository.value.sortOrder)
        filtersRepository.previous = restorefilters
        // The first access of each lazy creates its MutableLiveData; setValue must run on the main
        // thread.
        categoryLiveData.setValue(restorefilters)
        sortLiveData.setValue(restorefilters)
        priceLiveData.setValue(restorefilters)
        distanceLiveData.setValue(restorefilters)
        favoritesLiveData.setValue(restorefilters)
    }

    companion object {
        @JvmStatic
        fun resetFilters(model: FiltersViewModel) {
            // Unlike restoreFilters, this replaces the repository's current value, drops the sort
            // order, and sets previous to the app defaults rather than to the new state.
            model.filtersRepository.setValue(FilterState(false))
            model.filtersRepository.previous = AppConfig.defaultFilters()
            // The state is read back from the repository instead of reusing the object passed to
            // setValue.
            val filterState = model.filtersRepository.value
            model.categoryLiveData.setValue(filterState)
            model.sortLiveData.setValue(filterState)
            model.priceLiveData.setValue(filterState)
            model.distanceLiveData.setValue(filterState)
            model.favoritesLiveData.setValue(filterState)
        }
    }
}
