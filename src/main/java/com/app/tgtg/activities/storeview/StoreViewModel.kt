package com.app.tgtg.activities.storeview

import analytics.AnalyticsManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.order.LocationHelper
import app.repository.StoreRepository
import app.repository.UserRepository
import com.app.tgtg.model.remote.item.StoreInformation

/**
 * Holds the store screen's state and reads the store and its id from the launch arguments.
 */
class StoreViewModel(
    val userRepository: UserRepository,
    val storeRepository: StoreRepository,
    val analytics: AnalyticsManager,
    val locationManager: LocationHelper,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val storeInfoData = MutableLiveData<StoreInformation>()
    /**
     * Read-only views of the mutable holders, so only this class can post updates.
     */
    val storeInfo: LiveData<StoreInformation> = storeInfoData

    private val loadingData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingData

    private val errorData = MutableLiveData<Boolean>()
    val error: LiveData<Boolean> = errorData

    /**
     * Either value may be null when its key is missing; nothing here makes sure one of them is
     * set.
     */
    val storeInformation: StoreInformation? = savedStateHandle["store"]
    val storeId: String? = savedStateHandle["store_id"]

}
