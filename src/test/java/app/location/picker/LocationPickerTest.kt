/*
 * Drives the location picker end to end against a local stub server. The test signs a user up and
 * logs in through the real API client, then stores the tokens. It then starts the picker, types a
 * query, waits for results, taps the first one and confirms. Finally it checks that the activity
 * finishes and that the chosen coordinates and location mode were written to AppConfig. The server
 * and the stored tokens are process-wide state, so the @After step clears both.
 */
package app.location.picker

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import app.order.UserDataManager
import app.remote.api.ApiClientProvider
import app.repository.AuthRepository
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import config.AppConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** Picking a searched place in the location picker stores it as the place to search around. */
@RunWith(RobolectricTestRunner::class)
class LocationPickerTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own started
     * server, and that server's port is used below.
     */
    private val server = StubServer().start()

    @After
    fun stop() {
        // The tokens live in the UserDataManager singleton, so they are cleared here to keep a
        // later test from starting logged in.
        UserDataManager.storeTokens(null, null, null)
        server.stop()
    }

    @Test
    fun aSearchedPlaceIsStoredWhenConfirmed() {
        // Points the shared API client at the stub over plain HTTP, on the port the stub picked,
        // before any request is made.
        ApiClientProvider.server = Server("Local", "127.0.0.1:${server.port}", production = false, https = false)
        runBlocking {
            val api = ApiClientProvider.getInstance().apiService
            val email = "picker@example.com"
            val signUp = api.signUpByEmail(SignUpByEmailRequest(country = "DK", email = email, tcAccepted = true))
            // Sign-up returns a polling id, and the stub keeps the PIN it issued for the email;
            // together they complete the PIN login. Each !! fails the test at once if either value
            // is missing.
            val login = AuthRepository(api).authByRequestPin(AuthByRequestPinRequest(signUp.pollingId!!, server.lastPinFor(email)!!, email))
            // The tokens are stored before the activity is built, so the picker starts as a
            // logged-in user.
            UserDataManager.storeTokens(login.accessToken, login.refreshToken, login.accessTokenTtlSeconds)
        }
        val activity = Robolectric.buildActivity(LocationPickerActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.searchField)!!.setText("Aarhus")
        val list = activity.findViewById<ListView>(R.id.locationList)!!
        // Search results arrive asynchronously, so waitFor keeps pumping the main looper until the
        // list has at least one row.
        waitFor { list.adapter != null && list.adapter.count > 0 }

        // A ListView has child views only after layout. If row 0 has no child yet, a view is built
        // from the adapter so the click still reaches item 0.
        list.performItemClick(list.getChildAt(0) ?: list.adapter.getView(0, null, list), 0, 0)
        activity.findViewById<Button>(R.id.btnConfirm)!!.performClick()

        assertTrue(activity.isFinishing)
        // The coordinates are doubles, so they are compared within 1e-4 rather than exactly.
        assertEquals(56.1567, AppConfig.getLatitude(), 1e-4)
        assertEquals(10.2108, AppConfig.getLongitude(), 1e-4)
        assertEquals("Selected location", AppConfig.getLocationMode())
    }

    /**
     * Polls for up to 15 seconds. Each round advances the paused main looper by 100 ms, running
     * posted and delayed work, then sleeps 50 ms so background work can progress. The final assert
     * fails the test if the condition never held.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertTrue(condition())
    }
}
