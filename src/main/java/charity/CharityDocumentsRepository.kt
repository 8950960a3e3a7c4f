package charity

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import app.charity.PdfDownloader
import java.io.File

/**
 * The pickup documents of charity orders: downloads them with the system [DownloadManager] through
 * [PdfDownloader], which keeps one file per order (Charity_<orderId>.pdf in the app's documents
 * folder), and finds a finished download again.
 */
class CharityDocumentsRepository(private val context: Context) {

    private val downloader = PdfDownloader(context)

    /** The order whose document was asked for last; [download] saves under its name. */
    private var currentOrderId: String? = null

    /** The local file of the pickup document of [orderId]; it exists once downloaded. */
    fun getDocumentFile(orderId: String?): File = getPdfFile(orderId)

    fun getPdfFile(orderId: String?): File {
        currentOrderId = orderId
        return downloader.getPdfFile(orderId ?: "")
    }

    /**
     * Queues the download of [url] into the file of the order last named by [getDocumentFile] and
     * returns the download id that the completion broadcast carries.
     */
    fun download(url: String): Long = enqueueDownload(url, currentOrderId)

    fun enqueueDownload(url: String, orderId: String?): Long {
        currentOrderId = orderId
        return downloader.enqueueDownload(url, orderId ?: "")
    }

    /**
     * The local path of the finished download [id], or null when the download is unknown or did
     * not succeed.
     */
    fun getUri(id: Long): String? {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.query(DownloadManager.Query().setFilterById(id))?.use { cursor ->
            if (!cursor.moveToFirst()) {
                return null
            }
            val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
            if (status != DownloadManager.STATUS_SUCCESSFUL) {
                return null
            }
            val local = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
                ?: return null
            return Uri.parse(local).path
        }
        return null
    }
}
