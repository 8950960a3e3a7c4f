package com.app.tgtg.activities.tabdiscover

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.repository.EventRepository
import app.repository.ItemRepository
import app.repository.UserRepository

import app.order.LatestValueHolder
import app.order.UserDataManager

import com.app.tgtg.activities.tabdiscover.model.buckets.BucketSection
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter

import state.ViewState

import app.favorites.FavoritesCallback

import analytics.AnalyticsManager
import analytics.AnalyticsEvent

import app.auth.Analytics
import app.auth.logError
import app.repository.DiscoverFeedCoroutine

import app.api.errors.FlaggedException

import retry.RetryHttpError
import retry.RetryLoading
import retry.RetryUnknownError

import retrofit2.HttpException

import kotlinx.coroutines.launch

import config.AppConfig as PreferencesHolder

import common.Resource

import app.prefs.AppPreferences
import app.discover.coroutines.discoverFavoriteCoroutine
import app.discover.coroutines.sendFeedbackCoroutine
import app.discover.coroutines.verifyBannerCoroutine
import displayflags.DisplayParams
import com.app.tgtg.model.remote.item.response.Item

import java.net.UnknownHostException

class DiscoverViewModel(
    val itemRepository: ItemRepository,
    val userRepository: UserRepository,
    val userDataManager: UserDataManager,
    val analyticsManager: AnalyticsManager,
    val eventRepository: EventRepository,
    private val filtersRepository: LatestValueHolder,
    val analytics: Analytics
) : ViewModel() {

    var bucketSection: BucketSection? = null
    private var initialized = false

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: MutableLiveData<Boolean> = _isLoading

    private val _showFeedback = MutableLiveData<Boolean>()
    @JvmField
    val showFeedback = _showFeedback

    private val _isRefreshing = MutableLiveData<Boolean>()
    val isRefreshing = _isRefreshing

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: MutableLiveData<ViewState> = _viewState

    private val _logout = MutableLiveData<Unit>()
    val logout: MutableLiveData<Unit> = _logout

    private val _scrollToTop = MutableLiveData<Unit>()
    val scrollToTop = _scrollToTop

    private val _buckets = MutableLiveData<Resource<List<DiscoverRow>>>()
    @JvmField
    val buckets = _buckets

    private val _favorites = MutableLiveData<DiscoverBucket>()
    val favorites = _favorites

    var favoritesBucket: DiscoverBucket? = null

    private val _showPanic = MutableLiveData<Boolean>()
    val showPanic = _showPanic

    private val _showRating = MutableLiveData<Boolean>()
    val showRating = _showRating

    /** Set by the host screen when it was opened from the home-screen widget; the screen event reports it once. */
    var isFromWidget = false

    /** The tour step to resume when the discover screen is shown (3 and 5 point at rows of the list). */
    val onboardingStep = MutableLiveData<Int?>(AppPreferences.onboardingStep)

    /** Item whose details the screen should open. */
    val openItem = MutableLiveData<Item>()

    /** Whether the last favourite change was saved; true shows the activity's discover message bar. */
    val messageBar = MutableLiveData<Boolean>()

    /** A reload of the feed asked for by the error states' retry (DiscoverEventLambda1-3); the screen reloads. */
    val refreshTrigger = MutableLiveData<Unit>()

    /** Whether the user's e-mail turned out verified; true hides the verify banner. */
    val verifyBannerLiveData = MutableLiveData<Boolean?>()

    /** The paging of the item previews; a fresh sort starts them over. */
    val previews = PreviewPaging()

    /** Asks whether the e-mail has been verified since the banner was shown. */
    fun checkEmailVerified() {
        viewModelScope.launch { verifyBannerCoroutine(this@DiscoverViewModel) }
    }

    /** Saves the favourite state of [item], an item of a discover bucket, and refreshes the favourites bucket. */
    fun toggleFavorite(item: DisplayParams, favoritesCallback: FavoritesCallback?) {
        val callback = favoritesCallback ?: return
        viewModelScope.launch { discoverFavoriteCoroutine(this@DiscoverViewModel, item, callback) }
    }

    /** Sends the answer of the feedback sheet: the rating it picked and the comment. */
    fun submitRatingAnswer(rating: String, comment: String) {
        viewModelScope.launch { sendFeedbackCoroutine(this@DiscoverViewModel, rating, comment) }
    }

    /** Records a tap on the verify-email banner; the screen then opens the email edit form. */
    fun onVerifyEmailClicked() {
        analyticsManager.trackEvent(AnalyticsEvent.ACTION_RESEND_VERIFICATION_EMAIL, "Source", "Discover_Banner")
    }

    /** Entry point of the discover screen; see [loadBuckets]. */
    fun loadDiscover(forceRefresh: Boolean, favoritesCallback: FavoritesCallback?, showLeastPopular: Boolean) {
        loadBuckets(forceRefresh, favoritesCallback, showLeastPopular)
    }

    private fun handleError(error: Throwable) {
        _isLoading.setValue(false)
        when (error) {
            is FlaggedException -> {
                // A flagged response shows Empty with no retry; an unflagged one offers a loading
                // retry.
                if (error.flag) {
                    _viewState.setValue(ViewState.Empty)
                } else {
                    _viewState.setValue(ViewState.Retry(RetryLoading(this)))
                }
            }
            is HttpException -> {
                // A 401 triggers logout instead of an error screen and is not reported to the
                // crash reporter.
                if (error.code() == 401) {
                    _logout.setValue(Unit)
                } else {
                    _viewState.setValue(ViewState.Error(RetryHttpError(this)))
                    CrashReporter.getInstance().recordException(Exception("DiscoverPresenter. HttpException: $error"))
                }
            }
            is UnknownHostException -> _viewState.setValue(ViewState.NoInternet)
            else -> {
                _viewState.setValue(ViewState.Error(RetryUnknownError(this)))
                logError(Exception("DiscoverPresenter. Unknown Exception: $error"))
            }
        }
    }

    // Stores the flag for the current user when one is given, then returns the stored value.
    fun hasFeedbackSeen(seen: Boolean?): Boolean {
        if (seen != null) {
            val editor = PreferencesHolder.usersettings.edit()
            // The current user id is loaded lazily from settings; if it is still null the key
            // becomes "null_hasFeedbackSeen", shared by all users without an id.
            if (PreferencesHolder.currentUserId == null) {
                PreferencesHolder.currentUserId = PreferencesHolder.settings.getString("currentUserId", null)
            }
            // apply() writes asynchronously, but the in-memory preferences already hold the new
            // value, so the read below returns it.
            editor.putBoolean(PreferencesHolder.currentUserId + "_hasFeedbackSeen", seen).apply()
        }
        val usersettings = PreferencesHolder.usersettings
        if (PreferencesHolder.currentUserId == null) {
            PreferencesHolder.currentUserId = PreferencesHolder.settings.getString("currentUserId", null)
        }
        // Defaults to false when nothing was stored for this user.
        return usersettings.getBoolean(PreferencesHolder.currentUserId + "_hasFeedbackSeen", false)
    }

    fun loadBuckets(
        includeBangou: Boolean, location: FavoritesCallback?, clearCache: Boolean?
    ) {
        val originalSelectedLocation = PreferencesHolder.getLocationLabel()
        val currentLocationIsEmpty = originalSelectedLocation == "Your location" &&
            !itemRepository.locationManager.hasLocationPermission()
        val locationIsNotSet = originalSelectedLocation == "No selected location"

        // Without a usable location no request is made: a missing device fix shows Empty, while
        // "No selected location" shows NoLocation.
        if (currentLocationIsEmpty || locationIsNotSet) {
            _isLoading.setValue(false)

            // The label is read again here, so this branch tells the two early-exit cases apart by
            // the same string that set locationIsNotSet.
            if (PreferencesHolder.getLocationLabel() != "No selected location") {
                _viewState.setValue(ViewState.Empty)
            } else {
                _viewState.setValue(ViewState.NoLocation)
            }
            return
        }

        // A pull-to-refresh indicator is cleared before the full loading indicator takes over, so
        // both never show together.
        _isRefreshing.setValue(false)
        _isLoading.setValue(true)

        viewModelScope.launch {
            try {
                val result = DiscoverFeedCoroutine(
                    includeBangou, itemRepository, location, clearCache
                ).run()
                if (result != null) {
                    val rows = result.rows
                    bucketSection = result
                    for (bucket in rows) {
                        // When several rows have display type "FAVORITES", the last one wins; with
                        // none, favoritesBucket keeps the value from an earlier load.
                        if (bucket is DiscoverBucket && bucket.displayType == "FAVORITES") {
                            favoritesBucket = bucket
                        }
                    }

                    // isLoading is reset here on success; error paths reset it in handleError,
                    // with the view state switched as well.
                    _buckets.setValue(Resource(rows))
                    _isLoading.setValue(false)
                } else {
                    // A null feed is routed into the generic branch of handleError, so it shows
                    // the unknown-error retry state and is logged like any unrecognized exception.
                    handleError(Throwable())
                }
            } catch (ex: Throwable) {
                // Any failure, including a cancelled scope's exception, ends in handleError and
                // sets a view state.
                handleError(ex)
            }
        }
    }

}
