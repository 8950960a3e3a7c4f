package com.app.tgtg.activities.main

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import app.browse.BrowseFragment
import app.discover.item.FavoritesFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.discover.DiscoverBucketView
import app.discover2.DiscoverFragment
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import app.more.clicks.MoreStuffFragment
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import manufacturers.FragmentManufacturer
import app.remote.api.ApiClientProvider
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.order.Authorization
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.backend
import testing.idle
import testing.login
import testing.screenshot
import testing.startApp
import testing.texts
import testing.waitFor
import testing.tap

/** The main screen as a logged-in user with a picked location meets it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScreenTest {
    @Test
    fun opensWithNearbyItemsAndItsTabsSwitch() {
        login("main-open@example.com")
        pickLocation("Copenhagen")
        val main = startApp() as MainActivity
        val root = main.window.decorView
        // It opens on the browse list of the items around the picked place.
        waitFor { main.navigator.currentFragment is BrowseFragment && texts(root).contains("Vegetable bag") }
        // Its location bar names the picked place.
        waitFor { texts(root).any { it.startsWith("Copenhagen Central Station") } }

        tapTab(main, R.id.item_discover)
        assertTrue(texts(discoverBucket(main, "Nearby")).containsAll(listOf("Nearby", "Vegetable bag")))
        screenshot(main, "main-discover")
        tapTab(main, R.id.item_favourites)
        waitFor { main.navigator.currentFragment is FavoritesFragment }
        tapTab(main, R.id.item_manufacturer)
        waitFor { main.navigator.currentFragment is FragmentManufacturer }
        tapTab(main, R.id.item_more)
        waitFor { main.navigator.currentFragment is MoreStuffFragment }
        // The device's push token was registered with the backend.
        waitFor { backend.backend.userByEmail("main-open@example.com")!!.pushToken != null }
    }

    @Test
    fun aUserWithNoPlaceChoosesOneFromTheFirstScreen() {
        login("main-noplace@example.com")
        val main = startApp() as MainActivity
        val root = main.window.decorView
        waitFor { texts(root).contains("Choose location") }
        // The location bar hides while no place is chosen; the list offers the picker instead.
        assertFalse(main.findViewById<View>(R.id.discoverLocationPicker)!!.isShown)
        tap(root, "Choose location")
        assertEquals(LocationPickerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun anActiveOrderShowsItsBannerWhichOpensTheOrder() {
        login("main-banner@example.com")
        pickLocation("Copenhagen")
        runBlocking {
            // The user reserved and paid for a bag, as the checkout does.
            val api = ApiClientProvider.getInstance().apiService
            val item = api.listItems(ListItemRequest.Builder().setOrigin(LatLngInfo(55.6727, 12.5646)).setRadius(5.0).build())
                .items.first { it.itemsAvailable > 0 }
            val orderId = api.createOrder(item.information.itemId, CreateOrderRequest(1)).order!!.orderId
            api.payForOrder(orderId, CreatePaymentRequest(Authorization(AuthorizationPayload(payloadType = "test", paymentType = "CREDITCARD"), "payload", "ADYEN")))
        }
        val main = startApp() as MainActivity
        val banner = main.binding.alertBanner
        waitFor { banner.visibility == View.VISIBLE && texts(banner).contains(main.getString(R.string.banner_your_order)) }
        screenshot(main, "order-banner")

        banner.performClick()
        assertEquals(OrderActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}

/** The discover tab's row of the bucket [title], once loaded, scrolled to the top of the screen. */
fun discoverBucket(main: MainActivity, title: String): DiscoverBucketView {
    waitFor { (main.navigator.currentFragment as? DiscoverFragment)?.takeIf { it.view != null }?.discoverAdapter?.rows.orEmpty().any { it is DiscoverBucket && it.title == title } }
    val discover = main.navigator.currentFragment as DiscoverFragment
    val list = discover.binding.bucketListRecyclerView
    (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(discover.discoverAdapter.rows.indexOfFirst { it is DiscoverBucket && it.title == title }, 0)
    idle()
    return (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<DiscoverBucketView>().first { it.binding.title.text == title }
}

/** Taps the bottom bar's tab [tabId]. */
fun tapTab(main: MainActivity, tabId: Int) {
    main.binding.bottomNavigationBar.findViewById<View>(tabId)!!.performClick()
}

/** Picks the first place found for [query] in the location picker, as a user does. */
fun pickLocation(query: String): Activity {
    val picker = Robolectric.buildActivity(LocationPickerActivity::class.java).setup().get()
    picker.findViewById<EditText>(R.id.searchField)!!.setText(query)
    val list = picker.findViewById<ListView>(R.id.locationList)!!
    waitFor { list.adapter != null && list.adapter.count > 0 }
    list.performItemClick(list.getChildAt(0) ?: list.adapter.getView(0, null, list), 0, 0)
    picker.findViewById<Button>(R.id.btnConfirm)!!.performClick()
    assertTrue(picker.isFinishing)
    return picker
}
