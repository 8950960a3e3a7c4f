/*
 * Drives the whole app under Robolectric against the local backend: a logged-in user self-onboards
 * a store, a location is picked, and the main screen starts. The test opens the My Store tab and
 * reads the URL the store page's WebView last loaded. It checks that URL against the backend
 * address and the user's id, then fetches it over HTTP to confirm the page names the store.
 */
package app.mystore

import android.view.View
import app.main.handlers.MainNavigator
import app.remote.api.ApiClientProvider
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.pickLocation
import com.app.tgtg.activities.main.tapTab
import com.app.tgtg.customview.WebView
import com.app.tgtg.model.remote.user.requests.SelfOnboardRequest
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.backend
import testing.forgetDatabase
import testing.login
import testing.screenshot
import testing.startApp
import testing.waitForBackend

/** A store's user opens the app in business mode, on My Store, which loads the store's page from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyStoreTest {
    /** The tab shown last is kept for the next start (a static of the main screen): the next test starts as before. */
    private val tabBefore = MainNavigator.defaultTab

    @After
    fun restoreTheStartTabAndForgetTheDatabase() {
        MainNavigator.defaultTab = tabBefore
        forgetDatabase()
    }

    @Test
    fun myStoreLoadsTheStorePage() {
        val email = login("my.store@example.com")
        // Onboarding runs before startApp so the user is already a store's when the app starts.
        // selfOnboard is a suspend function, hence runBlocking.
        runBlocking { ApiClientProvider.getInstance().apiService.selfOnboard(SelfOnboardRequest("DK", "Harbour Deli")) }
        pickLocation("Copenhagen")
        val main = startApp() as MainActivity
        // The refreshed user is a store's: the bottom bar turns to business mode, with My Store.
        waitForBackend { main.binding.bottomNavigationBar.findViewById<View>(R.id.item_my_store) != null }
        tapTab(main, R.id.item_my_store)
        // The tab tap switches fragments asynchronously. Waiting until the fragment's view exists
        // means its binding is ready when the next line reads it.
        waitForBackend { (main.navigator.currentFragment as? MyStoreFragment)?.view != null }
        val page = (main.navigator.currentFragment as MyStoreFragment).binding.webView
        val url = shadowOf(page).lastLoadedUrl
        screenshot(main, "my_store")
        // The expected URL joins the backend's base address, the mystore path, the onboarded
        // user's id and the app version query. The id is looked up by the login email, and the !!
        // throws if no such user exists.
        assertEquals(backend.baseUrl + "mystore/" + backend.backend.userByEmail(email)!!.id + "?appversion=23.3.1", url)
        // A real HTTP request to the same URL proves the backend serves a page that names the
        // store passed to selfOnboard.
        val connection = URL(url).openConnection() as HttpURLConnection
        assertEquals(200, connection.responseCode)
        assertEquals(true, connection.inputStream.bufferedReader().readText().contains("Harbour Deli"))
    }
}
