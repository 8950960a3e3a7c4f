package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia

import app.order.UserDataManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.ListItemResponse
import id.isHttpError
import kotlinx.coroutines.launch
import livedata.RequestGate
import app.repository.ItemRepository
import app.auth.TokenUtil

class SolbeNiaViewModel(val itemRepository: ItemRepository, private val userRepository: UserDataManager) : ViewModel() {

    val requestGate = RequestGate()

    val storesLiveData: MutableLiveData<List<Item>> by lazy {
        MutableLiveData()
    }

    val unlockedCount: MutableLiveData<Int> by lazy {
        MutableLiveData(0)
    }

    /** The list's mode (0 showing, 1 editing, 2 empty), under the name the edit button uses. */
    val selectionMode: Lazy<MutableLiveData<Int>> = lazy { unlockedCount }

    /** The screens to open, as the unlock button asks for them. */
    val navigationEvents: RequestGate
        get() = requestGate

    /** The signed-in user's store. */
    val userManager: UserDataManager
        get() = userRepository

    /**
     * Loads the user's hidden stores; any failure, including a missing user id, leaves
     * storesLiveData at its last value.
     */
    fun getUnlockedStores() {
        viewModelScope.launch {
            try {
                TokenUtil.validateToken()
                val response = try {
                    fetchStores()
                } catch (e: Exception) {
                    // On a 401 the token is refreshed and the request is sent once more
                    if (e.isHttpError(401) && TokenUtil.refreshToken()) {
                        // Retried only once; a second failure falls to the outer catch.
                        fetchStores()
                    } else {
                        throw e
                    }
                }
                storesLiveData.value = response.items
            } catch (e: Exception) {
                // Failures leave the list unchanged
            }
        }
    }

    /**
     * Location is fixed at 0,0 and setHiddenOnly narrows the result to hidden stores, so the list
     * does not depend on where the user is.
     */
    private suspend fun fetchStores(): ListItemResponse {
        val userData = userRepository.getUserData()
        val request = ListItemRequest.Builder()
            .setUserId(userData.userId!!)
            .setLocation(LatLngInfo(0.0, 0.0))
            .setHiddenOnly(true)
            .build()

        return itemRepository.getListItems(request)
    }
}
