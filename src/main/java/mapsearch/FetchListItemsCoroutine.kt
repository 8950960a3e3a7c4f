/*
 * Loads one page of search items around the user's location and publishes the results or an error
 * state on the view model. The location is refetched on page 1 or when none is cached; a null or
 * (0,0) location posts a loading state, clears isLoading and cancels the scope. The request goes
 * through a token check and is rebuilt and retried once after a 401 if the token refresh succeeds.
 * A successful page fills searchResults and recentSearches. Failures map to Flagged,
 * NoLocationSelected, NoInternetError, GenericError or a loading state, and isLoading is cleared.
 */
package mapsearch

import app.api.errors.FlaggedException
import app.auth.TokenUtil
import kotlinx.coroutines.cancel
import id.hasStatusCode as hasErrorCode
import common.Resource
import state.ViewState.Flagged
import state.ViewState.GenericError
import state.ViewState.NoInternetError
import state.ViewState.NoLocationSelected
import state.ViewState.ViewStateLoading
import com.app.tgtg.activities.main.fragments.browse.viewmodel.SearchViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import kotlinx.coroutines.CoroutineScope
import config.AppConfig
import java.net.UnknownHostException

suspend fun fetchListItemsCoroutine(viewModel: SearchViewModel, scope: CoroutineScope, page: Int, radius: Double) {
    // Page 1 always refreshes the location, while later pages reuse the cached one if present.
    if (page == 1 || viewModel.lastLocation == null) {
        try {
            viewModel.lastLocation = viewModel.locationManager.fetchLatLng()
            if (viewModel.lastLocation == LatLngInfo(0.0, 0.0) || viewModel.lastLocation == null) {
                viewModel.itemsResult.postValue(Resource(ViewStateLoading(FetchListItemsSuccessLambda)))
                viewModel.isLoading.postValue(false)
                return scope.cancel()
            }
        } catch (error: Throwable) {
            // Lookup errors are mapped the same way as request errors below, but this path returns
            // without cancelling the scope.
            if (error is FlaggedException) {
                viewModel.itemsResult.postValue(
                    if (error.flag) {
                        Resource(Flagged)
                    } else if (AppConfig.getLocationName().contains("No selected location", true)) {
                        Resource(NoLocationSelected)
                    } else {
                        Resource(ViewStateLoading(FetchListItemsErrorLambda))
                    }
                )
            } else if (error is UnknownHostException) {
                viewModel.itemsResult.postValue(Resource(NoInternetError))
            } else {
                viewModel.itemsResult.postValue(Resource(GenericError))
            }
            viewModel.isLoading.value = false
            return
        }
    }
    try {
        TokenUtil.validateToken()

        val pagination = try {
            // lastLocation is non-null here, either cached or just fetched, so the !! in the
            // builder holds.
            viewModel.itemRepository.getListItems(buildListItemsRequest(viewModel, page, radius))
        } catch (exception: Exception) {
            // Retry once with a rebuilt request when the token could be refreshed after a 401
            if (exception.hasErrorCode(401) && TokenUtil.refreshToken()) {
                // Rebuilding the request reads the filters and user again for the retry.
                viewModel.itemRepository.getListItems(buildListItemsRequest(viewModel, page, radius))
            } else {
                throw exception
            }
        }

        with(pagination) {
            // True only when both lists are empty: 0 and 0 items gives true, and 0 and 3 gives
            // false.
            viewModel.itemsList.value = items.isEmpty() && itemsExpandedRadius.isEmpty()
            viewModel.searchResults.value = SearchViewModel.buildItemModels(viewModel, this.items)
            // recentSearches receives the items found by expanding the radius, not the in-radius
            // items.
            viewModel.recentSearches.value = SearchViewModel.buildItemModels(viewModel, this.itemsExpandedRadius)
            viewModel.isLoading.value = false
        }
    } catch (error: Throwable) {
        if (error is FlaggedException) {
            viewModel.itemsResult.postValue(
                if (error.flag) {
                    Resource(Flagged)
                } else if (AppConfig.getLocationName().contains("No selected location", true)) {
                    Resource(NoLocationSelected)
                } else {
                    Resource(ViewStateLoading(FetchListItemsErrorLambda))
                }
            )
        } else if (error is UnknownHostException) {
            viewModel.itemsResult.postValue(Resource(NoInternetError))
        } else {
            viewModel.itemsResult.postValue(Resource(GenericError))
        }
        viewModel.isLoading.value = false
    }
}

/**
 * Uses the full filter set, the caller's page and radius, and asks the server to widen the radius
 * when too few items are found.
 */
private fun buildListItemsRequest(viewModel: SearchViewModel, page: Int, radius: Double): ListItemRequest {
    return ListItemRequest.Builder()
        .setFilter(viewModel.filtersRepository.filters)
        .setUserId(viewModel.userRepository.getUser().userId!!)
        .setLocation(viewModel.lastLocation!!)
        .setRadius(radius)
        .setPage(page)
        .setPageSize(viewModel.lastPage)
        .setExpandRadiusIfNotEnoughItems(true)
        .build()
}
