/*
 * Drives the splash screen the way Android does for an opened link or a tapped notification, then
 * checks which screen it starts next and with which extras. open builds a browsable VIEW intent,
 * resolves it through the package manager, asserts that the manifest routes it to SplashActivity
 * and passes it to launch. The notification test builds the app's launcher intent and also goes
 * through launch. launch creates the splash activity, lets queued work run, then reads the first
 * activity the splash started. Both tests log a user in first, and logout clears the stored user
 * after each test so the next one starts logged out.
 */
package com.app.tgtg.activities.login

import android.content.Intent
import android.net.Uri
import app.auth.BottomNavDialog
import app.order.UserDataManager
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import contact.Question
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.LocalApp
import testing.idle
import testing.login

/** Links and notification taps that open the app reach the splash screen, which opens the screen they name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
class DeepLinkTest {
    /**
     * A getter, so each access reads the application of the current test's Robolectric environment
     * instead of one captured earlier.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs after every test; storing a null user leaves no logged-in account behind.
     */
    @After
    fun logout() = UserDataManager.storeUser(null)

    /** Android's VIEW intent for [link], sent to the activity the manifest gives it; returns the screen it opens. */
    private fun open(link: String): Intent? {
        // CATEGORY_BROWSABLE is added so resolution matches only activities that declare that
        // category, as a link opened from a browser does.
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Flags 0 asks for default matching; the !! makes a link that no activity handles fail the
        // test here.
        val target = app.packageManager.resolveActivity(view, 0)!!.activityInfo
        assertEquals(SplashActivity::class.java.name, target.name)
        // setClassName makes the intent explicit, so the resolved class is started with the link
        // still in its data.
        return launch(view.setClassName(app, target.name))
    }

    private fun launch(intent: Intent): Intent? {
        // setup takes the splash through its lifecycle until it is visible, so routing done on
        // create or resume has run.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // Lets work the splash queued run, so routing done after resume has started its screen
        // before the check.
        idle(3)
        // nextStartedActivity removes and returns the oldest started intent, or null if the splash
        // started nothing; callers' !! turn null into a failure.
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun eachKindOfLinkOpensItsScreen() {
        // Every link below is opened by a logged-in user.
        login("links@example.com")
        // Reduces the started component to its simple name, e.g.
        // com.app.tgtg.activities.main.MainActivity becomes MainActivity, so screens compare
        // without their packages.
        fun screen(link: String) = open(link)!!.component!!.className.substringAfterLast('.')

        open("sampleapp://item/it-1")!!.let {
            assertEquals("ItemViewActivity", it.component!!.className.substringAfterLast('.'))
            assertEquals("it-1", it.getStringExtra("item_id"))
        }
        // The share link's /delivery suffix yields the MANUFACTURER stock status on the item
        // screen.
        assertEquals("MANUFACTURER", open("https://share.app.example/item/it-2/delivery")!!.getStringExtra("stockStatus"))
        assertEquals("Widget", open("sampleapp://item/it-3?options=widget")!!.getStringExtra("openedFrom"))
        assertEquals("st-1", open("https://share.app.example/store/st-1")!!.getStringExtra("store_id"))
        assertEquals("st-2", open("sampleapp://store/collaboration/st-2")!!.getStringExtra("store_id"))
        assertEquals("it-4", open("sampleapp://stores/details/it-4")!!.getStringExtra("item_id"))

        // Each of these links opens MainActivity and differs only in the DESTINATION extra; the
        // link is the assertion message so a failure names its case.
        for ((link, tab) in listOf(
            "sampleapp://stores/map" to BottomNavDialog.Destination.MAP,
            "sampleapp://stores" to BottomNavDialog.Destination.LIST,
            "sampleapp://stores/filter?search=bread" to BottomNavDialog.Destination.LIST,
            "sampleapp://stores/favorites" to BottomNavDialog.Destination.FAVORITES,
            "sampleapp://storesfavorites?options=widget" to BottomNavDialog.Destination.FAVORITES,
            "sampleapp://me" to BottomNavDialog.Destination.MORE,
            "sampleapp://delivery" to BottomNavDialog.Destination.MANUFACTURER,
        )) {
            val main = open(link)!!
            assertEquals(link, "MainActivity", main.component!!.className.substringAfterLast('.'))
            assertEquals(link, tab, main.getSerializableExtra("DESTINATION"))
        }
        // The q parameter reaches the main screen as the searchString of the FilterState parcel
        // under FILTER.
        assertEquals("bread", (open("sampleapp://stores/search?q=bread")!!.getParcelableExtra<filtermodel.FilterState>("FILTER"))!!.searchString)
        // An unknown path still starts a screen, carrying the SHOW_SPLASH action rather than
        // failing.
        assertEquals(BottomNavDialog.Action.SHOW_SPLASH, open("sampleapp://no-such-screen/1")!!.getSerializableExtra("ACTION"))
        assertEquals("tok-1", open("sampleapp://email-confirmation/tok-1")!!.getStringExtra("TOKEN"))

        // Three different paths all lead to the order list.
        for (link in listOf("sampleapp://receipts", "sampleapp://receipts/last", "sampleapp://me/orderhistory")) {
            assertEquals(link, "OrderListActivity", screen(link))
        }
        // The rating link and the details link both open OrderActivity with ORDERID; only the
        // rating link sets from_rating_notification.
        open("sampleapp://receipts/rate/or-1")!!.let {
            assertEquals(OrderActivity::class.java.name, it.component!!.className)
            assertEquals("or-1", it.getStringExtra("ORDERID"))
            // The default passed is the opposite of the expected value, so a missing extra fails
            // the check.
            assertEquals(true, it.getBooleanExtra("from_rating_notification", false))
        }
        open("https://share.app.example/receipts/details/or-2")!!.let {
            assertEquals(OrderActivity::class.java.name, it.component!!.className)
            assertEquals("or-2", it.getStringExtra("ORDERID"))
            assertEquals(false, it.getBooleanExtra("from_rating_notification", true))
        }

        assertEquals("DranoNiaActivity", screen("sampleapp://me/impact-co2"))
        assertEquals("TelvaRexActivity", screen("sampleapp://me/impact-money"))
        assertEquals("Deeplink", open("sampleapp://me/referral")!!.getStringExtra("openedFrom"))
        assertEquals("NotificationSettingsActivity", screen("sampleapp://settings?notifications"))
        assertEquals("NotificationSettingsActivity", screen("sampleapp://settings/email"))
        assertEquals("ProfileActivity", screen("sampleapp://settings"))
        assertEquals("TOO_GOOD", open("sampleapp://discover/bucket/TOO_GOOD")!!.getStringExtra("FILLER_TYPE"))
        assertEquals("HowDoesItWorkActivity", screen("sampleapp://how-it-works"))
        assertEquals("HelpCenterActivity", screen("sampleapp://contactus"))
        // Both contact links carry the order id inside a Question parcel under entryData.
        assertEquals("or-3", open("sampleapp://contactus/order/or-3")!!.getParcelableExtra<Question>("entryData")!!.orderId)
        assertEquals("or-4", open("sampleapp://contactus/order/followup/or-4")!!.getParcelableExtra<Question>("entryData")!!.orderId)
        assertEquals("SECRET", open("sampleapp://unlock/hidden/SECRET")!!.getStringExtra("code"))
        // A link on the other share host must also resolve to the splash, since open asserts that.
        assertEquals("SPRING", open("https://share.example/campaign/code/SPRING")!!.getStringExtra("code"))
        assertEquals("WebViewActivity", screen("sampleapp://blog"))
    }

    @Test
    fun aNotificationTapRoutesByItsExtras() {
        login("push@example.com")
        fun tap(vararg extras: Pair<String, String>): Intent? {
            // Built fresh for every tap, so extras from one tap never carry into the next.
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
            // A notification's payload arrives as string extras on the launch intent.
            extras.forEach { launcher.putExtra(it.first, it.second) }
            return launch(launcher)
        }

        tap("destination" to "rating", "stock_id" to "or-9")!!.let {
            assertEquals(OrderActivity::class.java.name, it.component!!.className)
            assertEquals("or-9", it.getStringExtra("ORDERID"))
            assertEquals(true, it.getBooleanExtra("from_rating_notification", false))
        }
        // Without stock_id the rating destination falls back to the order list.
        assertEquals(OrderListActivity::class.java.name, tap("destination" to "rating")!!.component!!.className)
        // Both home and an unknown destination give SHOW_SPLASH.
        assertEquals(BottomNavDialog.Action.SHOW_SPLASH, tap("destination" to "home")!!.getSerializableExtra("ACTION"))
        assertEquals(BottomNavDialog.Action.SHOW_SPLASH, tap("destination" to "anything")!!.getSerializableExtra("ACTION"))
        // Both spellings map to the FAVORITES tab.
        for (spelling in listOf("favourites", "favorites")) {
            assertEquals(spelling, BottomNavDialog.Destination.FAVORITES, tap("destination" to spelling)!!.getSerializableExtra("DESTINATION"))
        }
    }
}
