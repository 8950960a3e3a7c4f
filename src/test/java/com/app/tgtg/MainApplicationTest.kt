/*
 * Starts the real application class over settings an older version left behind, and checks what
 * its start does. Settings are migrated, dependencies are injected and the stored server is used.
 * Further tests use the started app against a stub backend: the foreground heartbeat and user
 * refresh, the redeem worker, the favourites widget with its update worker, and the
 * unredeemed-check job. The stub server is created lazily on first use, which happens inside the
 * subclass's onCreate, and stopped after the last test. The private helpers sign up and log in,
 * buy an item, read view texts and poll with a timeout.
 */
package com.app.tgtg

import android.app.job.JobParameters
import android.appwidget.AppWidgetManager
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.auth.TimeFormatter
import app.order.UserDataManager
import app.remote.api.ApiClientProvider
import app.repository.AuthRepository
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.order.Authorization
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.favWidget.FavouritesSmallWidget
import com.app.tgtg.favWidget.WidgetUpdateWorker
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.tasks.CheckIfUnredeemedJob
import com.app.tgtg.tasks.RedeemWorker
import config.AppConfig
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import java.time.Instant
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** The app's start: MainApplication as Android starts it, over the settings an older version left behind. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplicationTest.UpgradedApplication::class)
class MainApplicationTest {
    /** Stores what an older version kept, and the local backend as the server setting, before the app starts. */
    class UpgradedApplication : MainApplication() {
        /**
         * Both preference files are written before super.onCreate, so the app's start finds them
         * already there. The server entry points at the stub backend.
         */
        override fun onCreate() {
            getSharedPreferences("TGTGas.PREF", MODE_PRIVATE).edit()
                .putString("currentServer", Server("Local", "127.0.0.1:${server.port}", production = false, https = false).toJson())
                .commit()
            // Old location and radius keys, which the start is expected to move to new keys.
            getSharedPreferences("TGTGp.PREF", MODE_PRIVATE).edit()
                .putString("location", "Copenhagen")
                .putString("_selectedRadius", "TEN_MILES")
                .commit()
            super.onCreate()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val api get() = ApiClientProvider.getInstance().apiService

    @Test
    fun startMigratesOldSettingsInjectsAndUsesTheStoredServer() {
        // The location survives under its new key, and the old key is gone.
        assertEquals("Copenhagen", AppConfig.selectedLocation())
        assertFalse(AppConfig.prefs().contains("location"))
        // TEN_MILES is migrated to 16.09, ten miles in kilometres, compared within 1e-9.
        assertEquals(16.09, AppConfig.getSelectedRadius(), 1e-9)
        assertFalse(AppConfig.prefs().contains("_selectedRadius"))
        assertNotNull(app.userDataManager)
        assertNotNull(app.workerFactory)
        // The stored server has https off, so the API client uses plain http on the stub's port.
        assertEquals("http://127.0.0.1:${server.port}", ApiClientProvider.server!!.url)
    }

    @Test
    fun comingToTheForegroundSendsTheHeartbeatAndRefreshesTheUser() {
        val email = login("foreground@example.com")
        // The name is changed on the backend only, so the app shows it only after it refreshes the
        // user.
        server.backend.userByEmail(email)!!.profile["name"] = JsonPrimitive("Renamed")
        val heartbeats = server.backend.eventCounts["HEARTBEAT"] ?: 0

        // Robolectric's Android clock starts in 1970, where a heartbeat never sent (time 0) is today's.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Moving the process lifecycle to stopped and then to resumed makes the app treat it as
        // coming back to the foreground.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)

        // Both a new heartbeat and the refreshed name must appear before the wait ends.
        waitFor { (server.backend.eventCounts["HEARTBEAT"] ?: 0) > heartbeats && UserDataManager.userData?.name == "Renamed" }
    }

    @Test
    fun aScheduledRedeemWorkerRedeemsThePendingOrder() {
        login("redeem@example.com")
        val orderId = payForAnItemWhosePickupStarted()
        // The test WorkManager takes the app's work configuration, so RedeemWorker is built the
        // way the app builds it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        val request = OneTimeWorkRequestBuilder<RedeemWorker>()
            .setInputData(Data.Builder().putString(RedeemWorker.KEY_ORDER_ID, orderId).build())
            .build()
        // result.get blocks until the enqueue is recorded, so the work's state can be polled right
        // after.
        WorkManager.getInstance(app).enqueue(request).result.get()

        waitFor { WorkManager.getInstance(app).getWorkInfoById(request.id).get()?.state == WorkInfo.State.SUCCEEDED }
        assertEquals("REDEEMED", server.backend.orders.getValue(orderId).status)
    }

    @Test
    fun aPlacedWidgetShowsTheFavouritesAndItsHourlyWorkerUpdatesIt() {
        login("widget@example.com")
        val item = runBlocking {
            val item = api.listItems(ListItemRequest.Builder().setOrigin(LatLngInfo(55.6761, 12.5683)).setRadius(5.0).build()).items.first()
            api.setItemFavorite(item.information.itemId, SetFavoriteRequest(true))
            item
        }
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Creating the widget makes its provider update it, which fills in the favourite set
        // above.
        val id = widgets.createWidget(FavouritesSmallWidget::class.java, R.layout.favourites_small_widget)
        // The small widget shows each favourite by its pickup time (names are on the large one only).
        waitFor { TimeFormatter.formatPickupInterval(app, item.pickupInterval) in texts(widgets.getViewFor(id)) }

        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        val request = OneTimeWorkRequestBuilder<WidgetUpdateWorker>()
            .setInputData(Data.Builder().putString("type", "smallWidget").build())
            .build()
        WorkManager.getInstance(app).enqueue(request).result.get()
        waitFor { WorkManager.getInstance(app).getWorkInfoById(request.id).get()?.state == WorkInfo.State.SUCCEEDED }
        // The worker's update is the last app widget update broadcast. It must target the small
        // widget provider with the created widget's id.
        val update = shadowOf(app).broadcastIntents.last { it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE }
        assertEquals(FavouritesSmallWidget::class.java.name, update.component!!.className)
        assertArrayEquals(intArrayOf(id), update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS))
    }

