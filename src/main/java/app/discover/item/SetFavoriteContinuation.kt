/*
 * Sends an item's current favorite flag to the API. On HTTP 401 it retries once after a successful
 * token refresh. Any failure is logged, not propagated.
 */
package app.discover.item

import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item
import java.net.HttpURLConnection
import id.isHttpError as isHttpStatus
import timber.log.Timber
import app.auth.TokenUtil
import config.AppConfig

suspend fun setFavoriteContinuation(viewModel: FragmentFavoritesViewModel,item: Item) {
    runCatching {
        TokenUtil.validateToken()
        try {
            viewModel.apiService.setItemFavorite(
                item.information.itemId,
                SetFavoriteRequest(item.favorite)
            )
        } catch (e: Exception) {
            // Any other error, or a failed token refresh, is rethrown into runCatching.
            if (e.isHttpStatus(HttpURLConnection.HTTP_UNAUTHORIZED) && TokenUtil.refreshToken()) {
                viewModel.apiService.setItemFavorite(item.information.itemId, SetFavoriteRequest(item.favorite))
            } else {
                throw e
            }
        }
        // This line runs only after a request succeeds, so a failure never sets the
        // changed-favorites flag.
        AppConfig.setHasFavoritesChanged(true)
    }.onFailure {
        Timber.e("Exception Ignored: $it")
    }
}
