/*
 * Tests the screens after a purchase: the success screen, its share button, and the chain of
 * receipt, phone and notification prompts that follows. buy logs in and stores the user's settings
 * as the main screen would. It then runs a test's before hook, adds a voucher and pays the
 * vegetable bag with that voucher, and returns the success screen. next waits for the activity a
 * screen starts, checks its class and builds it, so every prompt is reached by hand. Which prompt
 * comes first depends on the user data that before sets.
 */
package com.app.tgtg.activities.postpurchase

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import app.order.UserDataManager
import app.remote.api.ApiClientProvider
import checkout.paymentSheet
import checkout.reserve
import com.app.tgtg.activities.itemview.openItem
import com.app.tgtg.activities.main.pickLocation
import com.app.tgtg.activities.postpurchase.email.EmailPromptActivity
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationActivity
import com.app.tgtg.activities.postpurchase.notification.SolleTiaActivity
import com.app.tgtg.activities.postpurchase.phone.PhonePromptActivity
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import sharing.SharingButtonTag
import testing.LocalApp
import testing.login
import testing.screenshot
import testing.tap
import testing.texts
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class, qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PostPurchaseTest {
    /** The user opens the vegetable bag and pays it with a voucher; returns the success screen. */
    private fun buy(email: String, before: () -> Unit = {}): PurchaseSuccessActivity {
        login(email)
        // The main screen, where the user came from, has fetched the user's settings.
        UserDataManager.storeUserSettings(runBlocking { ApiClientProvider.getInstance().apiService.fetchUserSettings() })
        // before runs after the settings are stored, so it can change them, and before the
        // purchase, so the prompts see the change.
        before()
        pickLocation("Copenhagen")
        // Adding the voucher may fail without failing the test; the zero total awaited below shows
        // it applies.
        runCatching { runBlocking { ApiClientProvider.getInstance().apiService.addVoucher(AddVoucherRequest(null, "WELCOME3")) } }
        val page = openItem("2003", "Vegetable bag")
        val sheet = reserve(page)
        // The voucher covers the whole price, so the total shows DKK0.00 once it applies.
        waitFor { "DKK0.00" in texts(sheet.requireView()) }
        tap(sheet.requireView(), "Pay with Welcome voucher")
        tap(paymentSheet(page).requireView(), "Pay")
        // Paying starts the success screen, which is built from the started intent.
        return next(page)
    }

    /**
     * inline with reified T lets the expected class be compared by name and built without passing
     * it in.
     */
    private inline fun <reified T : Activity> next(from: Activity): T {
        var intent: Intent? = null
        // The intent popped first is kept with ?:, because a later call to nextStartedActivity
        // would return null.
        waitFor { intent = intent ?: shadowOf(from).nextStartedActivity; intent != null }
        assertEquals(T::class.java.name, intent!!.component?.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    @Test
    fun aPaidOrderShowsTheSuccessScreenWhichSharesTheItemAndGoesOnToTheReceiptPrompt() {
        // The user's settings hold no country-code suggestion: the phone prompt opens all the same.
        val success = buy("success-share@example.com") { UserDataManager.storeUserSettings(UserDataManager.getUserSettings().apply { phoneCountryCodeSuggestion = null }) }
        val shown = texts(success.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Enjoy your food!", "Continue", "Not now")))
        screenshot(success, "purchase-success")

        // The generic share button is found by its tag; clicking it starts a send intent carrying
        // the item's share link as text.
        success.binding.sharingLayout.findViewWithTag<android.view.View>(SharingButtonTag.GENERIC).performClick()
        val share = shadowOf(success).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://share.app.example/item/2003/", share.getStringExtra(Intent.EXTRA_TEXT))

        // The user's e-mail is verified, so the phone number is asked for next.
        tap(success.window.decorView, "Continue")
        val explanation = next<PhoneExplanationActivity>(success)
        assertTrue(texts(explanation.window.decorView).containsAll(listOf("Add your phone number", "Add phone number", "Not now")))
        tap(explanation.window.decorView, "Add phone number")
        val phone = next<PhonePromptActivity>(explanation)
        // With no suggestion, the prefix field starts empty.
        assertEquals("", phone.findViewById<EditText>(com.app.tgtg.R.id.phonePrefixInput)!!.text.toString())
        phone.findViewById<EditText>(com.app.tgtg.R.id.phonePrefixInput)!!.setText("46")
        phone.findViewById<EditText>(com.app.tgtg.R.id.phoneNumberInput)!!.setText("701234567")
        tap(phone.window.decorView, "Save")
        next<SolleTiaActivity>(phone)
        // The backend keeps the typed prefix 46 as +46, beside the number as typed.
        assertEquals("+46" to "701234567", userAtBackend().let { it.phoneCountryCode to it.phoneNumber })
    }

    /**
     * Reads the user from the backend through the API, not from the local store.
     */
    private fun userAtBackend() = runBlocking { ApiClientProvider.getInstance().apiService.fetchUserData() }

    @Test
    fun theReceiptPhoneAndPushPromptsFollowOneAnotherAfterAPurchase() {
        // The user changed the e-mail address and has not confirmed the new one yet.
        val success = buy("success-prompts@example.com") {
            val api = ApiClientProvider.getInstance().apiService
            // The backend's answer to the update replaces the stored user, so the prompts see the
            // new, unconfirmed address.
            UserDataManager.storeUser(runBlocking { api.updateUser(UserDataManager.currentUser().copy(email = "new-address@example.com")) })
        }
        tap(success.window.decorView, "Continue")
        // With the address unconfirmed, Continue leads to the e-mail explanation rather than the
        // phone prompt.
        val explanation = next<EmailExplanationActivity>(success)
        screenshot(explanation, "email-explanation")
        tap(explanation.window.decorView, "Yes, please")
        val prompt = next<EmailPromptActivity>(explanation)
        prompt.findViewById<EditText>(com.app.tgtg.R.id.tfEmail)!!.setText("receipts@example.com")
        prompt.findViewById<android.view.View>(com.app.tgtg.R.id.btnPositive)!!.performClick()
        // The success screen's receiptId extra names the order, and its confirmation e-mail is
        // polled at the backend.
        val receipt = success.intent.getStringExtra("receiptId")!!
        waitFor { runBlocking { ApiClientProvider.getInstance().apiService.fetchOrder(receipt) }.order?.confirmationEmail == "receipts@example.com" }

        // After the receipt, the phone number is asked for, not the receipt again.
        val phoneExplanation = next<PhoneExplanationActivity>(prompt)
        tap(phoneExplanation.window.decorView, "Add phone number")
        val phone = next<PhonePromptActivity>(phoneExplanation)
        // Here the settings' suggestion fills the prefix with 45, unlike the first test.
        waitFor { "45" in texts(phone.window.decorView) }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5)) // the fields fade in
        screenshot(phone, "phone-prompt")
        // Once the animation ends, the field and both buttons are shown
        val input = phone.findViewById<android.view.View>(com.app.tgtg.R.id.inputContainer)!!
        val buttons = listOf(com.app.tgtg.R.id.primaryButton, com.app.tgtg.R.id.secondaryButton).map { phone.findViewById<android.view.View>(it)!! }
        // After the fade-in, the field's alpha and scale and both buttons' alpha are all 1.
        assertEquals(listOf(1f, 1f, 1f, 1f), listOf(input.alpha, input.scaleX) + buttons.map { it.alpha })
        phone.findViewById<EditText>(com.app.tgtg.R.id.phoneNumberInput)!!.setText("20123456")
        tap(phone.window.decorView, "Save")

        val push = next<SolleTiaActivity>(phone)
        // The suggested prefix 45 is kept as +45.
        assertEquals("+45" to "20123456", userAtBackend().let { it.phoneCountryCode to it.phoneNumber })
        // The notification explanation comes last, with its enable and dismiss buttons.
        assertTrue(texts(push.window.decorView).containsAll(listOf("Stay updated", "Turn on notifications", "Not now")))
        screenshot(push, "push-explanation")
    }
}
