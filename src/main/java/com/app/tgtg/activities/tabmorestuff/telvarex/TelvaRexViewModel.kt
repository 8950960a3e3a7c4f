/*
 * Holds the LiveData that TelvaRexActivity observes: the loaded response, a loading flag and error
 * events. The activity writes loading directly and reads the analytics dependency.
 */
package com.app.tgtg.activities.tabmorestuff.telvarex

import analytics.AnalyticsManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.repository.UserRepository
import com.app.tgtg.model.remote.user.response.TelvaRexResponse
import common.Resource
import state.ViewState

class TelvaRexViewModel
constructor(val userRepository: UserRepository, val analytics: AnalyticsManager) : ViewModel() {

  val telvaRexResult = MutableLiveData<Resource<TelvaRexResponse>>()
  val loading = MutableLiveData<Boolean>()
  // Same object as loading, typed as LiveData so observers cannot set it.
  val loadingState: LiveData<Boolean> = loading
  val errorEvents = MutableLiveData<Resource<ViewState>>()

}
