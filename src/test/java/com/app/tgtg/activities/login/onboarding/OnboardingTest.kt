/*
 * Runs OnboardingActivity directly for a logged-in Danish user, after startApp has loaded the
 * server's settings, and drives it by tapping visible texts and through the back dispatcher. The
 * first test goes from the Explore page with three Next taps to the Collect page and Got it, and
 * checks that the location picker is started exactly once. The second checks that back on the
 * first page finishes the activity. logOut runs after each test.
 */
package com.app.tgtg.activities.login.onboarding

import android.content.Intent
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.idle
import testing.logOut
import testing.login
import testing.screenshot
import testing.startApp
import testing.tap
import testing.texts

/** The onboarding pages a new user sees after signing up (the login screens open it once the account exists). */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class, qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingTest {
    @After
    fun end() = logOut()

    @Test
    fun theFourPagesLeadOnToTheLocationPicker() {
        // The DK country is what makes the fetched settings skip the newsletter opt-in later.
        login("onboarding@example.com", "DK")
        startApp() // the app's start fetches the server's settings (Denmark asks for no newsletter opt-in)
        // Started with an explicit intent for the activity, as the login screens open it.
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), OnboardingActivity::class.java)).setup().get()
        idle()
        screenshot(onboarding, "onboarding")
        assertTrue(texts(onboarding.window.decorView).contains("Explore"))
        // Three taps move from the first page to the fourth, where Collect shows and the button
        // reads Got it.
        for (page in 1..3) {
            tap(onboarding.window.decorView, "Next")
            idle()
        }
        assertTrue(texts(onboarding.window.decorView).contains("Collect"))
        tap(onboarding.window.decorView, "Got it")
        idle()
        // No newsletter opt-in in Denmark; the device has no location permission yet.
        assertEquals(LocationPickerActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
        // nextStartedActivity consumed the picker's intent above, so a second call returning null
        // means nothing else was started.
        assertNull("the picker is opened once", shadowOf(onboarding).nextStartedActivity)
    }

    @Test
    fun backOnTheFirstPageLeavesOnboarding() {
        login("onboardingback@example.com", "DK")
        startApp()
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), OnboardingActivity::class.java)).setup().get()
        idle()
        assertTrue(texts(onboarding.window.decorView).contains("Explore"))
        // Going through the dispatcher lets any registered back callback handle it first.
        onboarding.onBackPressedDispatcher.onBackPressed() // the system back button
        idle()
        assertTrue("back on the first page closes onboarding", onboarding.isFinishing)
    }
}
