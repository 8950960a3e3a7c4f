/*
 * Exercises the contact form from three ways in: the Me tab's help centre, a follow-up deep link
 * and the store sign-up screen. Most tests log a user in and buy a bag through the API so that an
 * order exists. They then fill the form, tap send, and read the request that the in-process
 * backend stored under that user's id. Help-centre text is tapped through the Compose semantics
 * tree, and the picked picture is served by a shadowed content resolver.
 */
package com.app.tgtg.activities.tabmorestuff.contactus

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.widget.EditText
import android.widget.TextView
import app.more.meTab
import app.more.open
import app.remote.api.ApiClientProvider
import com.app.tgtg.R
import com.app.tgtg.activities.alrivel.AlriVelActivity
import com.app.tgtg.model.remote.order.Authorization
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testing.LocalApp
import testing.backend
import testing.follow
import testing.forgetDatabase
import testing.idle
import testing.login
import testing.screenshot
import testing.startApp
import testing.tap
import testing.waitFor
import testing.viewOnScreen

/** The contact form: a request about an order with a picture, a follow-up confirmed by e-mail, a store suggestion to business support. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContactUsTest {
    /**
     * The Robolectric application, whose content resolver is shadowed later to serve the test
     * picture.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** A fresh device: the app's database outlives earlier tests in the shared sandbox, with their users' orders. */
    @Before
    fun forgetEarlierOrders() = forgetDatabase()

    /**
     * Creates and pays one order for item 2003 directly through the API, blocking until both calls
     * return, so the logged-in user has an order the form can list; returns that order's id.
     */
    private fun buyBag(): String = runBlocking {
        val api = ApiClientProvider.getInstance().apiService
        val orderId = api.createOrder("2003", CreateOrderRequest(1)).order!!.orderId
        api.payForOrder(orderId, CreatePaymentRequest(Authorization(AuthorizationPayload(payloadType = "test", paymentType = "CREDITCARD"), "payload", "ADYEN")))
        orderId
    }

    /** Taps the Compose text [text] on [screen] as a finger does, at the centre of the node that shows it. */
    private fun tapComposeText(screen: Activity, text: String) {
        // Depth-first search of the view tree for the first view that is a Compose root; gives
        // null while the screen has none.
        fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
        // Depth-first search for the first semantics node whose text list holds an exact match for
        // text; a partial match does not count.
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node else node.children.firstNotNullOfOrNull { find(it) }
        lateinit var node: SemanticsNode
        // Retried until Compose has laid the text out; the match is stored as a side effect of the
        // condition, so it need not be searched for again.
        waitFor { composeRoot(screen.window.decorView)?.let { find(it.semanticsOwner.rootSemanticsNode) }?.also { node = it } != null }
        // The node's window bounds use the same coordinate space as the decor view's touch events,
        // so its centre is where a finger would land.
        val at = node.boundsInWindow.center
        val t = android.os.SystemClock.uptimeMillis()
        // A down and an up 50 ms apart at one point, both carrying the same down time t, read as a
        // tap rather than a long press.
        for ((action, time) in listOf(MotionEvent.ACTION_DOWN to t, MotionEvent.ACTION_UP to t + 50)) {
            screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, time, action, at.x, at.y, 0))
        }
        // Lets the main looper run the tap's effects before the caller taps the next text.
        idle()
    }

    /**
     * Looks up the user's id on the in-process backend and keeps the stored support requests whose
     * user_id matches; an unknown email throws on the non-null assertion.
     */
    private fun requestsOf(email: String): List<JsonObject> {
        val id = backend.backend.userByEmail(email)!!.id
        return backend.backend.supportRequests.values.filter { it["user_id"]?.jsonPrimitive?.content == id }
    }

    /**
     * The Me tab's help centre: my order, the [question] about it, and its answer's contact button open the form,
     * where the user picks the order; returns the form.
     */
    private fun orderForm(question: Int): Activity {
        // meTab and open bring up the main screen on the Me tab, then the screen behind the row
        // titled with the help-desk string.
        val main = meTab()
        val help = main.open(main.getString(R.string.helpdesk_topic_toolbar_title))
        // The three texts are tapped in this order on the same help screen, each tap bringing up
        // the next one.
        for (text in listOf(R.string.helpdesk_topic_my_order, question, R.string.helpcenter_answer_action_contact_us)) {
            tapComposeText(help, help.getString(text))
        }
        val form = follow(help)
        assertTrue(form is ContactUsActivity)
        // The order picker shows only once the form has loaded the user's orders, so the test
        // waits for it before opening the list.
        waitFor { form.findViewById<View>(R.id.orderPicker)!!.visibility == View.VISIBLE }
        form.findViewById<View>(R.id.tvSelectedOrder)!!.performClick()
        val picker = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Picks the first order in the dialog; the database is cleared before each test and one
        // bag is bought, so that is the order just bought.
        picker.listView.performItemClick(picker.listView.adapter.getView(0, null, picker.listView), 0, 0)
        idle()
        return form
    }

    @Test
    fun aRequestAboutAnOrderIsSentWithAPicture() {
        val email = login("contact.picture@example.com")
        val orderId = buyBag()
        val form = orderForm(R.string.helpcenter_q_store_closed)
        form.findViewById<EditText>(R.id.etMessage)!!.setText("The store was closed when I came.")
        val picture = Uri.parse("content://test.pictures/closed.png")
        // A 4 by 4 red bitmap compressed to PNG in memory; the resolver hands out a fresh stream
        // of these bytes each time the picture URI is opened.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        shadowOf(app.contentResolver).registerInputStreamSupplier(picture) { png.inputStream() }
        form.findViewById<View>(R.id.ivPickImage)!!.performClick()
        // Answers the picker that the form started with an OK result carrying the picture URI, as
        // a gallery app would.
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picture))
        screenshot(form, "contact_us_order")
        form.findViewById<View>(R.id.btnSend)!!.performClick()

        waitFor { requestsOf(email).isNotEmpty() }
        // single also fails if the form sent more than one request.
        val request = requestsOf(email).single()
        assertEquals(orderId, request["order_id"]?.jsonPrimitive?.content)
        assertEquals("BAD_ORDER_EXPERIENCE", request["issue_type"]?.jsonPrimitive?.content)
        assertEquals(1, request["file_ids"]!!.jsonArray.size)
        // endsWith, because the sent message begins with a prefix before the user's text, as the
        // next test shows.
        assertTrue(request["message"]!!.jsonPrimitive.content.endsWith("The store was closed when I came."))
    }

    @Test
    fun aProblemWithAnOrderIsSentWithNoReasonOrAllergyTheUserDidNotPick() {
        val email = login("contact.problem@example.com")
        buyBag()
        val form = orderForm(R.string.helpcenter_q_order_problem)
        form.findViewById<EditText>(R.id.etMessage)!!.setText("The bag was squashed.")
        screenshot(form, "contact_us_problem")
        form.findViewById<View>(R.id.btnSend)!!.performClick()

        waitFor { requestsOf(email).isNotEmpty() }
        // Only the form's origin goes with the message: no "store closed" reason, no allergy
        assertEquals("[helpDesk]\n\nThe bag was squashed.", requestsOf(email).single()["message"]?.jsonPrimitive?.content)
    }

    @Test
    fun aFollowUpIsConfirmedForItsEmail() {
        val email = login("contact.followup@example.com")
        val orderId = buyBag()
        // The follow-up link from support's e-mail opens the form.
        val form = startApp(Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://contactus/order/followup/$orderId")))
        assertTrue(form is ContactUsActivity)
        // The selected-order text fills in once the form has loaded the order named in the link.
        waitFor { form.findViewById<TextView>(R.id.tvSelectedOrder)!!.text.isNotEmpty() }
        form.findViewById<EditText>(R.id.etMessage)!!.setText("Still no answer about my bag.")
        form.findViewById<View>(R.id.btnSend)!!.performClick()
        // The loading popup shows until the app has the backend's answer; then the confirmation asks.
        val confirm = form.getString(R.string.contact_us_follow_up_confirm_btn)
        waitFor { viewOnScreen(confirm) != null }
        viewOnScreen(confirm)!!.performClick()

        // The confirmation reaches the backend only after the tap, so the stored flag is polled; a
        // JSON boolean's content reads as true.
        waitFor { requestsOf(email).single()["confirmed"]?.jsonPrimitive?.content == "true" }
        // The reply address stored with the request is the logged-in user's email.
        assertEquals(email, requestsOf(email).single()["reply_email"]?.jsonPrimitive?.content)
        waitFor { viewOnScreen(form.getString(R.string.contact_us_email_confirmed_title)) != null }
    }

    @Test
    fun aStoreSuggestionGoesToBusinessSupport() {
        val email = login("contact.suggestion@example.com")
        // The Me tab's store sign-up row opens the sign-up, which offers to suggest a store.
        val main = meTab()
        // The sign-up screen is started for a result; Robolectric only records the intent, so the
        // test builds the activity from it and drives it by hand.
        tap(main.findViewById<View>(R.id.alriVel)!!)
        val started = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(AlriVelActivity::class.java.name, started.component!!.className)
        val signUp = Robolectric.buildActivity(AlriVelActivity::class.java, started).setup().get()
        idle()
        tap(signUp.findViewById<View>(R.id.suggestStoreBtn)!!)
        val opened = shadowOf(signUp).nextStartedActivityForResult
        assertEquals(ContactUsActivity::class.java.name, opened.intent.component!!.className)
        // The form is built the same way from the intent that the sign-up recorded.
        val form = Robolectric.buildActivity(ContactUsActivity::class.java, opened.intent).setup().get()
        idle()
        form.findViewById<EditText>(R.id.etMessage)!!.setText("Please add the bakery on Main Street.")
        form.findViewById<View>(R.id.btnSend)!!.performClick()

        waitFor { requestsOf(email).isNotEmpty() }
        val request = requestsOf(email).single()
        // The subject is the store-suggestion topic, and the message is stored exactly as typed,
        // without the help-desk prefix.
        assertEquals(form.getString(R.string.contact_us_topic_store_suggestion), request["subject"]?.jsonPrimitive?.content)
        assertEquals("Please add the bakery on Main Street.", request["message"]?.jsonPrimitive?.content)
    }
}
