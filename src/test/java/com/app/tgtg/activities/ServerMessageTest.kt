/*
 * Drives app start with a blocking open-message set on the local backend. After login, the splash
 * screen must start the server message screen with the message page URL and a block flag. The test
 * then builds that screen from the captured intent and checks that it records the URL as last
 * seen. It also checks that back closes the screen. The @After step clears the message and the
 * stored user, so later tests in the same process start without them.
 */
package com.app.tgtg.activities

import android.content.Intent
import app.order.UserDataManager
import com.app.tgtg.activities.login.SplashActivity
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.LocalApp
import testing.backend
import testing.login
import testing.waitFor

/** A blocking message in the app settings opens the server message over the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
class ServerMessageTest {
    @After
    fun noMessage() {
        backend.backend.appOpenMessage = null
        UserDataManager.storeUser(null)
    }

    @Test
    fun aBlockingMessageOpensTheServerMessageWhichBlocksTheApp() {
        backend.backend.appOpenMessage = "blocking"
        login("message@example.com")
        val started = ArrayList<Intent>()
        val app = shadowOf(RuntimeEnvironment.getApplication())

        Robolectric.buildActivity(SplashActivity::class.java).setup()

        waitFor {
            // nextStartedActivity removes each intent as it is read, and generateSequence stops at
            // the first null. Draining into started on every poll keeps intents read on an early
            // poll for the search below.
            generateSequence { app.nextStartedActivity }.forEach { started += it }
            started.any { it.component?.className == ServerMessageActivity::class.java.name }
        }
        val intent = started.first { it.component?.className == ServerMessageActivity::class.java.name }
        assertEquals(backend.baseUrl + "pages/message", intent.getStringExtra("MESSAGE_URL"))
        assertTrue(intent.getBooleanExtra("BLOCK_APP", false))
        val message = Robolectric.buildActivity(ServerMessageActivity::class.java, intent).setup().get()
        // The URL is stored in the app settings as soon as the message screen is set up, before
        // the user does anything.
        assertEquals(backend.baseUrl + "pages/message", AppConfig.appsettings.getString("lastSeenServerMessageUrl", null))

        message.onBackPressedDispatcher.onBackPressed()
        assertTrue(message.isFinishing)
    }
}
