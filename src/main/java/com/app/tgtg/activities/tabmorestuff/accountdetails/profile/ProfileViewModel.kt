package com.app.tgtg.activities.tabmorestuff.accountdetails.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.order.UserDataManager
import app.auth.TokenUtil
import app.repository.UserRepository
import com.app.tgtg.model.remote.UserData
import kotlinx.coroutines.launch
import logging.Logger2 as Logger

class ProfileViewModel(
  val accountManager: UserDataManager,
  val userRepository: UserRepository
) : ViewModel() {

  /**
   * Created only on first access; holds no value until the activity posts user data in onStart.
   */
  val userLiveData by lazy { MutableLiveData<UserData>() }

  /**
   * Ends the session: the server is told first, while the request can still carry the tokens, then
   * the user's data is cleared on this device, also when the server could not be reached. Runs in
   * the app's scope, so it completes after the screen has closed.
   */
  fun logout() {
    userRepository.coroutineScope.launch {
      try {
        TokenUtil.validateToken()
        userRepository.remoteClient.logout()
      } catch (e: Exception) {
        Logger.warn("logout request failed: $e")
      } finally {
        accountManager.clearUserData()
      }
    }
  }

}
