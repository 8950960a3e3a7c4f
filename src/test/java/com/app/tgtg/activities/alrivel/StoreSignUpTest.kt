/*
 * Walks the store sign-up from the Me tab to the backend. The test captures the intent the Me tab
 * starts for a result and builds the sign-up activity from it. It then steps through the name,
 * email, phone and country pages, each of which appears only after the previous Next, so every
 * page is awaited before its fields are touched. After the confirm popup it checks what the
 * backend stored and feeds the result back to the main screen. It then replays the single-top
 * intent that screen starts so that My Store shows.
 */
package com.app.tgtg.activities.alrivel

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.app.tgtg.R
import app.more.meTab
import app.mystore.MyStoreFragment
import androidx.test.platform.app.InstrumentationRegistry
import com.app.tgtg.activities.main.MainActivity
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import testing.tap
import testing.waitFor

/** Signing a store up, step by step as the Me tab opens it, ends in the backend's self-onboarding. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoreSignUpTest {
    @Test
    fun aStoreIsSignedUpThroughAllSteps() {
        login("store.owner@example.com")
        // The Me tab's store sign-up row opens the sign-up for a result (MoreActionClickListener, request 710).
        val main = meTab()
        tap(main.findViewById<View>(R.id.alriVel)!!)
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(AlriVelActivity::class.java.name, started.intent.component!!.className)
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(AlriVelActivity::class.java, started.intent).setup().get()
        // view finds a view that must already exist and then runs pending looper work, so layout
        // and queued tasks settle before the click that follows.
        fun view(id: Int): View = activity.findViewById<View>(id)!!.also { idle() }

        view(R.id.signUpButton).performClick()
        waitFor { activity.findViewById<View>(R.id.nameEditField) != null }
        activity.findViewById<EditText>(R.id.nameEditField)!!.setText("Corner Bakery")
        view(R.id.btnNext).performClick()
        waitFor { activity.findViewById<View>(R.id.emailEditField) != null }
        screenshot(activity, "store_signup_email")
        // The email page is passed with no input, so the flow goes on with whatever the field
        // already holds.
        view(R.id.btnNext).performClick()
        waitFor { activity.findViewById<View>(R.id.phoneEditField) != null }
        activity.findViewById<EditText>(R.id.countryCodeEditField)!!.setText("+45")
        activity.findViewById<EditText>(R.id.phoneEditField)!!.setText("12345678")
        view(R.id.btnNext).performClick()
        waitFor { activity.findViewById<View>(R.id.countryField) != null }
        // On the country page, Next opens a confirmation popup window instead of a new page, and
        // the latest popup on the application shadow is how the test reaches its positive button.
        view(R.id.btnNext).performClick()
        val confirm = shadowOf(app).latestPopupWindow
        confirm.contentView.findViewById<View>(R.id.btnPositive)!!.performClick()

        waitFor { backend.backend.businessApplications.any { it["store_name"]?.jsonPrimitive?.content == "Corner Bakery" } }
        // The country page was passed without changes, and the stored application must still carry
        // DK as its country_iso.
        assertEquals("DK", backend.backend.businessApplications.last()["country_iso"]?.jsonPrimitive?.content)
        // Waiting for RESULT_OK keeps the checks below from running before the sign-up activity
        // has set its result.
        waitFor { shadowOf(activity).resultCode == Activity.RESULT_OK }
        assertEquals("12345678", backend.backend.userByEmail("store.owner@example.com")!!.profile["phone_number"]?.jsonPrimitive?.content)
        // Back on the main screen, its bottom bar is in business mode and My Store shows.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(activity).resultIntent)
        assertNotNull(main.binding.bottomNavigationBar.menu.findItem(R.id.item_my_store))
        // It brings itself forward on My Store, as Android hands the single-top intent to the running home screen.
        val home = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // Robolectric only records the started intent, so calling onNewIntent on the existing main
        // activity by hand is what lets its navigator switch fragments.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, home)
        // isShown is true only once the fragment's view is attached and visible, so this waits for
        // the switch to finish and not just for the fragment to exist.
        waitFor { (main.navigator.currentFragment as? MyStoreFragment)?.view?.isShown == true }
        screenshot(main, "store_signup_my_store")
    }
}
