/*
 * Checks three ways a login started in the app is finished outside it, against the local backend
 * reached through ApiClientProvider and testing.backend. enterEmail drives the e-mail screen and
 * builds whichever screen it started; existingUser creates an account first so the e-mail leads to
 * the code screen; view hands a link to the splash as Android does. Each test then waits for the
 * splash or code screen to start its next screen and checks the stored user's e-mail. A test
 * WorkManager is set up before each test, and after it all work is cancelled and tokens and user
 * are cleared.
 */
package com.app.tgtg.activities.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.auth.BottomNavDialog
import app.order.UserDataManager
import app.remote.api.ApiClientProvider
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.LocalApp
import testing.backend
import testing.idle
import testing.waitFor
import web.AppWebViewClient

/** Logins that end outside the app: the mailed link, the partner's web page, a link opened on another device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
class LinkLoginTest {
    /**
     * Cast to MainApplication to reach its workManagerConfiguration.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun workManager() = WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)

    @After
    fun logout() {
        // A polling left running would log its user in during later tests.
        WorkManager.getInstance(app).cancelAllWork().result.get()
        // Tokens and user are both cleared so the next test starts logged out.
        UserDataManager.storeTokens(null, null, null)
        UserDataManager.storeUser(null)
    }

    /** A user types [email] on the e-mail screen; returns the screen the app opens next. */
    private fun enterEmail(email: String): Activity {
        val screen = Robolectric.buildActivity(EmailAccessActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.emailAccessInput)!!.setText(email)
        screen.findViewById<Button>(R.id.emailAccessContinue)!!.performClick()
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val next = shadowOf(screen).nextStartedActivity
        // The started intent names a class by string; Class.forName and asSubclass make it an
        // Activity class, and the intent is passed on so the new screen sees its extras.
        return Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
    }

    /**
     * Returns the address unchanged after signing it up in DK with terms accepted; runBlocking
     * waits until the account exists.
     */
    private fun existingUser(email: String): String = email.also {
        runBlocking { ApiClientProvider.getInstance().apiService.signUpByEmail(SignUpByEmailRequest(country = "DK", email = it, tcAccepted = true)) }
    }

    /** Android's VIEW intent for [link] reaching the activity that the manifest gives it. */
    private fun view(link: Uri): Activity {
        val intent = Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(SplashActivity::class.java.name, target)
        return Robolectric.buildActivity(SplashActivity::class.java, intent.setClassName(app, target)).setup().get()
    }

    @Test
    fun theMailedLinkFinishesTheLoginStartedOnThisPhone() {
        val email = existingUser("maillink@example.com")
        assertEquals(EmailCodeAccessActivity::class.java, enterEmail(email).javaClass)

        // The link carries the e-mail and the latest link token the backend issued for it, placed
        // in the query unencoded.
        val splash = view(Uri.parse("sampleapp://login/accept?email=$email&token=${backend.lastLinkTokenFor(email)}"))

        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(email, UserDataManager.userData().email)
        // The only demand on the next screen is that it is not the login screen.
        assertNotEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun thePartnerPageReturnsToTheAppWhichLogsThePartnerIn() {
        val email = "shop@partner.example"
        // A partner address leads to the web view instead of the code screen; the cast fails the
        // test otherwise.
        val page = enterEmail(email) as WebViewActivity
        val webView = page.findViewById<WebView>(R.id.webView)!!
        // The partner's web page signs in and sends the browser back to the app's link.
        val connection = URL(shadowOf(webView).lastLoadedUrl).openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header holds the app link itself rather than
        // the page it points to.
        connection.instanceFollowRedirects = false
        val redirect = connection.getHeaderField("Location")
        // Handing the redirect to the app's web view client makes the page start an activity for
        // the link, read next.
        AppWebViewClient(page).shouldOverrideUrlLoading(webView, redirect)
        val link = shadowOf(page).nextStartedActivity

        // Only the link's data reaches the splash; view builds a new VIEW intent around it.
        val splash = view(link.data!!)

        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(email, UserDataManager.userData().email)
        val main = shadowOf(splash).nextStartedActivity
        assertEquals("com.app.tgtg.activities.main.MainActivity", main.component!!.className)
        // A partner login lands on the MY_STORE tab.
        assertEquals(BottomNavDialog.Destination.MY_STORE, main.getSerializableExtra("DESTINATION"))
    }

    @Test
    fun aLinkOpenedOnAnotherDeviceLogsInThroughThePolling() {
        val email = existingUser("polling@example.com")
        val codeScreen = enterEmail(email)
        // Lets the code screen start its work; the user is still not logged in.
        idle()
        assertNotEquals(email, UserDataManager.userData().email)

        // Confirms the login on the backend as another device would; the app's polling then logs
        // the user in and the code screen moves on.
        backend.confirmLogin(email)

        waitFor { shadowOf(codeScreen).peekNextStartedActivity() != null }
        assertEquals(email, UserDataManager.userData().email)
    }
}
