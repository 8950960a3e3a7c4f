/*
 * Robolectric UI tests that rate a collected order through its rating card and RatingBottomSheet.
 * The helpers log in, create a paid order, redeem it on the backend and launch the app as the
 * notification's tap would, waiting until the card's stars show. Each test taps a star and Submit,
 * then moves through the sheet's pages with its positive button. It finally reads the rating the
 * backend recorded for the order. The low score asks about food, service and bag contents. The top
 * score asks for a reason tag and bag contents, then whether to buy again.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.remote.api.ApiClientProvider
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.orders
import com.app.tgtg.activities.orderview.paidOrder
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import android.widget.RadioButton
import android.widget.TextView
import testing.LocalApp
import testing.colourAt
import testing.readable
import testing.forgetDatabase
import testing.logOut
import testing.login
import testing.screenshot
import testing.startApp
import testing.tap
import testing.texts
import testing.viewOnScreen
import testing.viewWithText
import testing.waitFor

/** Rating a collected order from its card on the order screen, opened by the rating notification (a phone's screen: the sheet is taller than the default). */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RatingSheetTest {
    @After
    fun leaveAFreshDevice() { forgetDatabase(); logOut() }

    private fun collectedOrderOnScreen(email: String): Pair<String, View> {
        login(email)
        val id = paidOrder("2003")
        // Redeeming on the backend makes the order collected, which the rating card is opened for.
        runBlocking { ApiClientProvider.getInstance().apiService.redeemOrder(id) }
        return id to openRatingCard(id)
    }

    /** The rating notification's tap: the launcher screen with the order's id; the screen once its rating card shows. */
    private fun openRatingCard(id: String): View {
        val app = RuntimeEnvironment.getApplication()
        // The extras name the rating destination and carry the order id under stock_id.
        val tap = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("destination", "rating").putExtra("stock_id", id)
        val screen = startApp(tap)
        val list = screen.findViewById<RecyclerView>(R.id.rvOrder)!!
        // The order list holds two rows. The card is at position 1, so the list is scrolled to it
        // before its stars can show.
        waitFor { list.adapter?.itemCount == 2 }
        list.scrollToPosition(1)
        waitFor { screen.findViewById<View>(R.id.starOne)?.isShown == true }
        // The decor view is returned so later lookups search the whole window, not only the list.
        return screen.window.decorView
    }

    /**
     * Reads rating[part].score from the backend's record of the order. It throws if the order has
     * no rating or that part is missing.
     */
    private fun score(id: String, part: String) = orders.getValue(id).rating!![part]!!.jsonObject["score"]!!.jsonPrimitive.int

    @Test
    fun aLowScoreAsksWhyAndSendsEachScoreGiven() {
        val (id, screen) = collectedOrderOnScreen("rate-low@example.com")
        tap(screen.findViewById<View>(R.id.starTwo)!!)
        // The tapped star scales up and back and ends selected.
        waitFor { org.robolectric.Shadows.shadowOf(screen.findViewById<View>(R.id.starTwo)!!.background).createdFromResId == R.drawable.star_selected }
        tap(viewOnScreen("Submit")!!)
        // Submit opens the sheet as a dialog. The latest dialog is taken to be it, and its binding
        // drives the pages that follow.
        val sheet = ShadowDialog.getLatestDialog() as RatingBottomSheet
        waitFor { viewOnScreen("Rate your order") != null }
        tap(sheet.binding.btnPositive)

        waitFor { viewOnScreen("How was the food?") != null && sheet.binding.starOne.isShown }
        tap(sheet.binding.starTwo)
        waitFor { viewOnScreen("Not enough food") != null }
        // The chosen reason shows chosen, its words readable.
        val reason = viewOnScreen("Not enough food") as TextView
        val chooser = (reason.parent as View).findViewById<RadioButton>(R.id.reasonChooser)!!
        // The chooser's centre colour is sampled before and after the tap. The assertion needs the
        // two to differ and the reason's text colour to be readable on the chosen one.
        val unchosen = colourAt(chooser, chooser.width / 2, chooser.height / 2)
        tap(reason)
        waitFor { chooser.isChecked }
        val chosen = colourAt(chooser, chooser.width / 2, chooser.height / 2)
        assertTrue("${Integer.toHexString(reason.currentTextColor)} on ${Integer.toHexString(chosen)}", chosen != unchosen && readable(reason.currentTextColor, chosen))
        tap(sheet.binding.btnPositive)

        waitFor { viewOnScreen("How was the service?") != null }
        tap(sheet.binding.starFour)
        waitFor { sheet.binding.btnPositive.isShown }
        screenshot(sheet.activity, "rating-card")
        tap(sheet.binding.btnPositive)

        waitFor { viewOnScreen("What did you get?") != null }
        sheet.binding.editBagContents.setText("Carrots and apples")
        tap(sheet.binding.btnPositive)

        waitFor { !sheet.isShowing }
        // The backend record is polled until the bag description, the last part of the rating,
        // arrives; only then are the scores read.
        waitFor { orders.getValue(id).rating?.get("bag_contents_description") != null }
        // Overall comes from the card's star and content from the food page, both 2; service comes
        // from the service page, 4.
        assertEquals(listOf(2, 2, 4), listOf(score(id, "overall"), score(id, "content"), score(id, "service")))
        // The description is stored as a JSON string, so toString keeps its quotes.
        assertEquals("\"Carrots and apples\"", orders.getValue(id).rating!!["bag_contents_description"].toString())

        // Opened again, the card thanks for the rating and offers contact support.
        val again = openRatingCard(id)
        assertTrue(texts(again).toString(), texts(again).containsAll(listOf("Thanks for your rating", "Contact us")))
    }

    @Test
    fun aTopScoreAsksWhatWasGoodThenWhetherToBuyAgain() {
        val (id, screen) = collectedOrderOnScreen("rate-top@example.com")
        tap(screen.findViewById<View>(R.id.starFive)!!)
        tap(viewOnScreen("Submit")!!)
        val sheet = ShadowDialog.getLatestDialog() as RatingBottomSheet
        waitFor { viewOnScreen("Delicious food") != null }
        // Each reason tag shows its reason alone: no radio option of the low-score list inside it.
        val tag = generateSequence(viewOnScreen("Delicious food")) { it.parent as? View }.first { it is HappyRatingItemView }
        assertEquals(null, tag.findViewById<RadioButton>(R.id.reasonChooser))
        tap(viewOnScreen("Delicious food")!!)
        tap(sheet.binding.btnPositive)
        waitFor { viewOnScreen("What did you get?") != null }
        // The bag contents page is left empty here, and the sheet still closes.
        tap(sheet.binding.btnPositive)
        waitFor { !sheet.isShowing }
        assertEquals(5, score(id, "overall"))

        // After the sheet closes, the card asks whether the user would buy from this store again.
        waitFor { viewOnScreen("Would you buy from this store again?") != null }

        // Opened again before answering, the card thanks for the rating and asks again.
        val again = openRatingCard(id)
        assertTrue(texts(again).toString(), texts(again).containsAll(listOf("Thanks for your rating", "Would you buy from this store again?")))
        screenshot(again, "rating-card-rated")
        tap(viewWithText(again, "Yes")!!)
        // The Yes answer is checked in the backend's record of the order.
        waitFor { orders.getValue(id).wouldBuyAgain == true }
    }
}