    @Test
    fun theUnredeemedCheckJobRefetchesAStoredOrderWhosePickupEnded() {
        login("unredeemed@example.com")
        val orderId = payForAnItemWhosePickupStarted()
        val job = Robolectric.buildService(CheckIfUnredeemedJob::class.java).create().get()
        // The stored copy is made stale: it is still active, with a pickup window that ended long
        // ago, so the job has to refetch it.
        val stale = runBlocking { api.fetchOrder(orderId) }.order!!
            .copy(state = OrderState.ACTIVE, pickupInterval = PickupInterval("2020-01-01T10:00:00Z", "2020-01-01T11:00:00Z"))
        runBlocking { job.storageHelper.orderStore.saveOrder(stale) }

        job.onStartJob(jobParameters())

        waitFor { shadowOf(job).isJobFinished }
        // The job finishes without asking to be rescheduled.
        assertFalse(shadowOf(job).isRescheduleNeeded)
        val stored = runBlocking { job.storageHelper.orderStore.getOrder(orderId) }!!
        // After the refetch, the stored pickup window matches the backend's.
        assertEquals(runBlocking { api.fetchOrder(orderId) }.order!!.pickupInterval, stored.pickupInterval)
    }

    /** JobParameters has no public constructor: the one that takes each value (not the Parcel one), with empty values. */
    private fun jobParameters(): JobParameters {
        // The constructor with the most parameters is chosen, which passes over the one taking a
        // Parcel.
        val constructor = JobParameters::class.java.declaredConstructors.maxBy { it.parameterCount }
        constructor.isAccessible = true
        // Each primitive int, boolean or long parameter gets a zero value, and every other
        // parameter type gets null.
        return constructor.newInstance(*constructor.parameterTypes.map { type ->
            when (type) {
                Int::class.javaPrimitiveType -> 0
                Boolean::class.javaPrimitiveType -> false
                Long::class.javaPrimitiveType -> 0L
                else -> null
            }
        }.toTypedArray()) as JobParameters
    }

    /**
     * Collects the text of every TextView in the tree, depth-first in child order. Buttons are
     * included, since they are TextViews.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Orders one unit of the first item near the given coordinates that has stock and whose pickup
     * has already started. It pays with a test card payload and returns the order id. first throws
     * if no item matches.
     */
    private fun payForAnItemWhosePickupStarted(): String = runBlocking {
        val item = api.listItems(ListItemRequest.Builder().setOrigin(LatLngInfo(55.6761, 12.5683)).setRadius(5.0).build())
            .items.first { it.itemsAvailable > 0 && Instant.parse(it.pickupInterval.intervalStart) < Instant.now() }
        val order = api.createOrder(item.information.itemId, CreateOrderRequest(1)).order!!.orderId
        api.payForOrder(order, CreatePaymentRequest(Authorization(AuthorizationPayload(payloadType = "test", paymentType = "CREDITCARD"), "payload", "ADYEN")))
        order
    }

    private fun login(email: String): String = runBlocking {
        // Signs up by email, then logs in with the polling id and the last PIN the stub server
        // issued for that address.
        val signUp = api.signUpByEmail(SignUpByEmailRequest(country = "DK", email = email, tcAccepted = true))
        val login = AuthRepository(api).authByRequestPin(AuthByRequestPinRequest(signUp.pollingId!!, server.lastPinFor(email)!!, email))
        // Tokens are stored first, and the user is stored only when the login answer contains one.
        UserDataManager.storeTokens(login.accessToken, login.refreshToken, login.accessTokenTtlSeconds)
        login.user?.let { UserDataManager.storeUser(it) }
        email
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls for up to 15 seconds, running the main looper and sleeping 50 ms between checks.
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // The condition is checked once more after the loop, so a timeout fails the test rather
        // than passing silently.
        assertTrue(condition())
    }

    companion object {
        /**
         * Created and started on first access, which happens in UpgradedApplication.onCreate
         * before any test runs. Its access tokens last 600 seconds.
         */
        val server: StubServer by lazy { StubServer(accessTokenTtlSeconds = 600).start() }

        /**
         * Stops the stub server once every test of the class has run.
         */
        @AfterClass
        @JvmStatic
        fun stop() = server.stop()
    }
}
