/*
 * Walks a new address through e-mail sign-up from the landing screen to onboarding using the
 * testing helpers: continueWithEmail returns the terms screen, follow builds the screen a screen
 * started, and enterMailedCode completes the code step. The test first shows that Sign up does
 * nothing until a country is chosen, then picks Denmark, accepts the terms and checks the stored
 * user. logOut runs after each test so no account stays logged in.
 */
package com.app.tgtg.activities.login

import android.view.View
import app.order.UserDataManager
import com.app.tgtg.R
import com.app.tgtg.activities.login.onboarding.OnboardingActivity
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
import testing.checkBox
import testing.continueWithEmail
import testing.enterMailedCode
import testing.follow
import testing.idle
import testing.logOut
import testing.screenshot
import testing.tap
import testing.tapRow
import testing.texts
import testing.topWindow
import testing.waitFor

/** A new user signs up with an e-mail address from the landing screen: the terms screen asks for a country and the terms. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class, qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EmailSignUpTest {
    @After
    fun end() = logOut()

    @Test
    fun aNewAddressSignsUpAfterCountryAndTerms() {
        val terms = continueWithEmail("new.signup@example.com")
        tap(terms.window.decorView, "Sign up") // no country yet: nothing happens
        idle()
        // peekNextStartedActivity leaves the queue untouched; null proves the tap started nothing.
        assertEquals(null, shadowOf(terms).peekNextStartedActivity())
        tap(terms.window.decorView, "No country selected")
        idle()
        // The country list opens in its own window, so it is searched through topWindow rather
        // than the terms view.
        tapRow(topWindow(), "Denmark")
        idle()
        checkBox(terms.window.decorView)!!.performClick()
        idle()
        // With a country chosen and the terms box checked, the sign-up button is enabled.
        assertTrue(terms.findViewById<View>(R.id.termsAccessSignup)!!.isEnabled)
        screenshot(terms, "email-terms")
        tap(terms.window.decorView, "Sign up")
        // Sign-up runs asynchronously; waitFor polls until the terms screen has started its next
        // screen.
        waitFor { shadowOf(terms).peekNextStartedActivity() != null }
        val code = follow(terms)
        enterMailedCode(code, "new.signup@example.com")
        assertEquals(OnboardingActivity::class.java.name, shadowOf(code).nextStartedActivity.component!!.className)
        assertTrue(UserDataManager.isLoggedIn())
        // The chosen Denmark is stored as the ISO code DK.
        assertEquals("DK", UserDataManager.getUserData().countryIso)
    }
}
