/*
 * Ties each order id to a fixed PDF path in the app's external documents folder and hands the
 * downloads to PdfDownloader. Callers enqueue a download, keep the id it returns, and later ask
 * getUri for the finished file or open getPdfFile directly. A null order id becomes the text
 * "null" in both the download name and the file name.
 */
package charity

import android.app.DownloadManager
import android.content.Context
import android.os.Environment
import app.charity.PdfDownloader
import java.io.File

/**
 * The charity order documents (manifest, pickup document) on the device: downloads them through
 * the system DownloadManager into the app's documents folder and finds them there again.
 */
class CharityDocumentsProvider(private val context: Context) {

    private val downloader = PdfDownloader(context)

    /**
     * This looks the system service up on every access rather than storing it.
     */
    private val downloadManager: DownloadManager
        get() = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /** Queues the document of [orderId] at [url], stored as [getPdfFile]; the DownloadManager id of the download. */
    fun enqueueDownload(url: String, orderId: String?): Long =
        downloader.enqueueDownload(url, orderId.toString())

    /** Where the document of [orderId] is stored once downloaded. */
    fun getPdfFile(orderId: String?): File = File(
        context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
        "Charity_$orderId.pdf"
    )

    /** The same file as [getPdfFile]. */
    fun getDocumentFile(orderId: String?): File = getPdfFile(orderId)

    /** The local URI of the finished download [id], or null when it is unknown or not finished. */
    fun getUri(id: Long): String? = downloadManager.getUriForDownloadedFile(id)?.toString()
}
