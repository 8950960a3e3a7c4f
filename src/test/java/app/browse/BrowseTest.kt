package app.browse

import android.view.View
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
import testing.idle
import testing.login
import testing.screenshot
import testing.startApp
import testing.texts
import testing.waitFor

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
}
