/*
 * Tests the screens reached from the profile (Me tab, Account details, My profile) under
 * Robolectric, used as a user would use them. Each test logs in as its own user, opens one screen
 * through fromProfile, which taps a profile row by view id and returns the activity that row
 * started, then edits, taps and saves. Results are checked on screen and, through the api property
 * and runBlocking, on the backend, so a test sees what was really stored. view and text shorten
 * the lookups by id; forgetDatabase runs after each test.
 */
package app.more

import android.app.Activity
import android.app.NotificationManager
import android.telephony.TelephonyManager
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.DailyReminderSelectorView
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.model.remote.DailyReminder
import com.app.tgtg.model.remote.user.response.DailyReminderRequestResponse
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity
import app.navigation.StartupState
import com.google.firebase.analytics.FirebaseAnalytics
import config.AppConfig
import app.remote.api.ApiClientProvider
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import kotlinx.coroutines.runBlocking
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.unlock.UnlockHiddenStoreActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.follow
import testing.forgetDatabase
import testing.login
import testing.screenshot
import testing.startApp
import testing.texts
import testing.tap
import testing.viewOnScreen
import testing.waitFor

/** The screens the profile opens (Me tab -> Account details -> My profile), used as a user does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileScreensTest {
    /**
     * Clears the local database after every test so the next login starts from an empty device.
     */
    @After
    fun leaveAFreshDevice() = forgetDatabase()

    /** Opens the profile from the Me tab (Account details, My profile) and taps its row [row]. */
    private fun fromProfile(row: Int): Activity {
        // Walks the path by the row titles, as a user taps them.
        val profile = meTab().open("Account details").open("My profile")
        screenshot(profile, "profile")
        profile.view(row).performClick()
        // Returns the activity that the row's tap started, so callers can cast it to the screen
        // they expect.
        return follow(profile)
    }

    /**
     * The non-null assertion fails the test at once when the id is not on the screen.
     */
    private fun Activity.view(id: Int): View = findViewById<View>(id)!!
    private fun Activity.text(id: Int) = view(id) as EditText

    @Test
    fun theNewsletterChoiceIsShownAgainAfterSaving() {
        login("newsletter@example.com")
        val settings = fromProfile(R.id.miNotificationSettings)
        val newsletter = settings.view(R.id.toggleSecond) as CompoundButton
        waitFor { texts(settings.window.decorView).contains("Mon") } // the reminder days are read
        // A new user starts with the newsletter off, so the tap below turns it on.
        assertFalse(newsletter.isChecked)
        tap(newsletter)
        settings.view(R.id.saveButton).performClick()
        // The save button greys out once the save has gone through, so its state is the signal to
        // move on.
        waitFor { !settings.view(R.id.saveButton).isEnabled }
        screenshot(settings, "notification-settings")

        // A freshly opened screen reads the stored choice, which must now show as on.
        val reopened = fromProfile(R.id.miNotificationSettings)
        waitFor { (reopened.view(R.id.toggleSecond) as CompoundButton).isChecked }
    }

    @Test
    fun thePrivacyMenuTitlesItsRowsAndTheExportRowAsksForTheData() {
        login("privacy@example.com")
        val privacy = fromProfile(R.id.miPrivacy)
        screenshot(privacy, "privacy")
        // The export row opens the data screen with the ACTION extra SEND_DATA, both checked on
        // the recorded intent.
        tap(privacy.window.decorView, privacy.getString(R.string.privacy_request_data_menu_item))
        val export = shadowOf(privacy).nextStartedActivity
        assertEquals(AlviZaActivity::class.java.name, export.component!!.className)
        assertEquals("SEND_DATA", export.getStringExtra("ACTION"))
        // The delete-account row must be listed too, under its own title.
        assertTrue(texts(privacy.window.decorView).contains(privacy.getString(R.string.privacy_delete_account_menu_item)))
    }

    @Test
    fun aTrackingChoiceFromThePrivacyMenuIsStored() {
        login("consent@example.com")
        // A Danish SIM: the tracking consent row is offered where consent is asked for
        val telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)
        // Set before the screen opens, since the menu decides from the SIM country whether to
        // offer the consent row.
        shadowOf(telephony).setSimCountryIso("dk")
        val privacy = fromProfile(R.id.miPrivacy)
        tap(privacy.window.decorView, privacy.getString(R.string.privacy_tracking_consent_menu_item))
        val consent = follow(privacy)
        // The current value is read first, so the check holds whatever the stored consent was: the
        // switch must flip it.
        val allowedBefore = AppConfig.getTrackingConsent().marketingAllowed
        tap(consent.window.decorView, consent.getString(R.string.tracking_consent_marketing_switch))
        screenshot(consent, "tracking-consent")
        tap(consent.window.decorView, consent.getString(R.string.tracking_consent_allow_selection))
        assertEquals(!allowedBefore, AppConfig.getTrackingConsent().marketingAllowed)
        // Confirming the choice also closes the consent screen.
        assertTrue(consent.isFinishing)
    }

    @Test
    @Config(qualifiers = "da-rDK")
    fun allowingTrackingFromThePrivacyMenuStartsAnalytics() {
        login("allowtracking@example.com")
        val analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        analytics.setAnalyticsCollectionEnabled(false) // a fresh device in Denmark collects nothing before consent (the SDK outlives earlier tests)
        StartupState.isCompleted = false // a new start of the app asks for consent first: the user declines
        startApp()
        // The consent prompt's decline button, found by its text; the assertion fails the test if
        // the prompt did not show.
        viewOnScreen("Decline all")!!.performClick()
        val privacy = fromProfile(R.id.miPrivacy)
        tap(privacy.window.decorView, privacy.getString(R.string.privacy_tracking_consent_menu_item))
        val consent = follow(privacy)
        tap(consent.window.decorView, consent.getString(R.string.tracking_consent_marketing_switch))
        tap(consent.window.decorView, consent.getString(R.string.tracking_consent_allow_selection))
        // The SDK's own flag must be on after allowing, not only the app's stored consent.
        assertTrue("Firebase analytics collects once tracking is allowed", analytics.isAnalyticsCollectionEnabled)
    }

    /**
     * A getter, so each use reads the current API client instance.
     */
    private val api get() = ApiClientProvider.getInstance().apiService

    @Test
    fun aNewPhoneNumberIsSaved() {
        login("phone@example.com")
        val edit = fromProfile(R.id.miPhoneNumber)
        // Prefix and number go in separate fields; "+45" is stored as the country code "45", as
        // the check below shows.
        edit.text(R.id.phonePrefixInput).setText("+45")
        edit.text(R.id.phoneNumberInput).setText("12345678")
        screenshot(edit, "edit-phone")
        edit.view(R.id.submitButton).performClick()
        waitFor { edit.isFinishing }
        // The view model's saveFailed must be false, so the closing screen means a successful
        // save.
        assertEquals(false, (edit as EditDataActivity).viewModel.saveFailed.value)
        val user = runBlocking { api.fetchUserData() }
        assertEquals("45" to "12345678", user.phoneCountryCode to user.phoneNumber)
    }

    @Test
    fun aCountryPickedFromTheListIsSaved() {
        login("country@example.com")
        val edit = fromProfile(R.id.miCountry)
        // The country list loads after the screen opens, so the test waits for a country in it.
        waitFor { texts(edit.window.decorView).contains("Sweden") }
        screenshot(edit, "edit-country")
        tap(edit.window.decorView, "Sweden")
        waitFor { edit.isFinishing }
        // Tapping "Sweden" stores its ISO code "SE" and closes the screen.
        assertEquals("SE", runBlocking { api.fetchUserData() }.countryIso)
    }

    @Test
    fun aNewEmailAddressWaitsForItsVerification() {
        login("oldmail@example.com")
        val edit = fromProfile(R.id.miEmail)
        // Waits until the current address is loaded into the field, so the new one is not
        // overwritten by it.
        waitFor { edit.text(R.id.emailInput).text.toString() == "oldmail@example.com" }
        edit.text(R.id.emailInput).setText("newmail@example.com")
        edit.view(R.id.submitButton).performClick()
        // The screen asks to verify the new address, with the pending change cancellable
        waitFor { edit.view(R.id.verifyEmailLayout).visibility == View.VISIBLE && edit.view(R.id.cancelEmailBtn).visibility == View.VISIBLE }
        // The backend keeps the new address as pending until it is verified.
        assertEquals("newmail@example.com", runBlocking { api.fetchEmailStatus() }.pending_email)
        // Keeping the current address drops the pending change
        tap(edit.view(R.id.cancelEmailBtn))
        waitFor { edit.view(R.id.verifyEmailLayout).visibility != View.VISIBLE }
        screenshot(edit, "edit-email")
        // After the cancel the backend has no pending address.
        assertEquals(null, runBlocking { api.fetchEmailStatus() }.pending_email)
    }

    @Test
    fun aStoreCodeUnlocksTheHiddenStoreAndAWrongCodeShowsTheError() {
        login("unlock@example.com")
        val hiddenStores = fromProfile(R.id.miUnlockedStores) as SolbeNiaActivity
        hiddenStores.view(R.id.btnUnlockStore).performClick()
        val unlock = follow(hiddenStores) as UnlockHiddenStoreActivity
        shadowOf(unlock).setIsTaskRoot(false) // opened over the hidden stores screen

        // A wrong code first, to see the error line shown.
        unlock.text(R.id.textField).setText("WRONG1")
        unlock.view(R.id.btnContinue).performClick()
        waitFor { unlock.view(R.id.tvError).visibility == View.VISIBLE }
        screenshot(unlock, "unlock-hidden-store")
        assertTrue(texts(unlock.window.decorView).contains(unlock.getString(R.string.unlock_hidden_store_error)))

        // The right code closes the unlock screen with RESULT_OK.
        unlock.text(R.id.textField).setText("HARBOUR42")
        unlock.view(R.id.btnContinue).performClick()
        waitFor { unlock.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).resultCode)
        // Robolectric does not hand the result back on its own, so the hidden stores screen
        // receives it here by hand and must then list the unlocked store.
        shadowOf(hiddenStores).receiveResult(unlock.intent, Activity.RESULT_OK, null)
        waitFor { texts(hiddenStores.window.decorView).any { it.contains("Café Harbour") } }
        screenshot(hiddenStores, "hidden-stores")
    }

    @Test
    fun settingsChangedWhileInTheSystemNotificationSettingsShowOnReturn() {
        login("system-notifications@example.com")
        val profile = meTab().open("Account details").open("My profile")
        profile.view(R.id.miNotificationSettings).performClick()
        // The settings screen is built through a controller, so the test can drive its pause, stop
        // and restart below.
        val screen = Robolectric.buildActivity(NotificationSettingsActivity::class.java, shadowOf(profile).nextStartedActivity).setup()
        val settings = screen.get()
        val monday = settings.view(R.id.reminderFirst) as DailyReminderSelectorView
        // Monday counts as on when its background was made from the active reminder drawable.
        fun mondayShownOn() = shadowOf(monday.binding.containerLayout.background).createdFromResId == R.drawable.bg_daily_reminder_active_btn
        waitFor { texts(settings.window.decorView).contains("Mon") }
        assertFalse(mondayShownOn())

        // The push switch leads to the system's settings; there the user turns notifications off,
        // while the Monday reminder is set on another phone.
        tap(settings.view(R.id.toggleFirst))
        // The push switch sends the user to the system's notification settings for the app.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(settings).nextStartedActivity.action)
        // The screen is stopped while the notification setting changes and the Monday reminder is
        // saved through the API, as if on another phone.
        screen.pause().stop()
        shadowOf(settings.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        runBlocking { api.updatePushNotificationAttributes(DailyReminderRequestResponse(DailyReminder(mapOf("MONDAY" to true)))) }

        // Restart, start and resume bring the screen back, which must then show both changes.
        screen.restart().start().resume()
        waitFor { mondayShownOn() }
        // The push switch follows the system setting, now off.
        assertFalse((settings.view(R.id.toggleFirst) as CompoundButton).isChecked)
    }
}
