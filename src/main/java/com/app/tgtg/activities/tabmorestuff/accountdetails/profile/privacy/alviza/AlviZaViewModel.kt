/*
 * Exposes the user repository and reads the saved "ACTION" argument to tell account deletion apart
 * from other actions.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import app.repository.UserRepository

class AlviZaViewModel(
    private val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository
) : ViewModel() {
    lateinit var action: String

    /**
     * True only for "DELETE_ACCOUNT"; any other value or a missing key gives false.
     */
    val isDeleteAccountAction: Boolean
        get() = when (savedStateHandle.get<String>("ACTION")) {
            "DELETE_ACCOUNT" -> true
            "SEND_DATA" -> false
            else -> false
        }
}
