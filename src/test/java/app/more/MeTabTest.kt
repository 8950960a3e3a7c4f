/*
 * Exercises the Me tab against the local app's backend. Each test logs a user in and prepares data
 * through the API client, either an order paid for or a store onboarded. It then opens the tab the
 * way a user would and checks what the tab shows and which screens its rows start. Waits are tied
 * to visible text through waitFor, and screenshots record each state. The top-level meTab and
 * Activity.open helpers are also used by the other tests in this package, and forgetDatabase runs
 * after every test.
 */
package app.more

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.more.clicks.MoreStuffFragment
import app.remote.api.ApiClientProvider
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.pickLocation
import com.app.tgtg.activities.main.tapTab
import com.app.tgtg.activities.tabmorestuff.accountdetails.AccountDetailsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaActivity
import com.app.tgtg.activities.tabmorestuff.telvarex.TelvaRexActivity
import com.app.tgtg.model.remote.order.Authorization
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.user.response.Impact
import com.app.tgtg.model.remote.user.requests.SelfOnboardRequest
import config.AppConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.follow
import testing.forgetDatabase
import testing.login
import testing.screenshot
import testing.startApp
import testing.tap
import testing.texts
import testing.waitFor

/** The Me tab and the impact screens it opens (money saved, CO2e avoided), for a user who saved a bag. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MeTabTest {
    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    fun leaveAFreshDevice() = forgetDatabase()

    /**
     * Fetched from the provider on every use instead of being captured when the test object is
     * built.
     */
    private val api get() = ApiClientProvider.getInstance().apiService

    /** Reserves and pays for one parcel through the backend, so the user has an impact. */
    private fun saveABag() = runBlocking {
        // The seed's pantry parcel, of which there are plenty: the other job tests buy the nearby bags
        val order = api.createOrder("2007", CreateOrderRequest(1)).order!!.orderId
        // Pays for the order just created, using a test card payload; the order id links the
        // payment to that reservation.
        api.payForOrder(order, CreatePaymentRequest(Authorization(AuthorizationPayload(payloadType = "test", paymentType = "CREDITCARD"), "payload", "ADYEN")))
    }

    @Test
    fun theMeTabShowsTheImpactAndItsRowsOpenTheirScreens() {
        login("metab@example.com")
        // Done before the tab opens, so the impact the tab fetches already counts one bag.
        saveABag()
        val main = meTab()
        val bags = main.findViewById<TextView>(R.id.tvMagicBagNumber)!!
        // The bag count fills in after the tab shows, so the test waits for "1" instead of reading
        // it at once.
        waitFor { bags.text.toString() == "1" }
        screenshot(main, "me-tab")
        // Each row label, taken from its string resource, paired with the activity that tapping it
        // must start.
        val rows = mapOf(
            R.string.more_stuff_menu_item_account_details to AccountDetailsActivity::class.java,
            R.string.voucher_add_title to AddVoucherActivity::class.java,
            R.string.money_saved_toolbar_title to TelvaRexActivity::class.java,
            R.string.co2e_saved_toolbar_title to DranoNiaActivity::class.java,
            R.string.helpdesk_topic_toolbar_title to HelpCenterActivity::class.java,
        )
        // Robolectric records started activities instead of running them. nextStartedActivity
        // removes the oldest recorded intent, so each pass checks exactly the screen its own tap
        // launched.
        for ((row, screen) in rows) {
            tap(main.window.decorView, main.getString(row))
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun aStoreUserSwitchesBetweenStoreAndCustomerMode() {
        login("storeowner@example.com")
        // Onboarding a store makes this user a store's user, which is the condition for the My
        // Store tab to appear.
        runBlocking { api.selfOnboard(SelfOnboardRequest("DK", "Corner Shop")) }
        val main = meTab()
        // The menu is read once; the waits below look items up in it as it changes.
        val tabs = main.binding.bottomNavigationBar.menu
        // A store's user starts in store mode, with the My Store tab
        tap(main.window.decorView, main.getString(R.string.more_stuff_menu_item_customer_mode))
        // Customer mode has taken effect once the My Store item is gone and the Me tab offers
        // business mode instead.
        waitFor { tabs.findItem(R.id.item_my_store) == null && texts(main.window.decorView).contains(main.getString(R.string.more_stuff_menu_item_business_mode)) }
        screenshot(main, "me-tab-customer-mode")
        tap(main.window.decorView, main.getString(R.string.more_stuff_menu_item_business_mode))
        // Switching back to business mode brings the My Store item back.
        waitFor { tabs.findItem(R.id.item_my_store) != null }
    }

    /** The Me tab once it shows the fetched impact, with the impact it cached forgotten, so an impact screen must show its own fetch. */
    private fun meTabWithoutCachedImpact(): MainActivity = meTab().also { main ->
        waitFor { main.findViewById<TextView>(R.id.tvMagicBagNumber)!!.text.toString() == "1" }
        // An empty Impact replaces the cached one, so a non-zero figure on an impact screen can
        // only come from that screen's own fetch.
        AppConfig.saveImpact(Impact())
    }

    @Test
    fun moneySavedShowsTheFetchedTotalUnderItsLabel() {
        login("money@example.com")
        saveABag()
        val screen = meTabWithoutCachedImpact().open("Money saved")
        val total = screen.findViewById<TextView>(R.id.tvTotalNumber)!!
        // Any digit from 1 to 9 shows the total is no longer zero, without tying the test to how
        // the amount is formatted.
        waitFor { total.text.any { it in '1'..'9' } }
        screenshot(screen, "money-saved")
        assertEquals(screen.getString(R.string.money_saved_total_savings), screen.findViewById<TextView>(R.id.tvTotal)!!.text.toString())
    }

    @Test
    fun co2eShowsTheAvoidedKilogramsAndWhatTheyCompareTo() {
        login("co2e@example.com")
        saveABag()
        val screen = meTabWithoutCachedImpact().open("CO2e avoided")
        // 2.7 kg for the bag, shown in pounds in the test's US locale
        waitFor { texts(screen.window.decorView).contains("6 lb") }
        // The screenshot is taken only after the converted figure is on screen.
        screenshot(screen, "co2e")
        assertEquals(screen.getString(R.string.co2e_saved_total_saved), screen.findViewById<TextView>(R.id.tvTotal)!!.text.toString())
    }
}

/** Starts the app, logged in with a place picked, and opens the Me tab as a user does. */
fun meTab(): MainActivity {
    // The place is picked before the app starts.
    pickLocation("Copenhagen")
    val main = startApp() as MainActivity
    tapTab(main, R.id.item_more)
    // The tab is ready once the navigator shows MoreStuffFragment and its profile row is actually
    // visible; rows tapped earlier might not be found.
    waitFor { main.navigator.currentFragment is MoreStuffFragment && main.findViewById<View>(R.id.miProfile)?.isShown == true }
    return main
}

/** Taps the row [row] and returns the screen it opens. */
fun Activity.open(row: String): Activity {
    // Taps the view showing [row] anywhere in this window; follow then returns the activity that
    // tap started.
    tap(window.decorView, row)
    return follow(this)
}
