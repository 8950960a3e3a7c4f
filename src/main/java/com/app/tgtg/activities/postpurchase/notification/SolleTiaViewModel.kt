/*
 * Keeps a UserRepository inside a ViewModel that outlives configuration changes.
 */
package com.app.tgtg.activities.postpurchase.notification

import androidx.lifecycle.ViewModel
import app.repository.UserRepository

class SolleTiaViewModel(
    val userRepository: UserRepository

) : ViewModel()
