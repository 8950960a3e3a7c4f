/*
 * Drives the discover tab under Robolectric against the shared local backend, one user per test.
 * openDiscover logs in (unless the test already did so to prepare backend state), picks a place,
 * starts the app and waits for the discover fragment. Tests then find a feed row, tap it as a user
 * would, and check what follows: a screen, a sheet, a started intent or the backend's stored data.
 * Rows are found through the adapter's model rows and scrolled into view before their views are
 * read, because the list only holds views near the screen. leaveAFreshDevice resets shared state
 * after each test.
 */
package app.discover2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.discover.DiscoverBucketRow
import app.discover.DiscoverBucketView
import app.discover.item.FavoritesFragment
import app.zenmelix.ZenmeLixBottomSheet
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.discoverBucket
import com.app.tgtg.activities.main.pickLocation
import com.app.tgtg.activities.main.tapTab
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.SupermarketBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.CarouselBucket
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import app.discover.DiscoverCarouselView
import app.discover.DiscoverIxneLorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import app.order.UserDataManager
import app.remote.api.ApiClientProvider
import kotlinx.coroutines.runBlocking
import testing.LocalApp
import testing.backend
import testing.follow
import testing.idle
import testing.login
import testing.screenshot
import testing.startApp
import testing.texts
import testing.waitFor
import testing.forgetDatabase
import testing.logOut
import testing.tap
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.discover.AnimationConstants
import app.discover.DiscoverCareersView
import app.discover.DiscoverLocationView2
import app.discover.DiscoverReferralView
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.orderview.paidOrder
import com.app.tgtg.activities.tabdiscover.model.buckets.CareersBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.LocationCardBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.RatingBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.UserReferralBucket
import com.app.tgtg.activities.tabmorestuff.invitefriends.InviteFriendsActivity
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.robolectric.Shadows.shadowOf

