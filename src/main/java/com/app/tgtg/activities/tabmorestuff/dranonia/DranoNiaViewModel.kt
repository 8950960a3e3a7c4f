/*
 * Holds the screen's state as LiveData. The fetch writes the result, the loading flag and errors,
 * and DranoNiaActivity observes all three.
 */
package com.app.tgtg.activities.tabmorestuff.dranonia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.AnalyticsManager
import app.repository.UserRepository
import com.app.tgtg.model.remote.user.response.DranoNiaResponse
import common.Resource
import state.ViewState

class DranoNiaViewModel(
    val userRepository: UserRepository,
    val co2eRepository: AnalyticsManager
) : ViewModel() {
    /**
     * Nullable, so a null value can be posted as well as a Resource.
     */
    val dranoNiaResult = MutableLiveData<Resource<DranoNiaResponse>?>()
    val loadingStateView = MutableLiveData<Boolean>()
    // Same instance as loadingStateView, exposed for observers
    val isLoading: MutableLiveData<Boolean> = loadingStateView
    /**
     * Errors are published here separately from dranoNiaResult.
     */
    val errorResult = MutableLiveData<Resource<ViewState?>>()
}
