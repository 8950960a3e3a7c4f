/*
 * Checks the tracking consent dialog shown at app start in a consent country. The dialog renders,
 * its details page opens and closes, and Accept all is saved, turns on analytics collection and
 * moves on to the main screen. A second start with the saved answer must go straight to the main
 * screen without the dialog. Analytics and StartupState are reset by hand because both live for
 * the whole test process. Drawing the dialog to a PNG needs the native graphics mode.
 */
package app.ui.cookies

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.navigation.StartupState
import com.app.tgtg.R
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.activities.main.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import config.AppConfig
import java.io.File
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
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.idle
import testing.logOut
import testing.login
import testing.tap
import testing.texts
import testing.topWindow

/** The tracking consent question at the start, on a device in a consent country (Denmark). */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class, qualifiers = "da-rDK-w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConsentAtStartTest {
    /**
     * Logs the user out after each test so the next one starts without a session.
     */
    @After
    fun end() = logOut()

    @Test
    fun acceptingAllAtTheStartIsKeptSoTheQuestionDoesNotReturnAndStartsTracking() {
        // The account's country is DK, the same as the device locale, so the consent question
        // applies to this user.
        login("consent@example.com", "DK")
        val analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        analytics.setAnalyticsCollectionEnabled(false) // a fresh device: nothing collects before consent (the SDK outlives earlier tests)
        StartupState.isCompleted = false // a new start of the app (tests share one process)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get() as FragmentActivity
        idle()
        // The dialog's window opens before the splash screen's own.
        val dialog = (splash.supportFragmentManager.findFragmentByTag("cookies") as DialogFragment).dialog!!.window!!.decorView
        // The dialog's decor view is drawn into a bitmap of its own width and height. This only
        // gives real pixels under the native graphics mode set on the class.
        val bitmap = Bitmap.createBitmap(dialog.width, dialog.height, Bitmap.Config.ARGB_8888).also { dialog.draw(Canvas(it)) }
        File("target/screens/consent-start.png").apply { parentFile?.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // The details link opens a further window on top, whose text is read from there. Back
        // returns to the dialog before Accept all is tapped on it.
        tap(dialog, "Marketing: details")
        idle()
        assertTrue(texts(topWindow()).contains("Marketing data helps us show you relevant offers."))
        topWindow().findViewById<View>(R.id.btnBack)!!.performClick()
        idle()

        tap(dialog, "Accept all")
        idle()
        // Both the saved flag and the marketing choice must be set, since Accept all covers every
        // category.
        assertTrue(AppConfig.consent().saved && AppConfig.consent().marketing)
        assertTrue("Firebase analytics collects once all is accepted", analytics.isAnalyticsCollectionEnabled)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)

        StartupState.isCompleted = false // the next start of the app
        val next = Robolectric.buildActivity(SplashActivity::class.java).setup().get() as FragmentActivity
        idle()
        // Once an answer is saved, the splash screen adds no fragment tagged "cookies" at all.
        assertEquals(null, next.supportFragmentManager.findFragmentByTag("cookies"))
        assertEquals(MainActivity::class.java.name, shadowOf(next).nextStartedActivity.component!!.className)
    }
}