/** The discover tab's jobs, from the app's start with a place picked near the seed's stores. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiscoverTest {
    /**
     * Runs after every test, passed or failed, so one test's user, data and backend settings do
     * not reach the next.
     */
    @After
    fun leaveAFreshDevice() {
        // The panic text lives on the shared backend; without this reset, the banner set by
        // thePanicMessageShowsAboveTheFeedUntilClosed could also show in later tests' feeds.
        backend.backend.panicMessage = null
        // The client keeps its own dismissed flag; left true, a later test's panic banner would
        // stay hidden.
        UserDataManager.panicDismissed = false
        forgetDatabase()
        logOut()
    }

    /**
     * A null email skips the login, for tests that log in first and then prepare backend state
     * (new email, orders) before the app starts.
     */
    private fun openDiscover(email: String?): MainActivity {
        email?.let { login(it) }
        // The place is picked before the app starts, so the first feed load already uses it.
        pickLocation("Copenhagen")
        val main = startApp() as MainActivity
        tapTab(main, R.id.item_discover)
        // The fragment's binding can only be read once its view exists, so every test waits here
        // before touching it.
        waitFor { (main.navigator.currentFragment as? DiscoverFragment)?.view != null }
        return main
    }

    /**
     * The cast throws if another tab's fragment is current, so this is only used while the
     * discover tab is shown.
     */
    private fun discover(main: MainActivity) = main.navigator.currentFragment as DiscoverFragment

    private fun bucket(main: MainActivity, title: String): DiscoverBucketView = discoverBucket(main, title)

    @Test
    fun aFavouriteTappedOnACardShowsInTheFavouritesTab() {
        val main = openDiscover("discover-fav@example.com")
        // The first attached child of the bucket's item list is the first card in it.
        val card = bucket(main, "Nearby").binding.itemList.getChildAt(0) as app.discover.ItemCardViewHolder
        // The name is read before the tap so the favourites tab can be searched for it later.
        val name = card.binding.itemName.text.toString()
        card.binding.favIcon.performClick()
        idle(20)

        tapTab(main, R.id.item_favourites)
        // Waits for both the tab switch and the card's name among the visible texts; the favourite
        // may arrive after the fragment does.
        waitFor { main.navigator.currentFragment is FavoritesFragment && texts(main.window.decorView).contains(name) }
        idle()
        screenshot(main, "favourites-tab")
    }

    @Test
    fun seeAllListsTheBucketsItems() {
        val main = openDiscover("discover-all@example.com")
        bucket(main, "Nearby").binding.btnBrowseBucket.performClick()
        val all = follow(main) as BrowseBucketActivity
        // The nearest bag first (other tests may add bags to the shared backend further down).
        waitFor { texts(all.window.decorView).containsAll(listOf("Nearby", "Vegetable bag")) }
        screenshot(all, "see-all")
    }

    @Test
    fun aTappedStoreOpensItsPreviewSheet() {
        val main = openDiscover("discover-store@example.com")
        bucket(main, "Nearby")
        val list = discover(main).binding.bucketListRecyclerView
        // The index comes from the adapter's model rows; the matching row view exists only after
        // the scroll and the idle that follows.
        list.scrollToPosition(discover(main).discoverAdapter.rows.indexOfFirst { it is SupermarketBucket })
        idle()
        // Takes the first bucket row among the views attached after the scroll.
        val stores = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<DiscoverBucketRow>().first()
        val store = stores.binding.itemList.getChildAt(0)
        // The store's first text is cut at " - ", so "Bakery - Centre" gives "Bakery", the part
        // the preview sheet is checked for.
        val storeName = texts(store).first().substringBefore(" - ")
        store.performClick()
        // The sheet is a dialog, so it is found through the latest shown dialog, not the
        // activity's views.
        waitFor { ShadowDialog.getLatestDialog() is ZenmeLixBottomSheet }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        waitFor { texts(sheet).containsAll(listOf(storeName, "About this store")) }
        screenshot(sheet, "store-sheet")
    }

    /** Types [text] into the discover tab's search card, as a user does; the search results' view. */
    private fun searchFor(main: MainActivity, text: String): View {
        // Calling bucket first waits for the feed to load; the scroll then brings the search card
        // at the top of the feed back on screen.
        bucket(main, "Nearby")
        discover(main).binding.bucketListRecyclerView.scrollToPosition(0)
        idle()
        // Setting the text is what opens the search fragment, found below by its tag.
        discover(main).searchAndFilterView.binding.searchText.setText(text)
        waitFor { discover(main).childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH")?.view != null }
        // The non-null assertion is safe after the wait above, which saw the fragment's view.
        return discover(main).childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH")!!.requireView()
    }

    @Test
    fun typedSearchTextListsTheMatchingItems() {
        val main = openDiscover("discover-search@example.com")
        // "sushi" matches two seeded items, while the bread bag must not appear, so the results
        // are filtered and not just the whole list.
        val results = searchFor(main, "sushi")
        waitFor { texts(results).containsAll(listOf("Sushi box", "Vegetarian sushi")) }
        assertFalse(texts(results).contains("Bread bag"))
        screenshot(main, "search")
    }

    @Test
    fun aSearchThatFindsNothingSaysSoAndItsButtonClosesTheSearch() {
        val main = openDiscover("discover-nomatch@example.com")
        // A query matching no store, to reach the empty-results state.
        val results = searchFor(main, "zzzz")
        waitFor { texts(results).contains("No stores found") }
        screenshot(main, "search-no-stores")
        tap(results, "Close search")
        assertFalse(discover(main).searchShown)
    }

    @Test
    fun theFeedScrollsAgainOnceTheSearchIsClosed() {
        val main = openDiscover("discover-scroll@example.com")
        val results = searchFor(main, "zzzz")
        waitFor { texts(results).contains("No stores found") }
        // Back is sent through the dispatcher, as the system back button would.
        main.onBackPressedDispatcher.onBackPressed() // back closes the search
        idle()
        assertFalse(discover(main).searchShown)

        // A finger drags the feed up.
        val list = discover(main).binding.bucketListRecyclerView
        // The drag runs down the middle of the list, from 80% of its height to 20%; with a height
        // of 1000 the finger goes 800, 740, 680 and so on, reaching 200 after the tenth move at
        // 110 ms.
        val x = list.width / 2f
        val t = android.os.SystemClock.uptimeMillis()
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, list.height * 0.8f, 0))
        for (step in 1..10) list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + step * 10, android.view.MotionEvent.ACTION_MOVE, x, list.height * (0.8f - step * 0.06f), 0))
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, x, list.height * 0.2f, 0))
        idle()
        // A positive scroll offset means the list moved under the drag; zero would mean the closed
        // search still blocks scrolling.
        assertTrue("the feed does not move under the finger after the search closed", list.computeVerticalScrollOffset() > 0)
    }

    @Test
    fun theHowItWorksCardOpensTheExplanation() {
        val main = openDiscover("discover-how@example.com")
        // The carousel row may arrive after the first feed rows, so the model is awaited before
        // its index is used.
        waitFor { discover(main).discoverAdapter.rows.any { it is CarouselBucket } }
        val list = discover(main).binding.bucketListRecyclerView
        list.scrollToPosition(discover(main).discoverAdapter.rows.indexOfFirst { it is CarouselBucket })
        idle()
        // The first carousel on screen, and the first card in its inner list, which must be the
        // how-it-works card.
        val card = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<DiscoverCarouselView>().first()
            .binding.recyclerView.getChildAt(0) as DiscoverIxneLorView
        assertEquals("How it works", card.binding.title.text.toString())
        screenshot(main, "how-it-works-card")
        card.performClick()
        assertTrue(follow(main) is HowDoesItWorkActivity)
    }

    @Test
    fun theVerifyEmailBannerGoesOnceTheNewAddressIsConfirmed() {
        // Logs in here rather than in openDiscover, so the address change below belongs to this
        // user before the app starts.
        login("discover-verify@example.com")
        runBlocking {
            // A new address given in the profile waits for its link.
            ApiClientProvider.getInstance().apiService.updateUser(UserDataManager.userData().apply { email = "discover-verified@example.com" })
        }
        val main = openDiscover(null)
        val banner = discover(main).binding.verifyEmailView.verifyEmailBanner
        waitFor { banner.visibility == View.VISIBLE && texts(banner).contains(main.getString(R.string.verify_email_title)) }
        screenshot(main, "verify-banner")

        // Confirms the pending address with the token the backend recorded for it; the assertion
        // fails the test if no token was sent.
        runBlocking { ApiClientProvider.getInstance().apiService.confirmEmail(backend.lastEmailTokenFor("discover-verified@example.com")!!) }
        // Leaving the tab and coming back makes the discover fragment show again, and the banner
        // must then be gone.
        tapTab(main, R.id.item_favourites)
        waitFor { main.navigator.currentFragment is FavoritesFragment }
        tapTab(main, R.id.item_discover)
        waitFor { discover(main).view != null }
        waitFor { discover(main).binding.verifyEmailView.verifyEmailBanner.visibility == View.GONE }
    }

    /** The feed's row view for the first row that [isRow] picks, scrolled to the top of the screen. */
    private inline fun <reified V : View> row(main: MainActivity, crossinline isRow: (Any) -> Boolean): V {
        // Waits for a matching model row before its index is taken; indexOfFirst alone would give
        // -1 while the feed loads.
        waitFor { discover(main).discoverAdapter.rows.any { isRow(it) } }
        val list = discover(main).binding.bucketListRecyclerView
        val position = discover(main).discoverAdapter.rows.indexOfFirst { isRow(it) }
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        idle()
        // The cast to the reified V fails the test if the row shows a different view type.
        return list.findViewHolderForAdapterPosition(position)!!.itemView as V
    }

    @Test
    fun theLocationCardOpensThePicker() {
        val main = openDiscover("discover-location@example.com")
        // The location card's text must start with the station name near the picked place.
        val card = row<DiscoverLocationView2>(main) { it is LocationCardBucket }
        assertTrue(texts(card).any { it.startsWith("Copenhagen Central Station") })
        tap(card.findViewById<View>(R.id.discoverLocationPicker)!!)
        // Robolectric records started intents instead of opening them, so the next started
        // activity shows where the tap led.
        assertEquals(LocationPickerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun theReferralCardOpensInviteFriends() {
        // The login comes first so the paid order below belongs to this user.
        login("discover-referral@example.com")
        paidOrder("2003") // a paying customer gets friend vouchers to hand on
        val main = openDiscover(null)
        val card = row<DiscoverReferralView>(main) { it is UserReferralBucket }
        screenshot(main, "referral-card")
        tap(card.findViewById<View>(R.id.inviteFriendsBtn)!!)
        assertEquals(InviteFriendsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun theCareersCardOpensTheJobsPageAndItsCloseDismissesIt() {
        val main = openDiscover("discover-careers@example.com")
        // Picks the carousel row that holds a careers item, not just any carousel.
        val carousel = row<DiscoverCarouselView>(main) { it is CarouselBucket && it.items.any { i -> i is CareersBucket } }
        val card = carousel.binding.recyclerView.getChildAt(0) as DiscoverCareersView
        screenshot(main, "careers-card")
        assertEquals("We're hiring", card.findViewById<TextView>(R.id.careersTitle)!!.text.toString())
        tap(card.findViewById<View>(R.id.careersBody)!!)
        val page = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The jobs page opens as a view intent whose link ends with the careers path.
        assertTrue(page.dataString!!.endsWith("pages/careers"))

        tap(card.findViewById<View>(R.id.closeBtn)!!)
        // Closing the card removes the carousel holding it from the model rows, so the wait checks
        // the model and not a view.
        waitFor { discover(main).discoverAdapter.rows.none { it is CarouselBucket && it.items.any { i -> i is CareersBucket } } }
    }

    @Test
    fun theRatingCardSendsTheScoreAndTheAnswer() {
        login("discover-rating@example.com")
        // The order is paid, then redeemed through the API, before the app starts; the rating row
        // is then awaited in the feed.
        val id = paidOrder("2003")
        runBlocking { ApiClientProvider.getInstance().apiService.redeemOrder(id) }
        val main = openDiscover(null)
        val card = row<AnimationConstants>(main) { it is RatingBucket }
        // Four stars and a positive would-buy-again answer, both checked on the backend's order
        // after submitting.
        tap(card.findViewById<View>(R.id.starFour)!!)
        tap(card.findViewById<View>(R.id.wouldBuyAgainPositiveBtn)!!)
        idle()
        screenshot(main, "rating-card")
        tap(card.findViewById<View>(R.id.btnSubmit)!!)
        val order = backend.backend.orders.getValue(id)
        // Polls the stored rating until overall.score is 4 and the would-buy-again answer is true;
        // any missing level in the JSON gives null and keeps waiting.
        waitFor { order.rating?.get("overall")?.jsonObject?.get("score")?.jsonPrimitive?.int == 4 && order.wouldBuyAgain == true }
    }

    @Test
    fun thePanicMessageShowsAboveTheFeedUntilClosed() {
        // Set before the app starts so the first feed load brings the message.
        backend.backend.panicMessage = "Payments are slow right now."
        val main = openDiscover("discover-panic@example.com")
        val banner = discover(main).binding.panicMessageView.panicBanner
        waitFor { banner.visibility == View.VISIBLE && texts(banner).contains("Payments are slow right now.") }
        screenshot(main, "panic-message")
        tap(banner.findViewById<View>(R.id.panicClose)!!)
        // Checked without waiting: the close tap hides the banner at once.
        assertEquals(View.GONE, banner.visibility)
    }
}
