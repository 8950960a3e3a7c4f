/*
 * Exercises the app's ApiClientProvider and its Retrofit service against a StubServer on a local
 * port, with a fresh server and client for each test. start points the provider at the server and
 * clears its cached instance; stop shuts the server down and clears the stored tokens. The login
 * helper signs up by email, takes the PIN the server recorded for that address and exchanges it
 * for tokens. It stores them in UserDataManager, which later calls rely on. Tests cover login,
 * listing, favouriting and buying items, token refresh after the server clock moves, and mapping
 * an error body to ApiException.
 */
package app.remote.api

import android.content.Context
import app.api.errors.ApiException
import app.order.UserDataManager
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.order.Authorization
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest
import com.app.tgtg.model.remote.order.response.CreateOrderResponse.CreateOrderState
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import config.AppConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import stubs.server.StubServer

/** The app's own client against the replacement backend. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private lateinit var server: StubServer
    private val copenhagen = LatLngInfo(55.6761, 12.5683)

    @Before
    fun start() {
        // A 600-second access token lifetime; the refresh test moves the server clock 601 seconds,
        // just past it.
        server = StubServer(accessTokenTtlSeconds = 600).start()
        val app: Context = RuntimeEnvironment.getApplication()
        // Preferences and the UserDataManager context must be in place before a client is built or
        // tokens are stored.
        AppConfig.settings = app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE)
        AppConfig.pin = app.getSharedPreferences("TGTGp.PREF", Context.MODE_PRIVATE)
        AppConfig.appsettings = app.getSharedPreferences("TGTGas.PREF", Context.MODE_PRIVATE)
        UserDataManager.context = app
        ApiClientProvider.server = Server("Local", "127.0.0.1:${server.port}", production = false, https = false)
        // Clearing the cached instance forces getInstance to build a client for this test's port.
        // A client kept from an earlier test would target that test's stopped server.
        ApiClientProvider.instance = null
    }

    @After
    fun stop() {
        server.stop()
        // Tokens live in shared holders, so they are cleared to keep one test's login out of the
        // next.
        UserDataManager.storeTokens(null, null, null)
    }

    /**
     * A getter, not a stored value, so every use goes through getInstance after start has reset
     * the provider.
     */
    private val api get() = ApiClientProvider.getInstance().apiService

    private fun login(email: String = "ada@example.com") = runBlocking {
        val signUp = api.signUpByEmail(SignUpByEmailRequest(country = "DK", email = email, tcAccepted = true))
        // The PIN comes from the stub server's record for the email, and the sign-up's pollingId
        // ties it to that attempt.
        val login = api.authByRequestPin(AuthByRequestPinRequest(signUp.pollingId!!, server.lastPinFor(email)!!, email))
        UserDataManager.storeTokens(login.accessToken, login.refreshToken, login.accessTokenTtlSeconds)
        login
    }

    @Test
    fun emailLoginGivesTokensAndAKnownUserWaitsForThePin() = runBlocking {
        val login = login()
        assertNotNull(login.accessToken)
        assertEquals("ada@example.com", login.user!!.email)
        // Authenticating a known email again does not log in at once. The server answers WAIT with
        // a polling id, pending a PIN.
        val again = api.authByEmail(EmailAuthenticateRequest(email = "ada@example.com"))
        assertEquals("WAIT", again.state)
        assertNotNull(again.pollingId)
    }

    @Test
    fun itemsNearALocationCanBeFavouritedAndReserved() = runBlocking {
        login()
        val near = api.listItems(ListItemRequest.Builder().setOrigin(copenhagen).setRadius(3.0).build()).items
        assertTrue(near.isNotEmpty())
        // Every listed item lies within the requested 3.0 radius.
        assertTrue(near.all { it.distance <= 3.0 })
        // The first item with stock, since an order of one needs at least one available.
        val item = near.first { it.itemsAvailable > 0 }
        val id = item.information.itemId

        api.setItemFavorite(id, SetFavoriteRequest(true))
        assertTrue(api.fetchItem(id, ItemRequest(origin = copenhagen)).favorite)

        val created = api.createOrder(id, CreateOrderRequest(1))
        assertEquals(CreateOrderState.SUCCESS, created.state)
        val orderId = created.order!!.orderId
        val payment = CreatePaymentRequest(Authorization(AuthorizationPayload(payloadType = "test", paymentType = "CREDITCARD"), "payload", "ADYEN"))
        api.payForOrder(orderId, payment)
        assertTrue(api.fetchActiveOrders(ListActiveOrdersRequest()).orders.any { it.orderId == orderId })
        // Paying for one unit lowers the item's available count by exactly one.
        assertEquals(item.itemsAvailable - 1, api.fetchItem(id, ItemRequest(origin = copenhagen)).itemsAvailable)
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheCallRepeated() = runBlocking {
        login()
        val before = UserDataManager.accessToken
        server.advanceClock(601)
        // This call is made with the expired token. It must still return items and leave a
        // different token stored, showing the client refreshed and repeated the request.
        val near = api.listItems(ListItemRequest.Builder().setOrigin(copenhagen).setRadius(3.0).build()).items
        assertTrue(near.isNotEmpty())
        assertNotEquals(before, UserDataManager.accessToken)
    }

    @Test
    fun anErrorBodyBecomesTheAppsException() = runBlocking {
        try {
            api.loginByThirdParty(LoginByThirdPartyRequest("unknown-token", "ANDROID", "GOOGLE"))
            fail("an unknown third-party user is refused")
        } catch (e: HttpException) {
            // The Retrofit HttpException goes through ApiException.Mapper, which must read
            // FAILED_LOGIN from the error body for the refused token.
            assertEquals("FAILED_LOGIN", ApiException.Mapper.fromThrowable(e)!!.code)
        }
    }
}
