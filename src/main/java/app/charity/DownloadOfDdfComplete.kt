/*
 * Finishes a PDF download by rendering the order's file from the repository, reporting failures
 * through errorState rather than throwing.
 */
package app.charity

import com.app.tgtg.activities.charity.CharityDocumentsViewModel

suspend fun CharityDocumentsViewModel.downloadOfDdfComplete() {
    try {
        val file = repository.getPdfFile(orderId)
        if (file.exists()) {
            loadImage(file)
        } else {
            errorState.value.postValue(Exception("No such file"))
        }
    } catch (e: Exception) {
        // This also catches exceptions thrown while rendering in loadImage, because they propagate
        // out of it.
        errorState.value.postValue(e)
    }
}
