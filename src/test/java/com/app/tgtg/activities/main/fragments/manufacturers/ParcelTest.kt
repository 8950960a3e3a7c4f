/*
 * Drives a parcel purchase from the Delivery tab through to payment in Robolectric. The route runs
 * from the main screen's tab to the item page, then the checkout sheet, the address form, the
 * order overview and the card payment sheet. reserveParcel, continueToOverview and pay must be
 * called in that order. Each one waits until the next screen shows before it returns that screen,
 * so the caller acts on it at once. sheet and shown look up the checkout fragments by tag on every
 * call, so they always read the step on screen now. The database is forgotten after each test.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import android.content.Intent
import com.app.tgtg.activities.main.pickLocation
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.tapTab
import com.app.tgtg.activities.orderview.openFromOrderHistory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.login
import testing.screenshot
import testing.startApp
import testing.viewWithText
import testing.tap
import testing.texts
import testing.waitFor

/**
 * The fixed 360x760dp screen and native graphics make each run lay out and render the screenshots
 * the same way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class, qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ParcelTest {
    /** The orders this test's main screen cached would show in a later test's screens. */
    @After
    fun forgetOrders() = testing.forgetDatabase()

    /** Taps the parcel in the main screen's Delivery tab, reserves it and continues to the address form. */
    private fun reserveParcel(main: MainActivity, parcel: String = "Pantry parcel"): ManufacturerItemDetailsActivity {
        tapTab(main, R.id.item_manufacturer)
        // The safe casts yield null while another fragment is current or its binding is unset, so
        // the poll keeps waiting instead of throwing until the parcel's row is in the list.
        testing.waitForBackend { (main.navigator.currentFragment as? manufacturers.FragmentManufacturer)?.binding?.itemList?.let { viewWithText(it, parcel) } != null }
        screenshot(main, "parcel-delivery-tab")
        // The wait above has seen the row, so the casts and !! are expected to hold here.
        testing.tap(viewWithText((main.navigator.currentFragment as manufacturers.FragmentManufacturer).binding!!.itemList, parcel)!!)
        // Under Robolectric the tap only records the started intent. The details page is then
        // built by hand from that intent, once its target is checked.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ManufacturerItemDetailsActivity::class.java.name, opened.component?.className)
        val page = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, opened).setup().get()
        waitFor { parcel in texts(page.window.decorView) }
        tap(page.window.decorView, "Reserve")
        // The sheet's view is null until it is attached, hence the comparison with true rather
        // than a plain boolean.
        waitFor { sheet(page)?.view?.let { "Continue" in texts(it) } == true }
        tap(sheet(page)!!.requireView(), "Continue")
        // The parcel goes to the user's address: the address form opens.
        waitFor { (shown(page) as? addressform.AddressFormFragment)?.view?.findViewById<android.view.View>(com.app.tgtg.R.id.etPostalCode)?.isShown == true }
        // The page returned still has the address form showing inside its checkout dialog.
        return page
    }

    /**
     * Null when no fragment holds the CHECKOUT tag; the cast throws if a fragment of another type
     * holds it.
     */
    private fun sheet(page: ManufacturerItemDetailsActivity) = page.supportFragmentManager.findFragmentByTag("CHECKOUT") as checkout.EmbeddedCheckoutFragment?

    /** The step the checkout dialog shows: the address form or the order overview. */
    private fun shown(page: ManufacturerItemDetailsActivity) = page.supportFragmentManager.findFragmentByTag("Manufacture")?.childFragmentManager?.fragments?.firstOrNull()

    /** Continues from the address form and returns the order overview once it shows. */
    private fun continueToOverview(page: ManufacturerItemDetailsActivity, form: addressform.AddressFormFragment): android.view.View {
        tap(form.requireView(), "Continue")
        // Waits for the overview to be shown, not just to exist, since the form stays the dialog's
        // first child until it is replaced.
        waitFor { (shown(page) as? app.ui.OrderOverviewFragment)?.view?.isShown == true }
        // shown is read again because the form has been replaced by the overview.
        return shown(page)!!.requireView()
    }

    /** Pays on the payment sheet; returns the success screen's start once the checkout opens it. */
    private fun pay(page: ManufacturerItemDetailsActivity, storeCard: Boolean = false): Intent {
        val payment = checkout.paymentSheet(page)
        // Ticking the store box keeps the new card, which the second purchase in the first test
        // relies on.
        if (storeCard) payment.binding!!.storeCheckBox.performClick()
        tap(payment.requireView(), "Pay")
        var success: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept
        // with ?: and later polls cannot overwrite it with null.
        waitFor { success = success ?: shadowOf(page).nextStartedActivity; success != null }
        // The receipt id extra on the success intent names the order, whose state at the backend
        // must already be PAID.
        assertEquals(OrderInfo.OrderInfoState.PAID, checkout.orderState(success!!.getStringExtra("receiptId")!!))
        return success!!
    }

    /**
     * One test covers two purchases by the same user, so the second sees the address and card kept
     * by the first.
     */
    @Test
    fun aParcelIsSentToTheTypedAddressAndPaidByCardThenTheNextWithTheSavedCard() {
        login("parcel@example.com")
        pickLocation("Copenhagen")
        val main = startApp() as MainActivity
        val page = reserveParcel(main)
        // The address form sits in a dialog window above the page, so the top window is captured.
        testing.screenshotTopWindow("parcel-address")

        // Without the city the form stays and marks it; with it, the backend keeps the address and the overview follows.
        val form = shown(page) as addressform.AddressFormFragment
        // Every field but the city is filled, so the first Continue must be refused.
        form.binding.apply {
            etName.setText("Parcel Person"); etCountryCode.setText("45"); etPhone.setText("12345678")
            etAddressOne.setText("Nørrebrogade 1"); etPostalCode.setText("2200")
        }
        tap(form.requireView(), "Continue")
        // The error sits on the city's layout, not its text field.
        assertEquals("Please check your address.", form.binding.tilCityName.error?.toString())
        form.binding.etCity.setText("Copenhagen")
        val overview = continueToOverview(page, form)
        // On failure the message lists all texts shown, which makes a mismatch readable.
        assertTrue(texts(overview).toString(), texts(overview).containsAll(listOf("Pantry parcel", "Parcel Person", "Nørrebrogade 1", "DKK149.00")))
        testing.screenshotTopWindow("parcel-overview")

        // Pay: the checkout lists the methods and the new card, kept for later, pays the order; the success screen opens.
        tap(overview, "Pay")
        // Pay on the overview fills the checkout sheet with the payment methods; the card entry is
        // awaited before it is tapped.
        waitFor { "Credit or debit card" in texts(sheet(page)!!.requireView()) }
        tap(sheet(page)!!.requireView(), "Credit or debit card")
        val success = pay(page, storeCard = true)
        // The class is compared by name, and the success screen is then built from the recorded
        // intent.
        assertEquals("com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity", success.component?.className)
        val thanks = Robolectric.buildActivity(com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity::class.java, success).setup().get()
        screenshot(thanks, "parcel-success")

        // The next parcel: the form holds the kept address, and the overview pays with the saved card straight away.
        val next = reserveParcel(main)
        val nextOverview = continueToOverview(next, shown(next) as addressform.AddressFormFragment)
        // The saved card's button is the one text starting with "Pay with"; first throws if no
        // such button shows.
        val payWithCard = texts(nextOverview).first { it.startsWith("Pay with") }
        tap(nextOverview, payWithCard)
        // storeCard is left false, so the saved card pays without being stored again.
        pay(next)
    }

    /** A Dutch address without a house-number addition: the overview and then the order screen show the number alone. */
    @Test
    fun aDutchHouseNumberWithoutAdditionShowsAlone() {
        login("parcel-nl@example.com", "NL")
        pickLocation("Copenhagen")
        val page = reserveParcel(startApp() as MainActivity, "Dutch parcel")
        val form = shown(page) as addressform.AddressFormFragment
        form.binding.apply {
            etName.setText("Jan Jansen"); etCountryCode.setText("31"); etPhone.setText("612345678")
            // The house number goes in its own field with nothing after it.
            etAddressOne.setText("Damrak"); etHouseNumber.setText("12"); etPostalCode.setText("1012 LG"); etCity.setText("Amsterdam")
        }
        val overview = continueToOverview(page, form)
        // texts holds whole strings, so this passes only if some text is exactly "12", with no
        // addition joined to it.
        assertTrue(texts(overview).toString(), "12" in texts(overview))
        testing.screenshotTopWindow("parcel-overview-nl")

        tap(overview, "Pay")
        waitFor { "Credit or debit card" in texts(sheet(page)!!.requireView()) }
        tap(sheet(page)!!.requireView(), "Credit or debit card")
        pay(page)
        // The paid order is then opened from the order history, where the order screen must also
        // show the number alone.
        val order = openFromOrderHistory("Dutch parcel")
        waitFor { "Damrak" in texts(order.window.decorView) }
        assertTrue(texts(order.window.decorView).toString(), "12" in texts(order.window.decorView))
    }
}
