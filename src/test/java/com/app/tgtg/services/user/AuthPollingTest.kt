/*
 * Runs the email login polling worker against a stub server on a local port, wired together by
 * hand. The Before step points the shared preferences, the user data manager and the API client at
 * that server. It also builds the user and event repositories that the worker needs. A test signs
 * up by email, starts the worker on another thread and completes the login as opening the mailed
 * link would. After each test the stub stops and the stored tokens and user are cleared, since
 * they live in shared singletons.
 */
package com.app.tgtg.services.user

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.order.AppSettingsManager
import app.order.UserDataManager
import app.remote.api.ApiClientProvider
import app.repository.AuthRepository
import app.repository.EventRepository
import app.repository.UserRepository
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

/** The email login worker polls the replacement backend until the login is accepted, then keeps it. */
@RunWith(RobolectricTestRunner::class)
class AuthPollingTest {
    private lateinit var server: StubServer
    private lateinit var app: Context
    private lateinit var users: UserRepository
    private lateinit var events: EventRepository

    /**
     * A getter, so each use asks the provider for its current instance, which start rebuilds after
     * resetting the cached one.
     */
    private val api get() = ApiClientProvider.getInstance().apiService

    @Before
    fun start() {
        // Started before anything reads its port, which the server setting uses below.
        server = StubServer(accessTokenTtlSeconds = 600).start()
        app = RuntimeEnvironment.getApplication()
        AppConfig.settings = app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE)
        AppConfig.pin = app.getSharedPreferences("TGTGp.PREF", Context.MODE_PRIVATE)
        AppConfig.appsettings = app.getSharedPreferences("TGTGas.PREF", Context.MODE_PRIVATE)
        UserDataManager.context = app
        // The client is pointed at the stub's port over plain http, and the cached instance is
        // dropped so the next api call builds a client for this server.
        ApiClientProvider.server = Server("Local", "127.0.0.1:${server.port}", production = false, https = false)
        ApiClientProvider.instance = null
        val db = LocalDatabase.getInstance(app)
        // One scope on the Default dispatcher is shared by both repositories.
        val scope = CoroutineScope(Dispatchers.Default)
        users = UserRepository(
            app, scope, api, UserDataManager, AppSettingsManager.instance,
            db.impressionDao(), db.settingsStore(), db.orderDao(), NotificationManagerCompat.from(app),
        )
        events = EventRepository(
            app, scope, api, UserDataManager, db.impressionDao(),
            PreferenceDataStoreFactory.create { app.preferencesDataStoreFile("events") },
        )
    }

    @After
    fun stop() {
        server.stop()
        UserDataManager.storeTokens(null, null, null)
        UserDataManager.storeUser(null)
    }

    /**
     * Builds the worker with input data holding the polling id and email; WorkManager's default
     * factory passes only a context and parameters, so this factory supplies the repositories
     * built in start.
     */
    private fun worker(pollingId: String, email: String): AuthPolling =
        TestListenableWorkerBuilder<AuthPolling>(app)
            .setInputData(workDataOf(AuthPolling.KEY_POLLING_ID to pollingId, AuthPolling.KEY_EMAIL to email))
            .setWorkerFactory(object : WorkerFactory() {
                override fun createWorker(context: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker =
                    AuthPolling(context, workerParameters, AuthRepository(api), users, events)
            })
            .build()

    @Test
    fun pollsUntilTheLoginIsAcceptedAndKeepsIt() = runBlocking {
        val email = "poller@example.com"
        val signUp = api.signUpByEmail(SignUpByEmailRequest(country = "DK", email = email, tcAccepted = true))
        val pollingId = signUp.pollingId!!
        assertNull(UserDataManager.accessToken)

        // Runs on Default so that doWork keeps polling while this coroutine waits and then
        // completes the login.
        val run = async(Dispatchers.Default) { worker(pollingId, email).doWork() }
        // The first polls are answered 202 (not accepted yet); then the link in the mail is opened.
        delay(1_000)
        assertNull(UserDataManager.accessToken)
        // Completes the login with the link token the stub recorded for this email, as opening the
        // link would.
        api.authByRequestToken(AuthByRequestTokenRequest(email, pollingId, server.lastLinkTokenFor(email)!!))

        // Success carries the polling state LoginSuccess in its output data.
        assertEquals(ListenableWorker.Result.success(workDataOf(AuthPolling.KEY_POLLING_STATE to "LoginSuccess")), run.await())
        assertNotNull(UserDataManager.accessToken)
        // The worker has also stored the user whose email logged in.
        assertEquals(email, users.currentUser().email)
    }

    @Test
    fun failsWithoutAPollingId() = runBlocking {
        // Built with no input data at all, so the worker has no polling id.
        val worker = TestListenableWorkerBuilder<AuthPolling>(app)
            .setWorkerFactory(object : WorkerFactory() {
                override fun createWorker(context: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker =
                    AuthPolling(context, workerParameters, AuthRepository(api), users, events)
            })
            .build()
        // Without a polling id the worker fails at once with the polling state PollingError.
        assertEquals(ListenableWorker.Result.failure(workDataOf(AuthPolling.KEY_POLLING_STATE to "PollingError")), worker.doWork())
    }
}
