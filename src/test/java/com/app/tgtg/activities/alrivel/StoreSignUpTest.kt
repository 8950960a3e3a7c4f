package com.app.tgtg.activities.alrivel

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.app.tgtg.R
import com.app.tgtg.activities.login.SplashActivity
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.backend
import testing.idle
import testing.login
import testing.screenshot
import testing.waitFor

/** Signing a store up, step by step as the Me tab opens it, ends in the backend's self-onboarding. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoreSignUpTest {
    @Test
    fun aStoreIsSignedUpThroughAllSteps() {
        login("store.owner@example.com")
        // The app starts (its settings, with the countries, are fetched), then the Me tab's store
        // sign-up row opens the sign-up (MoreActionClickListener).
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(AlriVelActivity::class.java, Intent(splash, AlriVelActivity::class.java)).setup().get()
        fun view(id: Int): View = activity.findViewById<View>(id)!!.also { idle() }

        view(R.id.signUpButton).performClick()
        waitFor { activity.findViewById<View>(R.id.nameEditField) != null }
        activity.findViewById<EditText>(R.id.nameEditField)!!.setText("Corner Bakery")
        view(R.id.btnNext).performClick()
        waitFor { activity.findViewById<View>(R.id.emailEditField) != null }
        screenshot(activity, "store_signup_email")
        view(R.id.btnNext).performClick()
        waitFor { activity.findViewById<View>(R.id.phoneEditField) != null }
        activity.findViewById<EditText>(R.id.countryCodeEditField)!!.setText("+45")
        activity.findViewById<EditText>(R.id.phoneEditField)!!.setText("12345678")
        view(R.id.btnNext).performClick()
        waitFor { activity.findViewById<View>(R.id.countryField) != null }
        view(R.id.btnNext).performClick()
        val confirm = shadowOf(app).latestPopupWindow
        confirm.contentView.findViewById<View>(R.id.btnPositive)!!.performClick()

        waitFor { backend.backend.businessApplications.any { it["store_name"]?.jsonPrimitive?.content == "Corner Bakery" } }
        assertEquals("DK", backend.backend.businessApplications.last()["country_iso"]?.jsonPrimitive?.content)
        waitFor { shadowOf(activity).resultCode == Activity.RESULT_OK }
        assertEquals("12345678", backend.backend.userByEmail("store.owner@example.com")!!.profile["phone_number"]?.jsonPrimitive?.content)
    }
}
