/*
 * Holds only the unlock outcome, a Boolean LiveData created on first access and observed by the
 * activity; the repositories go unused here.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.unlock

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData as MutableLiveValue
import app.repository.ItemRepository
import app.repository.UserRepository

class UnlockHiddenStoreViewModel(val itemRepository: ItemRepository, val userRepository: UserRepository) : ViewModel() {
    val resultLiveData: MutableLiveValue<Boolean> by lazy {
        MutableLiveValue()
    }
}
