package web

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.FileProvider
import com.app.tgtg.activities.webview.WebViewActivity
import java.io.IOException

/**
 * Chrome client of the web view screen: a file input on the page opens a chooser for a picture from
 * the gallery or a new photo; the screen's onActivityResult hands the result to the page.
 */
class AppWebChromeClient(private val activity: WebViewActivity) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri?>?>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // A chooser still open from an earlier request gets an empty answer first.
        activity.filePathCallback?.onReceiveValue(null)
        activity.filePathCallback = filePathCallback

        var cameraIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (cameraIntent!!.resolveActivity(activity.packageManager) != null) {
            val photoFile = try {
                WebViewActivity.createImageFile(activity)
            } catch (e: IOException) {
                null
            }
            if (photoFile != null) {
                activity.picturePath = "file:" + photoFile.absolutePath
                // The camera app writes through a content URI of the app's file provider.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", photoFile))
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            } else {
                cameraIntent = null
            }
        } else {
            cameraIntent = null
        }

        val pickIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }
        val chooser = Intent(Intent.ACTION_CHOOSER).apply {
            putExtra(Intent.EXTRA_INTENT, pickIntent)
            putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntent?.let { arrayOf(it) } ?: arrayOf<Intent>())
        }
        activity.startActivityForResult(chooser, FILE_CHOOSER_REQUEST)
        return true
    }

    companion object {
        const val FILE_CHOOSER_REQUEST = 1
    }
}
