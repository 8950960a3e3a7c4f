/*
 * Follows three payment methods past the payment sheet. The first is a bank payment that leaves
 * the app and comes back through a link. The second is a saved card that asks for biometrics
 * first, and the third is a method the app only offers and takes no payment for. Each test logs
 * in, picks a location and reaches an item's checkout. The bank test keeps the item page's
 * ActivityController so the return link reaches the same activity.
 */
package checkout

import android.content.Intent
import android.net.Uri
import app.ui.FakePaymentMethodDialog
import app.ui.WaitForThirdPartyDialog
import com.app.tgtg.activities.main.pickLocation
import com.app.tgtg.activities.itemview.openItem
import com.app.tgtg.model.remote.order.OrderInfo
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBiometricPrompt
import testing.LocalApp
import testing.idle
import testing.login
import testing.screenshot
import testing.tap
import testing.texts
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class, qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaymentStepTest {
    @Test
    fun aBankPaymentWaitsForTheBankAndIsPaidWithTheBanksAnswer() {
        login("bank@example.com")
        pickLocation("Copenhagen")
        // A bare host activity starts the item page through the app's navigator. The intent that
        // start fires is used to build the page under a controller.
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        app.navigation.ActivityNavigator.openItemDetails(host, "2003", null, "test")
        val controller = Robolectric.buildActivity(com.app.tgtg.activities.itemview.ItemViewActivity::class.java,
            shadowOf(host).nextStartedActivity).setup()
        val page = controller.get()
        waitFor { "Vegetable bag" in texts(page.window.decorView) }
        // choose opens the checkout and picks the bank method, which leads to the payment sheet.
        val payment = choose(page, "iDEAL")
        tap(payment.requireView(), "Pay")

        // The bank's page opens, and the sheet waits for the user to come back from it.
        var bank: Intent? = null
        // The first activity the page starts after Pay is the bank's page, captured here as a view
        // intent.
        waitFor { shadowOf(page).nextStartedActivity?.let { bank = it }; bank != null }
        assertEquals(Intent.ACTION_VIEW, bank!!.action)
        assertTrue(bank!!.dataString!!.contains("/provider/redirect/"))
        // The waiting dialog is a child fragment of the payment sheet, so it is looked up in the
        // sheet's child fragment manager.
        val waiting = payment.childFragmentManager.findFragmentByTag("wait_third_party") as WaitForThirdPartyDialog
        waitFor { waiting.view != null }
        screenshot(waiting.dialog!!.window!!.decorView, "payment-wait-for-bank")

        // The bank sends the user back to the app's return address with its answer.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("adyencheckout://com.app.tgtg.itemview?redirectResult=bank-ok")))
        // The return link leads to the success screen, and the order behind its receipt id must be
        // paid.
        assertEquals(OrderInfo.OrderInfoState.PAID, orderState(successReceipt(page)))
    }

    @Test
    fun aSavedCardSetUpForBiometricsAsksForThemAndDecliningPaysWithTheCardAsSaved() {
        login("biometrics@example.com")
        pickLocation("Copenhagen")
        val firstPage = openItem("2003", "Vegetable bag")
        // This first purchase saves the card, so the second item's checkout offers it.
        val firstPayment = choose(firstPage, "Credit or debit card")
        firstPayment.binding!!.storeCheckBox.performClick()
        pay(firstPage, firstPayment)

        val page = openItem("2004", "Sushi box")
        val sheet = reserve(page)
        // The saved card was set up for paying with biometrics on this device.
        val card = sheet.viewModel.savedCardMethods!!.single().cardIdentifier!!
        AppConfig.getPreferences().edit().putStringSet(AppConfig.getKeyPrefix() + "_savedCardIdentifiers", setOf(card)).commit()
        tap(sheet.requireView(), "Pay with •••• 1000")
        paymentSheet(page)
        // Paying with that card now shows a biometric prompt, so the test polls until one is
        // present.
        waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // The user taps the prompt's "Pay without fingerprint" button.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(androidx.biometric.BiometricPrompt.ERROR_NEGATIVE_BUTTON, "Pay without fingerprint")
        // Declining biometrics still completes the payment with the saved card, so the success
        // screen opens with a paid order.
        assertEquals(OrderInfo.OrderInfoState.PAID, orderState(successReceipt(page)))
    }

    @Test
    fun aMethodTheAppOnlyAsksAboutTellsTheUserSoAndTakesNoPayment() {
        login("fakedoor@example.com")
        pickLocation("Copenhagen")
        val page = openItem("2003", "Vegetable bag")
        val sheet = reserve(page)
        tap(sheet.requireView(), "Pay")
        // The method only appears after Pay opens the method list.
        waitFor { "MobilePay" in texts(sheet.requireView()) }
        tap(sheet.requireView(), "MobilePay")
        idle()
        val dialog = sheet.childFragmentManager.findFragmentByTag("ape_view") as FakePaymentMethodDialog
        assertNotNull(dialog.view)
        screenshot(dialog.dialog!!.window!!.decorView, "payment-fake-door")
        dialog.binding.okBtn.performClick()
        idle()
        // No payment sheet is ever added for this method, so after OK the activity holds no
        // fragment with that tag.
        assertTrue(page.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") == null)
    }
}
