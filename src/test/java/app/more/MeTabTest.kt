package app.more

import android.content.Intent
import android.widget.TextView
import app.remote.api.ApiClientProvider
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaActivity
import com.app.tgtg.activities.tabmorestuff.telvarex.TelvaRexActivity
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.order.Authorization
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.login
import testing.screenshot
import testing.texts
import testing.waitFor

/** The Me tab and the impact screens it opens (money saved, CO2e avoided), for a user who saved a bag. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MeTabTest {
    /** Reserves and pays for one bag through the backend, so the user has an impact. */
    private fun saveABag() = runBlocking {
        val api = ApiClientProvider.getInstance().apiService
        val item = api.listItems(ListItemRequest.Builder().setOrigin(LatLngInfo(55.6761, 12.5683)).setRadius(5.0).build())
            .items.first { it.itemsAvailable > 0 }
        val order = api.createOrder(item.information.itemId, CreateOrderRequest(1)).order!!.orderId
        api.payForOrder(order, CreatePaymentRequest(Authorization(AuthorizationPayload(payloadType = "test", paymentType = "CREDITCARD"), "payload", "ADYEN")))
    }

    private inline fun <reified T : android.app.Activity> open(): T =
        Robolectric.buildActivity(T::class.java, Intent(RuntimeEnvironment.getApplication(), T::class.java)).setup().get()

    @Test
    fun moneySavedShowsTheFetchedTotalUnderItsLabel() {
        login("money@example.com")
        saveABag()
        val screen = open<TelvaRexActivity>()
        val total = screen.findViewById<TextView>(R.id.tvTotalNumber)!!
        waitFor { total.text.any { it in '1'..'9' } }
        screenshot(screen, "money-saved")
        assertEquals(screen.getString(R.string.money_saved_total_savings), screen.findViewById<TextView>(R.id.tvTotal)!!.text.toString())
    }

    @Test
    fun co2eShowsTheAvoidedKilogramsAndWhatTheyCompareTo() {
        login("co2e@example.com")
        saveABag()
        val screen = open<DranoNiaActivity>()
        // 2.7 kg for the bag, shown in pounds in the test's US locale
        waitFor { texts(screen.window.decorView).contains("6 lb") }
        screenshot(screen, "co2e")
        assertEquals(screen.getString(R.string.co2e_saved_total_saved), screen.findViewById<TextView>(R.id.tvTotal)!!.text.toString())
    }
}
