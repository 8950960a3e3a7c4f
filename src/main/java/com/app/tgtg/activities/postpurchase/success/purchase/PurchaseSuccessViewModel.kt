/*
 * Holds the post-purchase screen's arguments, read from saved state, along with the LiveData
 * events its activity observes and the share objects the activity sets in onCreate and clears in
 * onDestroy. trackShare records that a post-purchase share was started.
 */
package com.app.tgtg.activities.postpurchase.success.purchase

import android.content.Intent

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import java.util.ArrayList
import java.util.HashMap

import com.facebook.CallbackManager as ResultCallbackManager

import androidx.lifecycle.MutableLiveData as MutableLiveValue

import analytics.AnalyticsEvent
import analytics.AnalyticsManager

import sharing.ShareContent

class PurchaseSuccessViewModel(val savedStateHandle: SavedStateHandle, private val repository: AnalyticsManager) : ViewModel() {

    val closeEvent = MutableLiveValue<Boolean>()
    val shareIntentEvent = MutableLiveValue<Intent>()
    val loadingEvent = MutableLiveValue<Boolean>()
    val errorEvent = MutableLiveValue<Boolean>()
    // True while a share dialog of another app is open.
    val isSharing = MutableLiveValue<Boolean>()
    var shareCallbackManager: ResultCallbackManager? = null
    var shareHelper: ShareContent? = null

    /**
     * Each of these properties reads saved state on every access, so it returns whatever value is
     * stored at that moment.
     */
    val sharingUrl : String?
        get() = savedStateHandle.get<String>("sharingUrl")

    val isManufacture : Boolean
        get() = savedStateHandle.get<Boolean>("isManufacture") ?: false

    /**
     * When the key is absent, the result is a one-element list rather than an empty one.
     */
    val destinations : ArrayList<String>
        get() = savedStateHandle.get<ArrayList<String>>("destinations") ?: arrayListOf(
            "Nothing")

    /**
     * Sends the sharing event with the type Post_Purchase; a null interactionPlace is put into the
     * map as a null Media value.
     */
    fun trackShare(interactionPlace: String?) {
        repository.trackEvent(AnalyticsEvent.CORE_SHARING_INITIATED, HashMap<String, String?>().apply {
            put("Type", "Post_Purchase")
            put("Media", interactionPlace)
        })
    }
}
