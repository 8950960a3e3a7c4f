package com.app.tgtg.activities.tabmorestuff.accountdetails.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.order.UserDataManager
import app.repository.UserRepository
import com.app.tgtg.model.remote.UserData

class ProfileViewModel(
  val accountManager: UserDataManager,
  val userRepository: UserRepository
) : ViewModel() {

  /**
   * Created only on first access; holds no value until the activity posts user data in onStart.
   */
  val userLiveData by lazy { MutableLiveData<UserData>() }

}
