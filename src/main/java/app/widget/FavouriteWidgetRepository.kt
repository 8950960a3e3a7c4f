/*
 * Works out which widget state to show for the current user and fetches the favourites from the
 * API when a connection exists. Logged-out and MyStoreUser accounts return early. Otherwise, when
 * online, the token is validated, the request is sent with at most one retry after a 401 and a
 * token refresh, and the response is cached in preferences. When offline, the cached response is
 * read back instead. When the refreshed flag is set, the cache is cleared and the flag reset
 * first, so an offline read in that pass finds nothing and yields NoInternet, and any Exception
 * along the way ends as Failure.
 */
package app.widget

import android.content.Context
import app.api.errors.ApiException
import app.auth.TokenUtil
import app.auth.isNetworkConnected
import app.order.UserDataManager
import app.remote.api.ApiClientProvider
import com.app.tgtg.model.remote.widgets.request.FavouriteWidgetRequest
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse
import config.AppConfig
import id.ViewExtensions

/**
 * Favourite widget repository to fetch favourite widget info from the server.
 */
object FavouriteWidgetRepository {
    suspend fun getFavouriteWidgetInfo(context: Context): FavouriteWidgetInfo {
        return try {
            // The checks run in order: login first, then MyStoreUser, then the refreshed flag, so
            // a logged-out user never reaches the network or the cache.
            if (!UserDataManager.isLoggedIn()) {
                FavouriteWidgetInfo.NoUser
            } else if (AppConfig.isMyStoreUser()) {
                FavouriteWidgetInfo.MyStoreUser
            } else if (AppConfig.getPreferences()
                    .getBoolean(AppConfig.getKeyPrefix() + "_favouriteWidgetRefreshed", false)
            ) {
                // Reset the saved widget response object if
                // the refreshed boolean found true.
                saveWidgetData(null)
                // The flag is cleared before the fetch, so a request that fails afterwards does
                // not clear the cache again on the next call.
                AppConfig.setFavouriteWidgetRefreshed(false)
                if (!isNetworkConnected(context)) {
                    // Saved data is used when the user has no internet.
                    val responseString = AppConfig.getPreferences()
                        .getString(AppConfig.getKeyPrefix() + "_favouriteWidgetData", null)
                    // Here the cache was just cleared above, so responseString is null and this
                    // branch returns NoInternet.
                    val data = if (!responseString.isNullOrEmpty()) {
                        FavouriteWidgetResponse.fromJson(responseString)
                    } else null
                    if (data != null) {
                        // A cached response with no items shows NoInternet, not NoFavourites,
                        // because offline there is no fresh count to tell those cases apart.
                        if (data.items.isNullOrEmpty()) FavouriteWidgetInfo.NoInternet
                        else FavouriteWidgetInfo.Available(data.currentTime, data.items)
                    } else {
                        FavouriteWidgetInfo.NoInternet
                    }
                } else {
                    TokenUtil.validateToken()
                    val favoriteWidgetResponse = try {
                        request(FavouriteWidgetRequest(UserDataManager.userId()))
                    } catch (e: Exception) {
                        // Retry once after refreshing the token on 401.
                        if (ViewExtensions.isHttpError(e, 401) && TokenUtil.refreshToken()) {
                            request(FavouriteWidgetRequest(UserDataManager.userId()))
                        } else {
                            // The rethrown error reaches the outer catch and becomes Failure; an
                            // error from the retry on the line above is not retried again and also
                            // ends there.
                            throw e
                        }
                    }

                    // The response is cached before it is mapped, so even a response without items
                    // replaces the earlier cache, and a later offline read of it gives NoInternet.
                    saveWidgetData(favoriteWidgetResponse)
                    val items = favoriteWidgetResponse.items
                    if (items.isNullOrEmpty()) {
                        // With empty items, a count of 0 means NoFavourites; for example, empty
                        // items with noOfFavourites 3 gives Unavailable with an empty message.
                        if (favoriteWidgetResponse.noOfFavourites == 0)
                            FavouriteWidgetInfo.NoFavourites
                        else
                            FavouriteWidgetInfo.Unavailable("")
                    } else {
                        FavouriteWidgetInfo.Available(
                            favoriteWidgetResponse.currentTime, favoriteWidgetResponse.items
                        )
                    }
                }
            } else {
                // This path matches the refreshed branch above except that the cache is kept, so
                // offline calls can still show the last saved items.
                if (!isNetworkConnected(context)) {
                    // Saved data is used when the user has no internet.
                    val responseString = AppConfig.getPreferences()
                        .getString(AppConfig.getKeyPrefix() + "_favouriteWidgetData", null)
                    val data = if (!responseString.isNullOrEmpty()) {
                        FavouriteWidgetResponse.fromJson(responseString)
                    } else null
                    if (data != null) {
                        if (data.items.isNullOrEmpty()) FavouriteWidgetInfo.NoInternet
                        else FavouriteWidgetInfo.Available(data.currentTime, data.items)
                    } else {
                        FavouriteWidgetInfo.NoInternet
                    }
                } else {
                    TokenUtil.validateToken()
                    val favoriteWidgetResponse = try {
                        request(FavouriteWidgetRequest(UserDataManager.userId()))
                    } catch (e: Exception) {
                        // Retry once after refreshing the token on 401.
                        if (ViewExtensions.isHttpError(e, 401) && TokenUtil.refreshToken()) {
                            request(FavouriteWidgetRequest(UserDataManager.userId()))
                        } else {
                            throw e
                        }
                    }

                    saveWidgetData(favoriteWidgetResponse)
                    val items = favoriteWidgetResponse.items
                    if (items.isNullOrEmpty()) {
                        if (favoriteWidgetResponse.noOfFavourites == 0)
                            FavouriteWidgetInfo.NoFavourites
                        else
                            FavouriteWidgetInfo.Unavailable("")
                    } else {
                        FavouriteWidgetInfo.Available(
                            favoriteWidgetResponse.currentTime, favoriteWidgetResponse.items
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            // Map the error to an API exception; any exception ends in the failure state.
            try {
                // Whether the mapped ApiException or the original error is thrown, the inner
                // catch turns it into Failure. A non-Exception Throwable escapes this catch and
                // propagates.
                throw ApiException.Mapper.fromThrowable(e) ?: e
            } catch (error: Exception) {
                FavouriteWidgetInfo.Failure
            }
        }
    }

    // Keeps the last widget response for offline use, under the key the offline read uses; null
    // removes it.
    private fun saveWidgetData(data: FavouriteWidgetResponse?) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read later in the same call already sees the new value.
        AppConfig.getPreferences().edit()
            .putString(AppConfig.getKeyPrefix() + "_favouriteWidgetData", data?.toJson())
            .apply()
    }

    private suspend fun request(request: FavouriteWidgetRequest): FavouriteWidgetResponse {
        // The shared client is created on first use and reused by later requests.
        if (ApiClientProvider.instance == null) {
            ApiClientProvider.instance = ApiClientProvider()
        }
        return ApiClientProvider.instance!!.apiService.fetchFavoriteWidgets(request)
    }
}
