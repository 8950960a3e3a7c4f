/*
 * Fetches a count of items near the user and publishes it as a string in filterList. If no
 * location is cached, it is fetched first; a null or (0,0) result, or a failing lookup, posts a
 * loading state and cancels the passed scope. The count request goes through a token check and is
 * retried once after a 401 if the token refresh succeeds. Any other failure, or a failed retry,
 * sets filterList to an empty string.
 */
package mapsearch

import app.auth.TokenUtil
import app.auth.getSearchRadius
import kotlinx.coroutines.cancel
import id.hasStatusCode as hasErrorCode
import common.Resource
import state.ViewState.ViewStateLoading
import com.app.tgtg.activities.main.fragments.browse.viewmodel.SearchViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import kotlinx.coroutines.CoroutineScope

suspend fun fetchItemsCountCoroutine(viewModel: SearchViewModel, scope: CoroutineScope) {
    if (viewModel.lastLocation == null) {
        try {
            viewModel.lastLocation = viewModel.locationManager.fetchLatLng()
            // A (0.0, 0.0) location is handled the same as no location.
            if (viewModel.lastLocation == null || viewModel.lastLocation == LatLngInfo(0.0, 0.0)) {
                viewModel.itemsResult.postValue(Resource(ViewStateLoading(FetchItemsCountSuccessLambda)))
                // Cancels the caller's scope and returns Unit in one expression.
                return scope.cancel()
            }
        } catch (e: Throwable) {
            viewModel.itemsResult.postValue(Resource(ViewStateLoading(FetchItemsCountErrorLambda)))
            return scope.cancel()
        }
    }
    try {
        // If lastLocation is null here, the function returns without updating filterList.
        val location = viewModel.lastLocation ?: return
        TokenUtil.validateToken()
        try {
            fetchItemsCount(viewModel, location)
        } catch (exception: Exception) {
            // Retry once when the token could be refreshed after a 401
            if (exception.hasErrorCode(401) && TokenUtil.refreshToken()) {
                fetchItemsCount(viewModel, location)
            } else {
                throw exception
            }
        }.apply {
            // Receives the Int from either attempt, so a count of 12 becomes "12".
            viewModel.filterList.value = this.toString()
        }
    } catch (error: Throwable) {
        // Also catches a failed token check, a null user id and a second failure after refresh.
        viewModel.filterList.value = ""
    }
}

/**
 * Uses the count filter, page 0 and lastPage as the page size; a null user id makes the !! throw,
 * which the caller's outer catch handles.
 */
private suspend fun fetchItemsCount(viewModel: SearchViewModel, location: LatLngInfo): Int {
    return viewModel.itemRepository.apiService.countItems(
        ListItemRequest.Builder()
            .setFilter(viewModel.filtersRepository.countFilter)
            .setUserId(viewModel.userRepository.getUser().userId!!)
            .setLocation(location)
            .setRadius(getSearchRadius())
            .setPage(0)
            .setPageSize(viewModel.lastPage)
            .build()
    )
}
