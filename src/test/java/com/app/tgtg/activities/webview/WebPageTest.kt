/*
 * Robolectric tests open the blog link from the Me tab and check the app's web view page. The
 * first test checks the URL the web view last loaded, the backend's base URL plus
 * "pages/blog?webview=1", and the toolbar title. The second test fakes a camera app and a public
 * Pictures folder. It then calls the web view's chrome client with a stub request for an image
 * file. Finally it checks that the chooser it starts offers exactly one photo intent, whose output
 * is a content URI.
 */
package com.app.tgtg.activities.webview

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.TextView
import app.more.meTab
import app.more.open
import com.app.tgtg.R
import com.app.tgtg.customview.WebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import testing.LocalApp
import testing.backend
import testing.login
import testing.screenshot

/** The Me tab's blog link opens the page the backend's settings name in the app's web view, marked for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebPageTest {
    @Test
    fun theBlogLinkOpensItsPage() {
        login("blog.reader@example.com")
        val main = meTab()
        val page = main.open(main.getString(R.string.webview_blog_title))
        screenshot(page, "web_page")
        // The shadow reports the last loadUrl call; the "webview=1" query marks the page as shown
        // inside the app.
        assertEquals(backend.baseUrl + "pages/blog?webview=1", shadowOf(page.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
        assertEquals(page.getString(R.string.webview_blog_title), page.findViewById<TextView>(R.id.tvToolbarTitle)!!.text.toString())
    }

    @Test
    fun aPageAskingForAPictureHandsTheCameraAContentUri() {
        login("blog.photo@example.com")
        val main = meTab()
        val page = main.open(main.getString(R.string.webview_blog_title))
        // A camera app on the phone, and its shared Pictures folder in its external storage, as on a phone
        val camera = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } }
        // Registers an activity for ACTION_IMAGE_CAPTURE on the shadow package manager, so a photo
        // intent resolves.
        shadowOf(page.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera)
        // Points the public directories at external storage, and the next line creates Pictures so
        // a photo file has a folder to go in.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs()
        val webView = page.findViewById<WebView>(R.id.webView)!!
        // A stub file request in open mode for images, with capture off.
        val fileInput = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        }
        // The result callback does nothing; the test checks only the intent that gets started.
        shadowOf(webView).webChromeClient!!.onShowFileChooser(webView, ValueCallback<Array<Uri?>?> {}, fileInput)
        val chooser = shadowOf(page).nextStartedActivityForResult.intent
        // single() fails unless the chooser carries exactly one extra intent, the camera one.
        val takePhoto = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent
        // The camera is handed a content URI rather than a file path.
        assertEquals("content", takePhoto.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.scheme)
    }
}
