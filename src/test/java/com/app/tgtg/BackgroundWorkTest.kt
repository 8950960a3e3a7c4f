/*
 * Checks work the app starts by itself, against the local test backend. This covers a redeem that
 * failed offline and is retried by WorkManager, the job scheduled for the end of a pickup, and the
 * hourly widget work. It also covers the process lifecycle that the foreground refresh follows,
 * and the impression recorded when an item page opens. The getters are evaluated on each use, so
 * they always reach the current API client. A test WorkManager is set up before every test. The
 * server override, tokens and user are cleared after each test because they are process-wide.
 */
package com.app.tgtg

import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import analytics.ImpressionContextType
import app.di.AppComponent
import app.di.HiltApplication
import app.order.UserDataManager
import app.remote.api.ApiClientProvider
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.favWidget.FavouritesLargeWidget
import com.app.tgtg.favWidget.FavouritesSmallWidget
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.order.Authorization
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.tasks.CheckIfUnredeemedJob
import config.AppConfig
import java.time.Instant
import kotlinx.coroutines.runBlocking
import network.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.LocalApp
import testing.backend
import testing.login
import testing.idle
import testing.waitFor

/** The work the app starts by itself: redeem sync, the unredeemed check, widget refresh, foreground refresh, impressions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
class BackgroundWorkTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val api get() = ApiClientProvider.getInstance().apiService
    /**
     * The order repository is taken from the app's generated component, so the test uses the same
     * instance as the app's code.
     */
    private val orders get() = AppComponent.proxyProvideOrderRepository((app as HiltApplication).generatedComponent() as AppComponent)
    private val work get() = WorkManager.getInstance(app)

    /**
     * The test WorkManager takes the app's own work configuration, so workers are built the way
     * the app builds them.
     */
    @Before
    fun workManager() = WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)

    @After
    fun logout() {
        ApiClientProvider.currentServer = null
        UserDataManager.storeTokens(null, null, null)
        UserDataManager.storeUser(null)
    }

    /**
     * Orders one unit of the first item near the given coordinates that has stock and whose pickup
     * has already started. It pays with a test card payload and returns the order id. first throws
     * if no item matches.
     */
    private fun paidOrder(): String = runBlocking {
        val item = api.listItems(ListItemRequest.Builder().setOrigin(LatLngInfo(55.6761, 12.5683)).setRadius(5.0).build())
            .items.first { it.itemsAvailable > 0 && Instant.parse(it.pickupInterval.intervalStart) < Instant.now() }
        val order = api.createOrder(item.information.itemId, CreateOrderRequest(1)).order!!.orderId
        api.payForOrder(order, CreatePaymentRequest(Authorization(AuthorizationPayload(payloadType = "test", paymentType = "CREDITCARD"), "payload", "ADYEN")))
        order
    }

    @Test
    fun aRedeemTheServerDidNotAnswerIsSentByTheRedeemWorkerOnceTheNetworkIsBack() {
        login("offline-redeem@example.com")
        val orderId = paidOrder()
        // The order is loaded through the repository while the backend can still be reached.
        runBlocking { orders.getOrder(orderId) }
        // Port 1 on the loopback address has no server, so the redeem request cannot reach the
        // backend.
        ApiClientProvider.currentServer = Server("Unreachable", "127.0.0.1:1", production = false, https = false)

        val result = runBlocking { orders.redeemOrder(orderId, null) }

        // The redeem still reports success and a redeemed order. The local copy is marked as
        // needing sync, and a unique redeem work named after the order waits on its constraints.
        assertEquals(Status.SUCCESS, result.status)
        assertEquals(OrderState.REDEEMED, result.data!!.state)
        assertEquals(true, runBlocking { orders.orderStore.getOrder(orderId) }!!.needsSync)
        val redeem = work.getWorkInfosForUniqueWork("redeem_$orderId").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, redeem.state)

        // Clearing the override brings back the reachable backend. Only then are the work's
        // constraints marked as met, which lets the work run and reach it.
        ApiClientProvider.currentServer = null
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(redeem.id)
        waitFor { work.getWorkInfoById(redeem.id).get()!!.state == WorkInfo.State.SUCCEEDED }
        assertEquals("REDEEMED", backend.backend.orders.getValue(orderId).status)
    }

    @Test
    fun storedActiveOrdersScheduleTheUnredeemedCheckForTheEndOfTheirPickup() {
        login("unredeemed-check@example.com")
        val orderId = paidOrder()

        runBlocking { orders.getActiveAndChangedOrders() }

        // Exactly one job must be pending, and it must belong to the unredeemed check service.
        val job = app.getSystemService(JobScheduler::class.java)!!.allPendingJobs.single()
        assertEquals(CheckIfUnredeemedJob::class.java.name, job.service.className)
        val end = Instant.parse(runBlocking { api.fetchOrder(orderId) }.order!!.pickupInterval!!.intervalEnd).toEpochMilli()
        // The delay should equal the time left until the pickup ends, within one minute. For
        // example, a pickup ending two hours from now gives about 7,200,000 ms.
        assertEquals((end - System.currentTimeMillis()).toDouble(), job.minLatencyMillis.toDouble(), 60_000.0)
    }

    @Test
    fun removingTheLastWidgetStopsItsHourlyWork() {
        for ((provider, name) in listOf(FavouritesSmallWidget() to "smallWidget", FavouritesLargeWidget() to "largeWidget")) {
            // Enabling a widget type enqueues its unique work under the type's name, and that work
            // must not be cancelled yet.
            provider.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
            assertTrue(work.getWorkInfosForUniqueWork(name).get().single().state != WorkInfo.State.CANCELLED)

            // Disabling the last widget of that type cancels the same unique work.
            provider.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED))

            assertEquals(WorkInfo.State.CANCELLED, work.getWorkInfosForUniqueWork(name).get().single().state)
        }
    }

    @Test
    fun theAppStartsTheProcessLifecycleThatItsForegroundRefreshFollows() {
        // Android creates the manifest's startup provider before the app's onCreate.
        assertTrue(AppInitializer.getInstance(app).isEagerlyInitialized(ProcessLifecycleInitializer::class.java))
        // The process lifecycle has already been created, so its observers can receive foreground
        // events.
        assertTrue(ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED))
    }

    @Test
    fun openingAnItemRecordsItsDetailImpression() {
        login("impression@example.com")
        // The place the location picker keeps, which the item page asks from.
        AppConfig.setSelectedLocation("Selected location")
        AppConfig.setLatLng(55.6761, 12.5683)
        val itemId = runBlocking {
            api.listItems(ListItemRequest.Builder().setOrigin(LatLngInfo(55.6761, 12.5683)).setRadius(5.0).build()).items.first().information.itemId
        }
        // The detail impression is looked for in the local database and in the backend's count.
        // Either one satisfies the test.
        val impressions = LocalDatabase.getInstance(app).impressionDao()
        // The count already posted is kept, so only impressions sent during this test count.
        val posted = backend.backend.eventCounts["IMPRESSIONS"] ?: 0

        // The item link goes through the splash screen, which must start the item page.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://item/$itemId"))).setup().get()
        idle()
        val page = shadowOf(splash).nextStartedActivity
        assertEquals(ItemViewActivity::class.java.name, page.component!!.className)
        Robolectric.buildActivity(ItemViewActivity::class.java, page).setup()

        // The wait ends when a DETAIL impression for this item is stored locally, or when the
        // backend has received more impressions than before.
        waitFor {
            runBlocking { impressions.getImpressions(100) }.any { it.itemId == itemId && it.contextType == ImpressionContextType.DETAIL } ||
                (backend.backend.eventCounts["IMPRESSIONS"] ?: 0) > posted
        }
    }
}
