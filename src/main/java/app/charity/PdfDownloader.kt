/*
 * Queues PDF downloads with the system DownloadManager and finds the resulting files. Both methods
 * use the same name, Charity_<orderId>.pdf, in the app's external Documents directory, so a file
 * queued for order 42 is later found as Charity_42.pdf.
 */
package app.charity

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import java.io.File

class PdfDownloader(
    private val context: Context
) {
    /**
     * Returns the DownloadManager id of the queued request, and the download shows a visible
     * notification while it runs.
     */
    fun enqueueDownload(url: String, orderId: String): Long {
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse(url)
        return dm.enqueue(
            DownloadManager.Request(uri).apply {
                setDestinationInExternalFilesDir(
                    context, Environment.DIRECTORY_DOCUMENTS, "Charity_$orderId.pdf"
                )
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                setMimeType("application/pdf")
            }
        )
    }

    // The file is created on the first call for an order and reused for that order afterwards
    private var cachedFile: File? = null
    /**
     * Only one file is cached, so asking for a different order builds a new File and replaces the
     * cached one.
     */
    fun getPdfFile(orderId: String): File =
        cachedFile?.takeIf { it.name == "Charity_$orderId.pdf" } ?: File(
            context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
            "Charity_$orderId.pdf"
        ).also { cachedFile = it }
}
