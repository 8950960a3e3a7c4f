/*
 * Holds state for the bucket screen: the repositories and optional analytics manager it is built
 * with, the filler type, and four LiveData pairs. Each pair exposes a mutable writer and a
 * read-only view; the activity observes bucket, loading, retry and empty, and writes mutableEmpty
 * and mutableLoading directly.
 */
package com.app.tgtg.activities.tabdiscover.browsebuckets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.repository.EventRepository
import app.repository.ItemRepository
import analytics.AnalyticsManager
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class BrowseBucketViewModel(
    val itemRepository: ItemRepository,
    val eventRepository: EventRepository,
    val impressionTracker: AnalyticsManager?,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Set by the activity from the FILLER_TYPE extra before the load coroutine starts.
     */
    var fillerType: String? = null

    val mutableBucket = MutableLiveData<DiscoverBucket>()
    val bucket: LiveData<DiscoverBucket> = mutableBucket

    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    val mutableRetry = MutableLiveData<Boolean>()
    val retry: LiveData<Boolean> = mutableRetry

    val mutableEmpty = MutableLiveData<Boolean>()
    val empty: LiveData<Boolean> = mutableEmpty

    val pageSize = 50
}
