/*
 * Drives the delivery tab of the main screen for a logged-in user. One test buys parcel item 2007
 * through the API and expects the tab to list the parcel with a rating card that names it. The
 * other returns to Discover and checks that the new-parcel tooltip shows once and is recorded as
 * seen on the backend. It then checks that the tooltip does not come back on the next resume. The
 * database is wiped after each test.
 */
package manufacturers

import app.remote.api.ApiClientProvider
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.pickLocation
import com.app.tgtg.activities.main.tapTab
import com.app.tgtg.model.remote.order.Authorization
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import kotlinx.coroutines.runBlocking
import android.view.View
import com.app.tgtg.activities.login.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.backend
import testing.idle
import testing.forgetDatabase
import testing.login
import testing.screenshot
import testing.startApp
import testing.texts
import testing.waitFor
import testing.waitForBackend
import testing.viewWithText

/** The delivery tab as a user who bought a parcel meets it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeliveryTabTest {
    /** The orders this test's main screen cached would show in a later test's screens. */
    @After
    fun forgetOrders() = forgetDatabase()

    @Test
    fun listsTheParcelsWithARatingCardForTheBoughtOne() {
        login("delivery.tab@example.com")
        runBlocking {
            val api = ApiClientProvider.getInstance().apiService
            // The order is created and paid before the app starts, so the tab finds a bought
            // parcel when it loads.
            val orderId = api.createOrder("2007", CreateOrderRequest(1)).order!!.orderId
            api.payForOrder(orderId, CreatePaymentRequest(Authorization(AuthorizationPayload(payloadType = "test", paymentType = "CREDITCARD"), "payload", "ADYEN")))
        }
        pickLocation("Copenhagen")
        val main = startApp() as MainActivity
        tapTab(main, R.id.item_manufacturer)
        // waitForBackend is polled until the navigator shows the delivery fragment and its list
        // holds the parcel's name.
        waitForBackend { main.navigator.currentFragment is FragmentManufacturer && texts(main.window.decorView).contains("Pantry parcel") }
        // The bought parcel's rating card shows in the list, asking about it.
        val card = main.getString(R.string.nps_questionnaire_description).format("Pantry parcel")
        waitForBackend { viewWithText(main.window.decorView, card)?.isShown == true }
        screenshot(main, "delivery_tab")
    }

    @Test
    fun newParcelsTooltipShowsOnDiscoverOnceAndIsMarkedSeen() {
        val email = login("delivery.tooltip@example.com")
        pickLocation("Copenhagen")
        // Started from the splash screen so the main screen receives the intent that the splash
        // built.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        // The controller is kept so the test can pause and resume the main screen.
        val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        val main = controller.get()
        tapTab(main, R.id.item_discover)
        // The user leaves the app and comes back to Discover: the new parcel's tooltip shows over the bottom bar.
        val tooltip = main.binding.timedTooltip.root
        var shown = false
        // A layout listener catches the first moment the tooltip is visible, since it shows and
        // leaves by itself; shown stops repeated screenshots.
        tooltip.viewTreeObserver.addOnGlobalLayoutListener {
            if (!shown && tooltip.visibility == View.VISIBLE) {
                shown = true
                screenshot(tooltip, "delivery_tooltip") // drawn on its own, as it fades in
            }
        }
        // Pausing and resuming acts as leaving and coming back to the app.
        controller.pause().resume()
        waitForBackend { shown }
        assertEquals("A new parcel has been added", main.binding.timedTooltip.tvTooltip.text.toString())
        // Shown once: the backend holds the parcels as seen, and the tooltip leaves by itself.
        waitForBackend { backend.backend.userByEmail(email)!!.seenManufacturerItems.isNotEmpty() }
        waitFor { tooltip.visibility == View.GONE }
        var refreshes = 0
        // LiveData hands its current value to a new observer at once, so one refresh after the
        // next resume brings the count to 2.
        main.viewModel.settingsUpdate.observeForever { refreshes++ } // counts the one it holds already
        shown = false
        controller.pause().resume()
        waitForBackend { refreshes == 2 }
        // Moves the main looper's clock 7 seconds ahead so that any delayed tooltip would have
        // run; it must not have shown.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7))
        assertFalse(shown)
    }
}
