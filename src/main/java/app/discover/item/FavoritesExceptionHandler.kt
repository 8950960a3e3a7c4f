/*
 * Turns any uncaught coroutine failure into an error view state, posts it to the view model, then
 * clears the view model's refresh and loading flags.
 */
package app.discover.item

import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import app.api.errors.FlaggedException
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import common.Resource
import state.ViewState

/**
 * Global exception handler for the Favorites screen coroutines.
 */
class FavoritesExceptionHandler(private val viewModel: FragmentFavoritesViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // FlaggedException maps to FlaggedError and UnknownHostException to NoInternetError; every
        // other throwable becomes GenericError.
        val result: Resource<ViewState?> = if (exception is FlaggedException) {
            Resource<ViewState?>(ViewState.FlaggedError)
        } else if (exception is UnknownHostException) {
            Resource<ViewState?>(ViewState.NoInternetError)
        } else {
            Resource<ViewState?>(ViewState.GenericError)
        }

        viewModel.itemsResult.postValue(result)
        // A fetch that throws skips its own final reset, so these flags are cleared here instead.
        viewModel.isRefreshing = false
        viewModel.isLoading.postValue(false)
    }
}
