/*
 * Forwards the WebView's file picker request to the fragment, storing its callback and launching
 * the chooser intent through the fragment's launcher.
 */
package app.mystore

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class FileChooserClient(private val fragment: MyStoreFragment) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {

        fragment.filePathCallback = filePathCallback
        val intent = fileChooserParams?.createIntent()
        fragment.chooserLauncher.launch(intent)

        // Returning true tells the WebView the chooser is handled here and the stored callback
        // will be answered.
        return true
    }
}
