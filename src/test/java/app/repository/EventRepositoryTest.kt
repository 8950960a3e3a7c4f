/*
 * Tests EventRepository's sending of stored impressions to a StubServer. Setup points preferences,
 * UserDataManager and ApiClientProvider at a fresh local server and opens the shared
 * LocalDatabase. The login helper logs in through AuthRepository, stores tokens and user, then
 * inserts three impressions. One test lets the repository's own timer send them and polls the
 * server's event counts. The other gives it an already cancelled scope and runs PostBatchCoroutine
 * by hand, first against an unreachable server, then against the stub.
 */
package app.repository

import analytics.Impression
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.order.UserDataManager
import app.remote.api.ApiClientProvider
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import config.AppConfig
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

/** Stored impressions are taken from the local table in a batch and posted as IMPRESSIONS events. */
@RunWith(RobolectricTestRunner::class)
class EventRepositoryTest {
    private lateinit var server: StubServer
    private lateinit var app: Context
    private lateinit var db: LocalDatabase
    /**
     * SupervisorJob keeps one failed child from cancelling the scope shared by the repository and
     * the DataStore. stop cancels it so no timer outlives the test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Before
    fun start() {
        server = StubServer(accessTokenTtlSeconds = 600).start()
        app = RuntimeEnvironment.getApplication()
        AppConfig.settings = app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE)
        AppConfig.pin = app.getSharedPreferences("TGTGp.PREF", Context.MODE_PRIVATE)
        AppConfig.appsettings = app.getSharedPreferences("TGTGas.PREF", Context.MODE_PRIVATE)
        UserDataManager.context = app
        ApiClientProvider.server = Server("Local", "127.0.0.1:${server.port}", production = false, https = false)
        ApiClientProvider.instance = null
        db = LocalDatabase.getInstance(app)
    }

    @After
    fun stop() {
        scope.cancel()
        // The retry test overrides currentServer. Clearing it sends later calls back to the server
        // set through ApiClientProvider.server.
        ApiClientProvider.currentServer = null
        server.stop()
        UserDataManager.storeTokens(null, null, null)
        UserDataManager.storeUser(null)
        // The impressions table belongs to the database singleton, so leftover rows would be
        // counted in the next test's batch.
        runBlocking { db.impressionDao().deleteAll() }
    }

    private val api get() = ApiClientProvider.getInstance().apiService

    private fun login(email: String) {
        runBlocking {
            val signUp = api.signUpByEmail(SignUpByEmailRequest(country = "DK", email = email, tcAccepted = true))
            val login = AuthRepository(api).authByRequestPin(
                AuthByRequestPinRequest(signUp.pollingId!!, server.lastPinFor(email)!!, email)
            )
            UserDataManager.storeTokens(login.accessToken, login.refreshToken, login.accessTokenTtlSeconds)
            login.user?.let { UserDataManager.storeUser(it) }
            // Three impressions with distinct item ids: the count both tests expect the server to
            // record.
            db.impressionDao().insertAll((1..3).map { Impression(sessionId = "1", itemId = "item$it", timeStampUtc = "2026-01-01T12:00:00Z") })
        }
    }

    @Test
    fun storedImpressionsArePostedInOneBatchAndLeaveTheTable() {
        login("events@example.com")
        val dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(app.filesDir, "events.preferences_pb") }

        // The repository's timer fires at once and sends what the table holds.
        EventRepository(app, scope, api, UserDataManager, db.impressionDao(), dataStore)
        val deadline = System.currentTimeMillis() + 15_000
        // Polls every 100 ms, for at most 15 seconds, until the server has recorded any
        // IMPRESSIONS event.
        while (server.backend.eventCounts["IMPRESSIONS"] == null && System.currentTimeMillis() < deadline) Thread.sleep(100)

        assertEquals(3, server.backend.eventCounts["IMPRESSIONS"])
        // A successful post removes the sent rows, so reading up to 10 finds none.
        assertTrue(runBlocking { db.impressionDao().getImpressions(10) }.isEmpty())
    }

    @Test
    fun aBatchWhosePostFailedIsSentByALaterRun() {
        login("events-retry@example.com")
        val dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(app.filesDir, "events.preferences_pb") }
        // A stopped scope: the repository's own timer runs nothing, the test runs each batch.
        val repository = EventRepository(app, CoroutineScope(Job().apply { cancel() }), api, UserDataManager, db.impressionDao(), dataStore)
        // Port 1 on localhost is not expected to accept connections, so this run's post fails and
        // run returns false.
        ApiClientProvider.currentServer = Server("Unreachable", "127.0.0.1:1", production = false, https = false)
        // The batch is read before each run. The second read still finds all three rows, so a
        // failed post leaves them in the table.
        assertFalse(runBlocking { PostBatchCoroutine(repository, db.impressionDao().getBatch(500)).run() })

        ApiClientProvider.currentServer = null
        // With the override cleared the request reaches the stub server, and all three impressions
        // are counted.
        assertTrue(runBlocking { PostBatchCoroutine(repository, db.impressionDao().getBatch(500)).run() })
        assertEquals(3, server.backend.eventCounts["IMPRESSIONS"])
    }
}
