/*
 * Loads the first page of a single bucket for the view model and publishes the result through its
 * mutable state. The repository call runs on the IO dispatcher, while the state writes happen in
 * the caller's context. On success, loading is cleared after a delay. On any failure it is cleared
 * at once.
 */
package app.discover.browse

import android.os.Handler
import android.os.Looper
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketViewModel
import app.repository.SingleBucketLoader
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadBucketCoroutine(private val viewModel: BrowseBucketViewModel) {

    suspend fun load() {
        try {
            // With no filler type set, returns at once and leaves the loading flag as it was.
            val fillerTypeName = viewModel.fillerType ?: return
            val repository = viewModel.itemRepository
            val fillerType = BucketFillerType(fillerTypeName)
            // Always requests page 0, sized by the view model's page size.
            val paging = SingleBucketPaging(0, viewModel.pageSize)
            val response = withContext(Dispatchers.IO) {
                SingleBucketLoader(repository, paging, fillerType).load()
            }
            response.bucket?.let { loaded ->
                viewModel.mutableBucket.value = loaded
            }
            // Set only when the load finishes without throwing, whether or not the response held a
            // bucket.
            viewModel.mutableRetry.value = true
            // Loading is cleared 500 ms later on the main looper instead of immediately.
            Handler(Looper.getMainLooper())
                .postDelayed({ viewModel.mutableLoading.value = false }, 500)
        } catch (ex: CancellationException) {
            viewModel.mutableLoading.value = false
            // Rethrown after clearing loading so that coroutine cancellation still propagates.
            // Other failures are swallowed below and only clear the flag.
            throw ex
        } catch (e: Throwable) {
            viewModel.mutableLoading.value = false
        }
    }
}
