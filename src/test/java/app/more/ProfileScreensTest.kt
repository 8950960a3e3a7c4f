package app.more

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.AccountDetailsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.unlock.UnlockHiddenStoreActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.follow
import testing.login
import testing.screenshot
import testing.texts
import testing.tap
import testing.waitFor

/** The screens the profile opens (Me tab -> Account details -> My profile), used as a user does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileScreensTest {
    /** Opens the profile as the Me tab's account row does, and taps its row [row]. */
    private fun fromProfile(row: Int): Activity {
        val accountDetails = Robolectric.buildActivity(AccountDetailsActivity::class.java).setup().get()
        tap(accountDetails.window.decorView, "My profile")
        val profile = follow(accountDetails)
        profile.view(row).performClick()
        return follow(profile)
    }

    private fun Activity.view(id: Int): View = findViewById<View>(id)!!
    private fun Activity.text(id: Int) = view(id) as EditText

    @Test
    fun aStoreCodeUnlocksTheHiddenStoreAndAWrongCodeShowsTheError() {
        login("unlock@example.com")
        val hiddenStores = fromProfile(R.id.miUnlockedStores) as SolbeNiaActivity
        hiddenStores.view(R.id.btnUnlockStore).performClick()
        val unlock = follow(hiddenStores) as UnlockHiddenStoreActivity
        shadowOf(unlock).setIsTaskRoot(false) // opened over the hidden stores screen

        unlock.text(R.id.textField).setText("WRONG1")
        unlock.view(R.id.btnContinue).performClick()
        waitFor { unlock.view(R.id.tvError).visibility == View.VISIBLE }
        screenshot(unlock, "unlock-hidden-store")
        assertTrue(texts(unlock.window.decorView).contains(unlock.getString(R.string.unlock_hidden_store_error)))

        unlock.text(R.id.textField).setText("HARBOUR42")
        unlock.view(R.id.btnContinue).performClick()
        waitFor { unlock.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).resultCode)
        shadowOf(hiddenStores).receiveResult(unlock.intent, Activity.RESULT_OK, null)
        waitFor { texts(hiddenStores.window.decorView).any { it.contains("Café Harbour") } }
        screenshot(hiddenStores, "hidden-stores")
    }
}
