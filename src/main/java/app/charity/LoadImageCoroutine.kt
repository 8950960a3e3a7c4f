/*
 * Displays a downloaded PDF file by rendering it from its path.
 */
package app.charity

import com.app.tgtg.activities.charity.CharityDocumentsViewModel
import java.io.File

suspend fun CharityDocumentsViewModel.loadImage(file: File) {
    renderSinglePage(file.path)
}
