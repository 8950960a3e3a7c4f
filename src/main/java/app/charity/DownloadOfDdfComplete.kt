package app.charity

import com.app.tgtg.activities.charity.CharityDocumentsViewModel

/**
 * A missing file and any thrown exception both go to errorState.
 */
suspend fun CharityDocumentsViewModel.downloadOfDdfComplete() {
    try {
        val file = repository.getPdfFile(orderId)
        if (file.exists()) {
            loadImage(file)
        } else {
            errorState.l(Exception("No such file"))
        }
    } catch (e: Exception) {
        errorState.l(e)
    }
}
