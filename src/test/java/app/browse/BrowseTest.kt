package app.browse

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.browse.multistore.BrowseListFragment
import app.auth.TimeFormatter
import app.filters.FiltersBottomSheetFragment
import app.remote.api.ApiClientProvider
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.google.android.material.slider.RangeSlider
import kotlinx.coroutines.runBlocking
import testing.tap
import androidx.lifecycle.ViewModelProvider
import app.discover2.DiscoverFragment
import com.app.tgtg.activities.main.fragments.browse.viewmodel.SearchViewModel
import app.discover2.SearchFragment
import app.ui.SortBottomSheet
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.browse.map.FragmentBrowseMap
import com.app.tgtg.activities.main.discoverBucket
import com.app.tgtg.activities.main.pickLocation
import com.app.tgtg.activities.main.tapTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.backend
import testing.idle
import testing.login
import testing.screenshot
import testing.screenshotTopWindow
import testing.startApp
import testing.texts
import testing.waitFor
import testing.viewWithText
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.discover.item.FavoritesFragment
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.itemAtBackend
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.follow
import testing.colourAt
import testing.readable
import org.junit.Assert.assertNotEquals

/** The browse tab (list and map) and the search's sort, from the app's start with a place picked near the seed's stores. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrowseTest {
    private fun open(email: String): MainActivity {
        login(email)
        pickLocation("Copenhagen")
        val main = startApp() as MainActivity
        waitFor { main.navigator.currentFragment is BrowseFragment && texts(main.window.decorView).contains("Vegetable bag") }
        return main
    }

    @Test
    fun sortByPriceReordersTheSearchResults() {
        val main = open("browse-sort@example.com")
        tapTab(main, R.id.item_discover)
        discoverBucket(main, "Nearby")
        val discover = main.navigator.currentFragment as DiscoverFragment
        discover.binding.bucketListRecyclerView.scrollToPosition(0)
        idle()
        discover.searchAndFilterView.binding.searchText.setText("box")
        waitFor { discover.childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH")?.view != null }
        val search = discover.childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH") as SearchFragment
        // Nearest first: the sushi shop is nearer than the bakery.
        waitFor { texts(search.binding.rvListItems).filter { it.endsWith(" box") } == listOf("Sushi box", "Cake box") }

        search.binding.sortBox.performClick()
        waitFor { discover.childFragmentManager.fragments.any { it is SortBottomSheet && it.view != null } }
        val sheet = discover.childFragmentManager.fragments.first { it is SortBottomSheet }
        // The current order shows chosen.
        val (chosen, others) = listOf(R.id.sortRelevance, R.id.sortDistance, R.id.sortPrice, R.id.sortRating)
            .map { sheet.requireView().findViewById<TextView>(it)!! }.partition { it.isSelected }
        assertShowsChosen(chosen.single().currentTextColor, colourAt(chosen.single()), colourAt(others.first()))
        sheet.requireView().findViewById<View>(R.id.sortPrice)!!.performClick()
        waitFor { texts(search.binding.rvListItems).filter { it.endsWith(" box") } == listOf("Cake box", "Sushi box") }
        screenshot(main, "search-sorted")
    }

    @Test
    fun theMapPageOpensWithItsControls() {
        val main = open("browse-map@example.com")
        val browse = main.navigator.currentFragment as BrowseFragment
        browse.binding!!.tabLayout.getTabAt(1)!!.view.performClick()
        waitFor { browse.binding!!.viewPager.currentItem == 1 }
        val map = browse.viewPagerAdapter.getItem(1) as FragmentBrowseMap
        // Without Play services no tiles draw and the map object never comes, so its markers and
        // item cards (loaded once the map is ready) stay empty; the page and its controls show.
        waitFor { texts(map.requireView()).containsAll(listOf("Search this area", "Back to my location")) }
        screenshot(main, "map")
    }

    @Test
    fun aPickupDayAndTimeWindowNarrowTheList() {
        val main = open("browse-filter@example.com")
        val browse = main.navigator.currentFragment as BrowseFragment
        val nearby = runBlocking {
            ApiClientProvider.getInstance().apiService.listItems(ListItemRequest.Builder().setOrigin(LatLngInfo(55.6727, 12.5646)).setRadius(8.0).build()).items
        }
        val cake = nearby.first { it.information.name == "Cake box" }
        // The hour the cake box's pickup starts at the store (the backend's windows start on the
        // hour and it reads the filter's hours on the store's clock, the seed's Copenhagen).
        val zone = java.time.ZoneId.of("Europe/Copenhagen")
        val start = java.time.Instant.ofEpochMilli(TimeFormatter.parseToMillis(cake.pickupInterval.intervalStart!!)).atZone(zone).hour.toFloat()

        fun filters(): FiltersBottomSheetFragment {
            tap(browse.requireView(), "Filters")
            waitFor { main.supportFragmentManager.fragments.any { it is FiltersBottomSheetFragment && it.view?.isLaidOut == true } }
            return main.supportFragmentManager.fragments.first { it is FiltersBottomSheetFragment } as FiltersBottomSheetFragment
        }
        // The whole list, row by row (other tests may add bags to the shared backend).
        val list = (browse.viewPagerAdapter.getItem(0) as BrowseListFragment).requireView().findViewById<RecyclerView>(R.id.rvListItems)!!
        fun listed() = (0 until list.adapter!!.itemCount).flatMap { list.scrollToPosition(it); idle(); texts(list) }

        // Pickup day: a bag collected on one day only leaves the list when the other day is chosen.
        fun date(at: String?) = java.time.Instant.ofEpochMilli(TimeFormatter.parseToMillis(at!!)).atZone(zone).toLocalDate()
        val shown = listed()
        val oneDay = nearby.first { date(it.pickupInterval.intervalStart) == date(it.pickupInterval.intervalEnd) && it.information.name in shown }
        val today = java.time.Instant.ofEpochMilli(backend.backend.now()).atZone(zone).toLocalDate()
        val otherDay = if (date(oneDay.pickupInterval.intervalStart) == today) R.id.collectionDayOptionTomorrow else R.id.collectionDayOptionToday
        val daySheet = filters()
        daySheet.requireView().findViewById<View>(otherDay)!!.performClick()
        tap(daySheet.requireView(), main.getString(R.string.Filters_show_results_button))
        idle(20)
        waitFor { oneDay.information.name !in listed() }

        val sheet = filters()
        sheet.requireView().findViewById<View>(otherDay)!!.performClick() // the day again: any day
        val slider = sheet.binding!!.collectionTimePicker
        drag(slider, slider.valueFrom, start)
        drag(slider, slider.valueTo, start + 1)
        screenshotTopWindow("filters")
        tap(sheet.requireView(), main.getString(R.string.Filters_show_results_button))
        idle(20)
        waitFor { listed().let { it.contains("Cake box") && !it.contains("Vegetable bag") } }
    }

    private fun listView(main: MainActivity): RecyclerView =
        ((main.navigator.currentFragment as BrowseFragment).viewPagerAdapter.getItem(0) as BrowseListFragment).requireView().findViewById(R.id.rvListItems)!!

    /** The list's row showing [name], scrolled into sight. */
    private fun row(list: RecyclerView, name: String): View {
        waitFor { (0 until list.adapter!!.itemCount).any { list.scrollToPosition(it); idle(2); viewWithText(list, name) != null } }
        var view = viewWithText(list, name)!!
        while (view.parent !== list) view = view.parent as View
        return view
    }

    @Test
    fun theListsHeartFavouritesABagAndTakesItBack() {
        val main = open("browse-heart@example.com")
        val list = listView(main)
        fun heart() = row(list, "Charity crate").findViewById<ImageView>(R.id.ivFavorite)!!
        tap(heart())
        waitFor { heart().isSelected && itemAtBackend("2009").favorite }
        val favourite = colourAt(heart(), heart().width / 2, heart().height / 2)
        tap(heart())
        waitFor { !heart().isSelected && !itemAtBackend("2009").favorite }
        assertNotEquals("the heart shows whether the bag is a favourite", favourite, colourAt(heart(), heart().width / 2, heart().height / 2))

        // Favourited again, it is in the favourites tab; nobody has rated it, so its card shows no rating.
        tap(heart())
        waitFor { itemAtBackend("2009").favorite }
        tapTab(main, R.id.item_favourites)
        fun favourites() = (main.navigator.currentFragment as? FavoritesFragment)?.view?.let(::texts).orEmpty()
        waitFor { main.navigator.currentFragment is FavoritesFragment && "Charity crate" in favourites() }
        assertFalse(".0" in favourites())
        screenshot(main, "favourites-unrated")
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen: the whole filters sheet shows
    fun filtersThatMatchNothingCountNoneSaySoAndTheirButtonClearsThem() {
        // The user is in the filters' result-count variant, stored as the experiment service stores it.
        RuntimeEnvironment.getApplication().getSharedPreferences("TGTGas.PREF", Context.MODE_PRIVATE).edit().putString("experiment_3", "Enabled_Count").commit()
        val main = open("browse-nothing@example.com")
        val browse = main.navigator.currentFragment as BrowseFragment
        val filtersButton = viewWithText(browse.binding!!.filterList, "Filters") as TextView
        val noFilters = colourAt(filtersButton)
        tap(browse.requireView(), "Filters")
        waitFor { main.supportFragmentManager.fragments.any { it is FiltersBottomSheetFragment && it.view?.isLaidOut == true } }
        val sheet = main.supportFragmentManager.fragments.first { it is FiltersBottomSheetFragment } as FiltersBottomSheetFragment
        val other = sheet.binding!!.foodTypeOptionOther
        val unchosen = colourAt(other)
        other.performClick() // no bag is of the "other" kind
        assertShowsChosen(other.binding.textView.currentTextColor, colourAt(other), unchosen)
        waitFor { sheet.binding!!.showFilterResults.text == "Show 0 results" }
        tap(sheet.requireView(), "Show 0 results")

        val page = (browse.viewPagerAdapter.getItem(0) as BrowseListFragment).requireView()
        waitFor { texts(page).containsAll(listOf("No results", "No stores match your filters. Try changing them.")) }
        screenshot(main, "no-filter-results")
        assertShowsChosen(filtersButton.currentTextColor, colourAt(filtersButton), noFilters)
        tap(page, "Change filters")
        waitFor { "Vegetable bag" in texts(page) }

        val hideSoldOut = viewWithText(browse.binding!!.filterList, "Hide sold out") as TextView
        val soldOutShown = colourAt(hideSoldOut)
        tap(hideSoldOut)
        assertShowsChosen(hideSoldOut.currentTextColor, colourAt(hideSoldOut), soldOutShown)
    }

    /** A chosen control shows it: it looks [chosen], not [unchosen], and its text of colour [text] reads on it. */
    private fun assertShowsChosen(text: Int, chosen: Int, unchosen: Int) {
        val hex = { c: Int -> Integer.toHexString(c) }
        assertTrue("chosen ${hex(chosen)}, unchosen ${hex(unchosen)}, text ${hex(text)}", chosen != unchosen && readable(text, chosen))
    }

    @Test
    fun aBagFavouritedOnItsPageShowsItsHeartOnTheListsLastRow() {
        val main = open("browse-last@example.com")
        val list = listView(main)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle()
        val last = list.getChildAt(list.childCount - 1)
        val name = last.findViewById<TextView>(R.id.tvItemName)!!.text.toString()
        tap(last)
        assertTrue("Android hands a result back to a request code of 0 or more", shadowOf(main).peekNextStartedActivityForResult().requestCode >= 0)
        val page = follow(main) as ItemViewActivity
        shadowOf(page).setIsTaskRoot(false) // opened over the main screen, as on a device
        waitFor { page.viewModel.itemLiveData.value?.information?.name == name }
        page.binding.favoriteIconView.performClick()
        waitFor { page.binding.favoriteConfirmationView.visibility == View.VISIBLE }

        // Back: the page's result comes to the main screen, as Android hands it back
        page.finish()
        shadowOf(main).receiveResult(page.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        idle()
        assertTrue(list.getChildAt(list.childCount - 1).findViewById<ImageView>(R.id.ivFavorite)!!.isSelected)
    }

    /** Drags the slider's thumb at [from] to [to], as a finger does. */
    private fun drag(slider: RangeSlider, from: Float, to: Float) {
        fun x(value: Float) = slider.trackSidePadding + (value - slider.valueFrom) / (slider.valueTo - slider.valueFrom) * slider.trackWidth
        val y = slider.height / 2f
        val time = SystemClock.uptimeMillis()
        for ((action, value) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to (from + to) / 2, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)) {
            slider.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x(value), y, 0))
        }
        idle()
    }
}
