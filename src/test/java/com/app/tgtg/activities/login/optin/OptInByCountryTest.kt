package com.app.tgtg.activities.login.optin

import android.widget.EditText
import android.view.inputmethod.EditorInfo
import app.remote.api.ApiClientProvider
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.backend
import testing.follow
import testing.logOut
import testing.screenshot
import testing.startApp
import testing.tap
import testing.texts
import testing.waitFor

/** The newsletter question after an e-mail login, asked where the country's settings ask for it (Germany). */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class, qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OptInByCountryTest {
    @After
    fun end() = logOut()

    @Test
    fun aGermanUserIsAskedForTheNewsletterAfterLogin() {
        runBlocking { // the user signed up in Germany before
            ApiClientProvider.getInstance().apiService.signUpByEmail(SignUpByEmailRequest(country = "DE", email = "optin.de@example.com", tcAccepted = true))
        }
        val landing = startApp()
        tap(landing.window.decorView, "Continue with email")
        val email = follow(landing)
        email.findViewById<EditText>(R.id.emailAccessInput)!!.setText("optin.de@example.com")
        tap(email.window.decorView, "Continue")
        waitFor { shadowOf(email).peekNextStartedActivity() != null }
        val code = follow(email)
        code.findViewById<EditText>(R.id.emailCodeInput)!!.apply { setText(backend.lastPinFor("optin.de@example.com")) }
            .onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor { shadowOf(code).peekNextStartedActivity() != null }
        val optIn = follow(code)
        assertEquals(OptInActivity::class.java, optIn.javaClass)
        assertTrue(texts(optIn.window.decorView).containsAll(listOf("Stay in the loop", "Yes, send me emails")))
        screenshot(optIn, "opt-in-de")
    }
}
