/*
 * Drives the hidden server picker from the login landing screen and checks that confirming a
 * server writes it to the app settings. The test clicks the logo to open the popup, waits for the
 * server list to fill, then confirms the first entry. The @After hook clears the process-wide
 * server so other tests keep their own.
 */
package app.ui

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import app.order.UserDataManager
import app.remote.api.ApiClientProvider
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.model.remote.Server
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.LocalApp
import testing.backend
import testing.startApp
import testing.waitFor

/** The debug server picker: seven taps on the landing logo list the servers of the environment list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
class ServerSelectionPopupTest {
    /** The chosen server is the app's static: later tests run on their own servers. */
    @After
    fun forgetChoice() { ApiClientProvider.currentServer = null }

    @Test
    fun sevenTapsOnTheLogoListTheServersAndTheChosenOneIsStored() {
        // With no stored user the app starts on the login landing screen, which is where the logo
        // is.
        UserDataManager.storeUser(null)
        val landing = startApp()
        assertTrue(landing is LoginActivity)
        val logo = landing.findViewById<View>(R.id.landingLogo)!!

        repeat(7) { logo.performClick() }

        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val servers = popup.findViewById<RadioGroup>(R.id.rgServerSelector)!!
        // The radio buttons are added after the popup opens, so the test polls until the group has
        // at least one child.
        waitFor { servers.childCount > 0 }
        val local = servers.getChildAt(0) as RadioButton
        assertEquals("Local stub", local.text.toString())
        assertTrue(local.isChecked)

        // The stored server is removed first, so the last assertion can only pass if Confirm
        // writes it again.
        AppConfig.appsettings.edit().remove("currentServer").commit()
        popup.findViewById<View>(R.id.btnConfirm)!!.performClick()

        // The local stub entry points at the test backend, so its domain is the loopback address
        // with that backend's port.
        assertEquals("127.0.0.1:${backend.port}", Server.fromJson(AppConfig.appsettings.getString("currentServer", null))!!.domain)
    }
}
