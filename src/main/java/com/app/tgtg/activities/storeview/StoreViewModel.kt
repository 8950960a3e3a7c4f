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

    /**
     * Shows the store passed in at once, then loads its current details (items, distance) for
     * the user's location. A store without an id, or a failed load, is reported through error.
     */
    suspend fun loadStore() {
        storeInformation?.let { storeInfoData.value = it }
        val id = storeId ?: storeInformation?.store_id
        if (id == null) {
            errorData.value = true
            return
        }
        loadingData.value = true
        try {
            val location = locationManager.fetchLatLng()
            val userId = userRepository.getUser().userId ?: ""
            // getStore sends its first argument in the request body (the user) and its second in
            // the path (the store).
            storeInfoData.value = storeRepository.getStore(userId, id, location)
            errorData.value = false
        } catch (e: Exception) {
            errorData.value = true
        } finally {
            loadingData.value = false
        }
    }

}
