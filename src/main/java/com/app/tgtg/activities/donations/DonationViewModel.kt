/*
 * Holds the donation item for DonationActivity, along with the API service and user repository
 * used to fetch it by id.
 */
package com.app.tgtg.activities.donations

import androidx.lifecycle.ViewModel
import app.remote.api.RemoteApiService
import com.app.tgtg.model.remote.item.response.Item
import javax.inject.Inject
import app.repository.UserRepository

class DonationViewModel @Inject constructor(
    val apiService: RemoteApiService, val userRepository: UserRepository
) : ViewModel() {

    /**
     * Throws if read before it is assigned.
     */
    lateinit var donation: Item
}
