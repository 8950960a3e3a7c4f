/*
 * Shows a web page in a WebView, loaded from the URL passed through newInstance with an app
 * version query parameter added. DownloadStartListener and FileChooserClient write the pending
 * download fields and filePathCallback back into this fragment. The permission result and the
 * chooser launcher then read those fields to finish a download or answer the page's file request.
 * onResume reloads the page when the last load is more than ten minutes old.
 */
package app.mystore

import app.base.BaseFragment
import analytics.AnalyticsEvent
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import app.auth.BottomNavDialog
import app.auth.addBottomMargin
import app.auth.addTopMargin
import app.auth.isNullOrEmpty
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.mystore.viewmodel.MyStoreViewModel
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResult
import androidx.databinding.DataBindingUtil
import app.databinding.WebViewLoadingBaseBinding
import app.ui.flow.MarginActivity
import observers.ObserverWrapper
import java.util.concurrent.TimeUnit

class MyStoreFragment : BaseFragment() {

    companion object MyStoreFactory {
        private const val MY_STORE_URL = "MY_STORE_URL"

        /**
         * The URL may be null; onCreateView then builds a URL holding only the app version query.
         */
        fun newInstance(myStoreUrl: String?): MyStoreFragment {
            val fragment = MyStoreFragment()
            val args = Bundle()
            args.putString(MY_STORE_URL, myStoreUrl)
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: WebViewLoadingBaseBinding? = null
    /**
     * Throws if read before onCreateView sets _binding.
     */
    val binding get() = _binding!!
    private val viewModel: MyStoreViewModel by viewModels()

    private var url: String? = null
    /**
     * Time of the last load or reload in milliseconds, compared in onResume.
     */
    private var lastLoadTime: Long = 0

    /**
     * Pending download details set by DownloadStartListener while the storage permission is
     * requested; empty when nothing is waiting.
     */
    var downloadUrl = ""
    var contentDisposition = ""
    var mimeType = ""
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    val chooserLauncher: ActivityResultLauncher<Intent>

    /**
     * The launcher is registered during construction, before the fragment is created, as the
     * Activity Result API requires; its result is parsed into URIs and passed to whichever file
     * callback was stored last.
     */
    init {
        chooserLauncher = registerForActivityResult(
            StartForResult()
        ) { it -> filePathCallback?.onReceiveValue((WebChromeClient.FileChooserParams.parseResult(it.resultCode, it.data))) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = DataBindingUtil.inflate(inflater, R.layout.webview_container_template, container, false)

        // hide the template's toolbar
        binding.toolbar.rootLayout.visibility = View.GONE
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                    or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )

        url = arguments?.getString(MY_STORE_URL)
        // The app version joins the page's own query, if it has one; without a URL argument only
        // the query is left.
        url = Uri.parse(url ?: "").buildUpon().appendQueryParameter("appversion", "23.3.1").build().toString()
        binding.loadingView.visibility = View.GONE
        binding.webView.progressView = binding.loadingView
        // Not null here, because toString on the built URI always yields a string.
        binding.webView.loadUrl(url!!)
        lastLoadTime = System.currentTimeMillis()
        binding.webView.setDownloadListener(DownloadStartListener(this))
        binding.webView.webChromeClient = FileChooserClient(this)
        if (activity is MainActivity) {
            // getIdentifier returns 0 when the system dimen is not found, so the top margin then
            // falls back to 0.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
            val mainActivity = activity as MainActivity
            binding.webView.addBottomMargin(mainActivity.getBannerOffset(false))
            binding.webView.addTopMargin(statusBarHeight)
            // Each later margin emission from the activity updates the bottom margin, so the page
            // follows banner changes after this initial setup.
            val marginObserver = ObserverWrapper { margins: MarginActivity.Margins ->
                binding.webView.addBottomMargin(margins.bottom)
            }
            mainActivity.marginEmitter.subscribe(marginObserver)
            // Handing the observer to the activity ties its disposal to the activity rather than
            // to this fragment.
            mainActivity.addDisposable(marginObserver)
        }
        viewModel.tracker.trackEvent(AnalyticsEvent.SCREEN_MYSTORE)
        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the first result is checked, since the request asks for the single write
        // permission; on denial the pending fields stay set.
        if (requestCode == 235
            && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            startDownload(downloadUrl, contentDisposition, mimeType)
            // Cleared so a later permission result cannot start the same download again.
            downloadUrl = ""
            contentDisposition = ""
            mimeType = ""
        }
    }

    override fun onResume() {
        super.onResume()
        // For example, a resume 12 minutes after the last load gives 720000 ms, which exceeds
        // 600000 ms, so the page reloads and the timer restarts; at 9 minutes nothing happens.
        if (System.currentTimeMillis() - lastLoadTime > TimeUnit.MINUTES.toMillis(10)) {
            binding.webView.reload()
            lastLoadTime = System.currentTimeMillis()
        }
    }

    override fun onStart() {
        super.onStart()
        // Set on every start so the WebView always holds the current activity, which can be
        // replaced while the fragment lives on.
        binding.webView.activity = this.activity
    }

    override fun destination() = BottomNavDialog.Destination.MY_STORE

    fun startDownload(
        url: String?,
        contentDisposition: String?,
        mimeType: String?,
    ) {
        // Nothing is toasted or queued when this check rejects the URL.
        if (url.isNullOrEmpty()) return
        Toast.makeText(activity, R.string.mystore_download_toast, Toast.LENGTH_SHORT).show()
        // Removing the blob prefix leaves the underlying URL for DownloadManager to fetch.
        val request = DownloadManager.Request(Uri.parse(url.replace("blob:", "")))
        val cookies = CookieManager.getInstance().getCookie(url)
        // Sends the WebView's cookies for this URL so the download is made within the same session
        // as the page.
        request.addRequestHeader("Cookie", cookies)
        val guessedFileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
        // The MIME type comes from the guessed file name's extension, not from the type the page
        // reported; for example report.pdf gives application/pdf.
        request.setMimeType(
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(guessedFileName)
            )
        )
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // Saves to the public Downloads folder, under the same guessed name used for the MIME
        // type.
        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType)
        )
        val dm: DownloadManager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        dm.enqueue(request)
    }
}
