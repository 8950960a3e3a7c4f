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
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.forgetDatabase
import testing.login
import testing.screenshot
import testing.startApp
import testing.texts
import testing.waitFor
import testing.waitForBackend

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
            val orderId = api.createOrder("2007", CreateOrderRequest(1)).order!!.orderId
            api.payForOrder(orderId, CreatePaymentRequest(Authorization(AuthorizationPayload(payloadType = "test", paymentType = "CREDITCARD"), "payload", "ADYEN")))
        }
        pickLocation("Copenhagen")
        val main = startApp() as MainActivity
        tapTab(main, R.id.item_manufacturer)
        waitForBackend { main.navigator.currentFragment is FragmentManufacturer && texts(main.window.decorView).contains("Pantry parcel") }
        val tab = main.navigator.currentFragment as FragmentManufacturer
        waitForBackend { tab.ratingItems.any { it.itemName == "Pantry parcel" } }
        screenshot(main, "delivery_tab")
    }
}
