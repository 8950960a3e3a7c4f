/*
 * Queues the pickup PDF download for the current order and stores its id in downloadId, posting
 * any failure to errorState.
 */
package app.charity

import com.app.tgtg.activities.charity.CharityDocumentsViewModel

fun CharityDocumentsViewModel.startDownloadOfPickupPdf(publicUrl: String) {
    try {
        downloadId = repository.enqueueDownload(publicUrl, orderId)
    } catch (e: Exception) {
        errorState.value.postValue(e)
    }
}
