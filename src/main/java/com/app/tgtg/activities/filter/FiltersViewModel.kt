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

    val categoryLiveData = lazy { MutableLiveData<FilterState>() }
    val sortLiveData = lazy { MutableLiveData<FilterState>() }
    val priceLiveData = lazy { MutableLiveData<FilterState>() }
    val distanceLiveData = lazy { MutableLiveData<FilterState>() }
    val favoritesLiveData = lazy { MutableLiveData<FilterState>() }

    private val eventsMutable = MutableLiveData<Resource<Unit>>()
    val events = eventsMutable

    /**
     * Clears every filter but keeps the current sort order, and publishes the same state to all
     * five filter streams.
     */
    fun restoreFilters() {
        val restorefilters = FilterState(false, sortOrder = filtersRepository.value.sortOrder)
        // Stored as pending rather than applied, so the change only takes effect if it is later
        // committed.
        filtersRepository.previous = restorefilters
        // Reading value on a lazy creates its MutableLiveData on first access; setValue must run
        // on the main thread.
        categoryLiveData.value.setValue(restorefilters)
        sortLiveData.value.setValue(restorefilters)
        priceLiveData.value.setValue(restorefilters)
        distanceLiveData.value.setValue(restorefilters)
        favoritesLiveData.value.setValue(restorefilters)
    }

    companion object {
        @JvmStatic
        fun resetFilters(model: FiltersViewModel) {
            // Applies an empty filter state at once, while the pending value is set to the
            // configured defaults.
            model.filtersRepository.setValue(FilterState(false))
            model.filtersRepository.previous = AppConfig.defaultFilters()
            // Observers receive the applied empty state, not the pending defaults.
            val filterState = model.filtersRepository.value
            model.categoryLiveData.value.setValue(filterState)
            model.sortLiveData.value.setValue(filterState)
            model.priceLiveData.value.setValue(filterState)
            model.distanceLiveData.value.setValue(filterState)
            model.favoritesLiveData.value.setValue(filterState)
        }
    }
}
