/*
 * Logs an existing user in by e-mail and checks which screen follows the code step for the country
 * the user signed up in: OptInActivity with its newsletter texts for DE, the location picker for
 * DK. Before each test the app settings are cleared, so the choice rests on settings fetched
 * during this login rather than ones left by an earlier test. logOut runs after each test.
 */
package com.app.tgtg.activities.login.optin

import app.order.AppSettingsManager
import app.remote.api.ApiClientProvider
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.continueWithEmail
import testing.enterMailedCode
import testing.follow
import testing.logOut
import testing.screenshot
import testing.texts

/** The newsletter question after an e-mail login, asked where the country's settings ask for it (Germany, not Denmark). */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class, qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OptInByCountryTest {
    @Before
    fun freshDevice() {
        // AppSettingsManager.instance is shared by all tests in the process, so it is reset here.
        AppSettingsManager.instance.appSettings = null // no settings fetched yet on this device
    }

    @After
    fun end() = logOut()

    @Test
    fun aGermanUserIsAskedForTheNewsletterAfterLogin() {
        // Signed up in DE through the API, so the e-mail finds an existing account and leads to
        // the code screen.
        runBlocking { // the user signed up in Germany before
            ApiClientProvider.getInstance().apiService.signUpByEmail(SignUpByEmailRequest(country = "DE", email = "optin.de@example.com", tcAccepted = true))
        }
        val code = continueWithEmail("optin.de@example.com")
        enterMailedCode(code, "optin.de@example.com")
        // Builds the screen the code screen started after the mailed code was entered.
        val optIn = follow(code)
        assertEquals(OptInActivity::class.java, optIn.javaClass)
        assertTrue(texts(optIn.window.decorView).containsAll(listOf("Stay in the loop", "Yes, send me emails")))
        screenshot(optIn, "opt-in-de")
    }

    @Test
    fun aDanishUserGoesOnWithoutTheNewsletterQuestion() {
        runBlocking {
            ApiClientProvider.getInstance().apiService.signUpByEmail(SignUpByEmailRequest(country = "DK", email = "optin.dk@example.com", tcAccepted = true))
        }
        val code = continueWithEmail("optin.dk@example.com")
        enterMailedCode(code, "optin.dk@example.com")
        // A DK user goes straight from the code screen to the location picker.
        assertEquals(LocationPickerActivity::class.java, follow(code).javaClass)
    }
}
