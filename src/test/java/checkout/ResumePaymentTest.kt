/*
 * Checks that a bank payment left unfinished is taken up again when the app restarts. The shared
 * setup pays with the bank method and waits until the pending payment is stored. It then starts
 * the splash screen, which must open the item page in resume mode. The tests then deliver the
 * bank's answer, or rotate the screen, on that page.
 */
package checkout

import android.content.Intent
import android.net.Uri
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.pickLocation
import com.app.tgtg.activities.itemview.openItem
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.model.remote.order.OrderInfo
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import testing.LocalApp
import testing.idle
import testing.login
import testing.tap
import testing.texts
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class, qualifiers = "w360dp-h760dp")
class ResumePaymentTest {
    @Test
    fun aPaymentLeftForTheBankIsTakenUpWhenTheAppStartsAgainAndPaidWithTheBanksAnswer() {
        val controller = leaveForTheBankAndStartAgain("resume@example.com")
        val resumed = controller.get()
        // The resumed page reopens the payment sheet by itself, and this waits until the sheet
        // shows.
        paymentSheet(resumed)

        // The bank sends the user back to the app's return address with its answer.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("adyencheckout://com.app.tgtg.itemview?redirectResult=bank-ok")))
        // The return link completes the resumed payment, so the success screen opens with a paid
        // order.
        assertEquals(OrderInfo.OrderInfoState.PAID, orderState(successReceipt(resumed)))
        // Once the order is paid the stored pending payment is cleared, which leaves its start
        // time at 0.
        assertEquals(0L, AppConfig.getResumePayment().initTime)
    }

    @Test
    fun aResumedPaymentShowsOneSheetAfterThePhoneIsTurned() {
        val controller = leaveForTheBankAndStartAgain("resume-turn@example.com")
        paymentSheet(controller.get())
        // recreate runs the activity through a full configuration change, so the restored sheet
        // must not be added a second time.
        controller.recreate() // the user turns the phone
        idle()
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it.tag == "EmbeddedPaymentFragment" })
    }

    /** [email] pays an item with iDEAL and goes to the bank; the app is closed and started again from the launcher, which opens the item to resume the payment. */
    private fun leaveForTheBankAndStartAgain(email: String): ActivityController<ItemViewActivity> {
        login(email)
        pickLocation("Copenhagen")
        val page = openItem("2004", "Sushi box")
        tap(choose(page, "iDEAL").requireView(), "Pay")
        // A non-zero start time shows the pending payment was stored before the app is started
        // again.
        waitFor { AppConfig.getResumePayment().initTime != 0L }

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        // peekNextStartedActivity reads without removing, so the intent stays available and is
        // used to build the item page.
        waitFor { shadowOf(splash).peekNextStartedActivity()?.let { next = it }; next != null }
        assertEquals(ItemViewActivity::class.java.name, next!!.component!!.className)
        assertTrue(next!!.getBooleanExtra("resumePaymentFlow", false))
        return Robolectric.buildActivity(ItemViewActivity::class.java, next).setup()
    }
}
