/*
 * Covers the payment methods screen and the voucher screens it leads to, using the local backend.
 * Each test logs in and prepares data through the API client: either a paid order whose card is
 * kept, or a claimed voucher. It then reaches Payment methods through the Me tab with
 * paymentMethods(), taps rows, follows the started activities, and checks both the screens and the
 * backend's state. Handling a saved card needs a key store registered under the provider name
 * "AndroidKeyStore". That test therefore registers an in-memory one backed by PKCS12 and always
 * removes it afterwards.
 */
package app.more

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.remote.api.ApiClientProvider
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.VoucherClaimedActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.model.remote.order.Authorization
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.Security
import java.security.cert.Certificate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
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
import testing.tap
import testing.texts
import testing.waitFor

/** Payment methods (Me tab -> Account details -> Payment methods) and the voucher screens it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaymentScreensTest {
    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    fun leaveAFreshDevice() = forgetDatabase()

    private val api get() = ApiClientProvider.getInstance().apiService

    /**
     * Follows the same path a user does: Me tab, then Account details, then Payment methods. Each
     * open taps a row by its label and returns the activity that tap started.
     */
    private fun paymentMethods(): Activity = meTab().open("Account details").open("Payment methods")

    private fun Activity.tapText(text: String) = tap(window.decorView, text)

    /** Pays for a parcel with a card the user chooses to save. */
    private fun payWithASavedCard() = runBlocking {
        // The seed's pantry parcel, of which there are plenty: the other job tests buy the nearby bags
        val order = api.createOrder("2007", CreateOrderRequest(1)).order!!.orderId
        // storePaymentCard = true asks for the card to be kept, so the payment methods list
        // afterwards shows one saved card, as the test below expects.
        val card = AuthorizationPayload(payloadType = "adyenAuthorizationPayload", paymentType = "CREDITCARD", storePaymentCard = true)
        api.payForOrder(order, CreatePaymentRequest(Authorization(card, "payload", "ADYEN")))
    }

    /** The device's key store ("AndroidKeyStore"), where the app keeps a saved card's biometric key; the host supplies it. */
    private class DeviceKeyStore : Provider("AndroidKeyStore", "1.0", "the device's key store, in memory") {
        init {
            // Registers a KeyStore service of type "AndroidKeyStore". Each KeyStore.getInstance
            // for that type calls newInstance, which gives it a new Spi with its own empty
            // entries.
            putService(object : Service(this, "KeyStore", "AndroidKeyStore", "DeviceKeyStore", null, null) {
                override fun newInstance(constructorParameter: Any?): Any = Spi()
            })
        }

        class Spi : KeyStoreSpi() {
            /**
             * load(null) initialises an empty PKCS12 store; a KeyStore must be loaded before any
             * other call on it.
             */
            private val keys = KeyStore.getInstance("PKCS12").apply { load(null) }
            /**
             * Every engine method passes its arguments straight to the PKCS12 store, so entries,
             * aliases and certificates behave as that store keeps them.
             */
            override fun engineGetKey(alias: String, password: CharArray?): Key? = keys.getKey(alias, password)
            override fun engineGetCertificateChain(alias: String): Array<Certificate>? = keys.getCertificateChain(alias)
            override fun engineGetCertificate(alias: String): Certificate? = keys.getCertificate(alias)
            override fun engineGetCreationDate(alias: String) = keys.getCreationDate(alias)
            override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) = keys.setKeyEntry(alias, key, password, chain)
            override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) = keys.setKeyEntry(alias, key, chain)
            override fun engineSetCertificateEntry(alias: String, cert: Certificate) = keys.setCertificateEntry(alias, cert)
            override fun engineDeleteEntry(alias: String) = keys.deleteEntry(alias)
            override fun engineAliases() = keys.aliases()
            override fun engineContainsAlias(alias: String) = keys.containsAlias(alias)
            override fun engineSize() = keys.size()
            override fun engineIsKeyEntry(alias: String) = keys.isKeyEntry(alias)
            override fun engineIsCertificateEntry(alias: String) = keys.isCertificateEntry(alias)
            override fun engineGetCertificateAlias(cert: Certificate): String? = keys.getCertificateAlias(cert)
            /**
             * Store and load do nothing, so entries are never written or read from a stream and
             * last only as long as this Spi.
             */
            override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
            override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        }
    }

    @Test
    fun aSavedCardIsTitledAndRemovedOnceConfirmed() {
        login("cards@example.com")
        payWithASavedCard()
        // Added after paying and before the screens open, so the provider is registered by the
        // time the app handles the saved card.
        Security.addProvider(DeviceKeyStore())
        // The finally block removes the provider even when an assertion fails, because a
        // registered provider would otherwise stay in place for every later test in the JVM.
        try {
            val screen = paymentMethods()
            val cards = screen.findViewById<RecyclerView>(R.id.rvPaymentMethods)!!
            // Waits until the list shows one card and nothing else.
            waitFor { cards.childCount == 1 && texts(cards).size == 2 } // the card's title and its remove button
            screenshot(screen, "payment-methods")
            // The remove button has the same label as the confirmation's positive button, so one
            // string serves both taps.
            tap(cards, screen.getString(R.string.payment_detail_alert_box_positive_text))
            // The confirmation is a popup window outside the activity's view tree, so it is
            // fetched from the application's shadow and tapped there.
            val confirm = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            tap(confirm.contentView, screen.getString(R.string.payment_detail_alert_box_positive_text))
            // Once removal finishes, the adapter holds no rows.
            waitFor { cards.adapter!!.itemCount == 0 }
            // The backend is queried directly, so the test checks that the card is gone on the
            // server and not only from the list.
            val left = runBlocking { api.fetchPaymentMethods(utils.ApiUtils.createPaymentMethodsRequest()) }.paymentMethods.orEmpty()
            assertTrue(left.none { it.providerType == "adyenSavedPaymentMethod" })
        } finally {
            Security.removeProvider("AndroidKeyStore")
        }
    }

    @Test
    fun aFriendsCodeOpensTheClaimedScreenAndAWrongCodeShowsTheError() {
        login("friendcode@example.com")
        val screen = paymentMethods()
        screen.tapText(screen.getString(R.string.voucher_add_title))
        // Tapping the add-voucher row starts a new activity, and follow returns it.
        val addVoucher = follow(screen)
        val code = addVoucher.findViewById<EditText>(R.id.textField)!!

        // An unknown code leaves the screen open and shows the invalid-voucher message.
        code.setText("NOSUCHCODE")
        addVoucher.tapText(addVoucher.getString(R.string.generic_input_continue))
        waitFor { texts(addVoucher.window.decorView).contains(addVoucher.getString(R.string.voucher_add_error_invalid_voucher)) }
        screenshot(addVoucher, "add-voucher")

        // The same field is reused for a valid code. Success finishes this screen and starts the
        // claimed screen, which follow returns.
        code.setText("FRIEND1")
        addVoucher.tapText(addVoucher.getString(R.string.generic_input_continue))
        waitFor { addVoucher.isFinishing }
        val claimed = follow(addVoucher)
        assertEquals(VoucherClaimedActivity::class.java, claimed.javaClass)
        screenshot(claimed, "voucher-claimed")
        assertTrue(texts(claimed.window.decorView).any { it.contains("45") }) // a bag worth up to 45 kr.
    }

    @Test
    fun aListedVoucherShowsItsDetailsAndTheStoresItIsValidIn() {
        login("voucherlist@example.com")
        // The voucher is claimed through the API instead of the screen, so it is already listed
        // when Payment methods opens.
        runBlocking { api.addVoucher(AddVoucherRequest(app.order.UserDataManager.userId(), "FRIEND1")) }
        val screen = paymentMethods()
        val vouchers = screen.findViewById<RecyclerView>(R.id.rvActiveVouchers)!!
        // The voucher list appears only once the vouchers are fetched, and exactly one row is
        // expected.
        waitFor { vouchers.visibility == View.VISIBLE && vouchers.childCount == 1 }
        // The voucher row is tapped by the title it shows.
        tap(vouchers, "Invite a friend")
        val detail = follow(screen)
        assertEquals(VoucherDetailActivity::class.java, detail.javaClass)
        // The detail screen is ready once it has filtered the stores the voucher is valid in.
        waitFor { (detail as VoucherDetailActivity).filteredStores != null }
        screenshot(detail, "voucher-detail")
        detail.tapText(detail.getString(R.string.voucher_details_where_valid))
        // The where-valid row opens a popup listing stores; the texts are read from the latest
        // popup window, and the assert message prints them when none matches.
        val stores = texts(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)
        assertTrue(stores.toString(), stores.any { it.startsWith("Bakery North") })
    }
}
