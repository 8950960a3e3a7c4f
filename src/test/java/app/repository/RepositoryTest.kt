/*
 * Tests UserRepository, AuthRepository and order.OrderRepository against a StubServer with the
 * real LocalDatabase. start wires preferences, UserDataManager and a fresh client, then builds the
 * one UserRepository every test uses. stop clears tokens, the user and stored orders. The login
 * helper logs in through AuthRepository and passes the response to saveLoginResponse, so the tests
 * check what that method stores. They cover the stored login, the fetching and local caching of
 * active orders, and restoring a session from preferences with loadSession.
 */
package app.repository

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.order.AppSettingsManager
import app.order.UserDataManager
import app.remote.api.ApiClientProvider
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.order.Authorization
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

/** Login, orders and stored settings through the repositories, against the replacement backend. */
@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    private lateinit var server: StubServer
    private lateinit var app: Context
    private lateinit var db: LocalDatabase
    private lateinit var users: UserRepository

    @Before
    fun start() {
        server = StubServer(accessTokenTtlSeconds = 600).start()
        app = RuntimeEnvironment.getApplication()
        // Preferences are opened before UserRepository is built and reopened by the restart test,
        // so the opening is kept in one helper.
        openPreferences()
        UserDataManager.context = app
        ApiClientProvider.server = Server("Local", "127.0.0.1:${server.port}", production = false, https = false)
        // Drops the cached client so getInstance targets this test's server port.
        ApiClientProvider.instance = null
        db = LocalDatabase.getInstance(app)
        // Built after the client reset, so the api getter hands it the service for this test's
        // server.
        users = UserRepository(
            app, CoroutineScope(Dispatchers.Default), api, UserDataManager, AppSettingsManager.instance,
            db.impressionDao(), db.settingsStore(), db.orderDao(), NotificationManagerCompat.from(app),
        )
    }

    @After
    fun stop() {
        server.stop()
        UserDataManager.storeTokens(null, null, null)
        UserDataManager.storeUser(null)
        // Orders are kept in the shared database, so they are deleted to keep one test's order out
        // of another's local list.
        runBlocking { db.orderDao().deleteAll() }
    }

    private val api get() = ApiClientProvider.getInstance().apiService

    private fun openPreferences() {
        AppConfig.settings = app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE)
        AppConfig.pin = app.getSharedPreferences("TGTGp.PREF", Context.MODE_PRIVATE)
        AppConfig.appsettings = app.getSharedPreferences("TGTGas.PREF", Context.MODE_PRIVATE)
    }

    private fun login(email: String) = runBlocking {
        val signUp = api.signUpByEmail(SignUpByEmailRequest(country = "DK", email = email, tcAccepted = true))
        val login = AuthRepository(api).authByRequestPin(
            AuthByRequestPinRequest(signUp.pollingId!!, server.lastPinFor(email)!!, email)
        )
        users.saveLoginResponse(login)
        login
    }

    @Test
    fun aPinLoginStoresTheTokensAndTheUser() {
        val login = login("grace@example.com")
        assertNotNull(login.accessToken)
        assertEquals(login.accessToken, UserDataManager.accessToken)
        // The refresh token is also written to the settings preferences under refreshToken, not
        // only held in memory.
        assertEquals(login.refreshToken, AppConfig.settings.getString("refreshToken", null))
        assertEquals("grace@example.com", users.getCurrentUser().email)
        assertEquals(login.user!!.userId, AppConfig.settings.getString("currentUserId", null))
        assertTrue(UserDataManager.isLoggedIn())
    }

    @Test
    fun activeOrdersAreFetchedAndKeptInTheDatabase() = runBlocking {
        login("alan@example.com")
        val origin = LatLngInfo(55.6761, 12.5683)
        val item = api.listItems(ListItemRequest.Builder().setOrigin(origin).setRadius(3.0).build())
            .items.first { it.itemsAvailable > 0 }
        val orderId = api.createOrder(item.information.itemId, CreateOrderRequest(1)).order!!.orderId
        api.payForOrder(orderId, CreatePaymentRequest(Authorization(AuthorizationPayload(payloadType = "test", paymentType = "CREDITCARD"), "payload", "ADYEN")))

        val orders = order.OrderRepository(app, db.settingsStore(), api, users)
        // The result destructures into active and changed orders. A freshly paid order must be
        // among the active ones, and the changed list must be empty.
        val (active, changed) = orders.getActiveAndChangedOrders()
        assertTrue(active.any { it.orderId == orderId })
        assertTrue(changed.isEmpty())
        // Fetching must also have saved the order locally: exactly one stored row has its id,
        // carrying the item it was bought from.
        val stored = orders.getLocalOrders().single { it.orderId == orderId }
        assertEquals(item.information.itemId, stored.itemId)
        // getOrder wraps its result, and the wrapper's data must be the same order.
        assertEquals(stored.orderId, orders.getOrder(orderId).data!!.orderId)
    }

    @Test
    fun theStoredUserAndTokensSurviveARestartOfTheirHolders() {
        login("edsger@example.com")
        val access = UserDataManager.accessToken
        // The holders forget what they keep in memory, as after a process restart.
        UserDataManager.userData = null
        UserDataManager.userId = null
        UserDataManager.accessToken = null
        UserDataManager.refreshToken = null
        UserDataManager.accessTokenExpiresAtUtc = null
        // Reopening preferences mimics a fresh start; the values written at login are still in
        // them.
        openPreferences()

        assertNull(UserDataManager.accessToken)
        // Every in-memory field was cleared above, so loadSession must rebuild the token, its
        // expiry and the user from storage alone.
        users.loadSession()
        assertEquals(access, UserDataManager.accessToken)
        assertNotNull(UserDataManager.accessTokenExpiresAtUtc)
        assertEquals("edsger@example.com", users.getUserData().email)
        assertTrue(UserDataManager.isLoggedIn())
    }
}
