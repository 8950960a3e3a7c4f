/*
 * Shows the delivery items in pages, driven by a view model shared with the activity.
 * onViewCreated wires the list, pull to refresh and three LiveData streams, then reload asks for
 * page 1. Scrolling to the end asks for the next page. page and viewModel.currentPage move
 * together, and the items observer reads page to choose between rebuilding the list and appending
 * to it. updateState swaps the list for a state view until the next reload.
 */
package manufacturers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.BottomNavDialog
import app.auth.hasStock
import app.base.BaseFragment
import app.list.BaseItemAdapter
import app.manufacturer.details.FragmentRefreshCallback
import app.manufacturer.details.ItemActionListener
import app.manufacturer.details.MenuVisibilityHandler
import app.ui.LoadingPopup
import app.manufacturer.details.ManufacturerItemAdapter
import app.manufacturer.details.RatingListLoadHandler
import app.manufacturer.details.ResultUiHandler
import app.nps.rating.NpsItem
import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import listitems.ListItem
import state.ViewState

/**
 * The delivery tab: the items manufacturers send to the door, a page at a time. Items that can be
 * bought come first, then a "sold out" title and the rest; an empty first page shows the
 * no-availability row. A tap on an item opens its page.
 */
class FragmentManufacturer : BaseFragment(), ItemActionListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so code that can run after the view is
     * gone reads it with ?. or returns early.
     */
    var binding: ManufacturerTabBinding? = null

    /** The same binding, for the pieces that set the title. */
    val viewBinding: ManufacturerTabBinding?
        get() = binding

    /**
     * Scoped to the activity, so its state outlives a recreated view of this fragment.
     */
    private val viewModel: FragmentManufacturerViewModel by activityViewModels()

    /** The rating cards of delivered orders waiting for a rating; shown above the items. */
    val ratingItems = ArrayList<NpsItem>()

    lateinit var itemAdapter: ManufacturerItemAdapter

    /** The clock of the singleton component, set by the fragment injector. */
    lateinit var checkoutTrackingHelper: auth.TimeSource

    /** Set once a state (error, no location...) replaced the list. */
    var resultShown = false

    /** Shown over the tab while a page loads. */
    val loadingPopup = lazy { LoadingPopup(requireContext()) }

    /** The page loaded last; pages start at [FIRST_PAGE]. */
    private var page = FIRST_PAGE

    override fun destination(): BottomNavDialog.Destination = BottomNavDialog.Destination.MANUFACTURER

    /**
     * Both accessors return the same shared view model.
     */
    fun model(): FragmentManufacturerViewModel = viewModel

    fun getManufacturerViewModel(): FragmentManufacturerViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = ManufacturerTabBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView runs before this and sets binding, so !! holds here.
        val tab = binding!!
        itemAdapter = ManufacturerItemAdapter(this, ArrayList())
        itemAdapter.npsItems = ratingItems
        tab.itemList.layoutManager = LinearLayoutManager(requireContext())
        tab.itemList.adapter = itemAdapter
        tab.itemList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is asked for when the list reaches its end, unless a page is on
                // its way or the last one came back short.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !viewModel.isLoading && !viewModel.lastPageLoaded) {
                    loadPage(page + 1)
                }
            }
        })
        tab.swipeRefresh.setOnRefreshListener(FragmentRefreshCallback(this))

        // Each page is handed over once, so a LiveData observed again after the view is recreated
        // does not append the page again.
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { result ->
            result.getContentIfNotHandled()?.let { list ->
                if (page == FIRST_PAGE) {
                    // The first page rebuilds the list, with the rating cards of delivered
                    // orders on top.
                    RatingListLoadHandler(this).invoke(list)
                    binding?.emptyState?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                } else {
                    showPage(list)
                }
            }
        }
        val resultHandler = ResultUiHandler(this)
        viewModel.stateLiveData.observe(viewLifecycleOwner) { result ->
            result.getContentIfNotHandled()?.let { resultHandler.invoke(it) }
        }
        val loadingHandler = MenuVisibilityHandler(this)
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { loading ->
            loadingHandler.invoke(loading)
            // The refresh spinner stops when loading ends, whether or not any rows arrived.
            if (!loading) {
                binding?.swipeRefresh?.isRefreshing = false
            }
        }
        // Every new view starts over from page 1, even when the shared view model still holds
        // earlier results.
        reload()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lazy popup is hidden only if it was built, so no popup is created just to be hidden.
        if (loadingPopup.isInitialized()) {
            loadingPopup.value.hideLoading()
        }
        // Dropping the binding lets the old view be collected while the fragment itself stays
        // alive.
        binding = null
    }

    /** Loads the list again from the first page. */
    fun reload() {
        val tab = binding ?: return
        // Clearing resultShown and hiding the error and empty views undoes what updateState set.
        resultShown = false
        tab.errorView.visibility = View.GONE
        tab.emptyState.visibility = View.GONE
        tab.itemList.visibility = View.VISIBLE
        // Cleared so that scrolling can load further pages again after a refresh.
        viewModel.lastPageLoaded = false
        itemAdapter.clearItems()
        loadPage(FIRST_PAGE)
    }

    /** Pull to refresh. */
    fun refresh() {
        reload()
    }

    private fun loadPage(pageNumber: Int) {
        // page is set before the fetch, so the items observer knows which page the arriving result
        // belongs to.
        page = pageNumber
        viewModel.currentPage = pageNumber
        viewModel.fetchListItems(pageNumber, itemAdapter)
    }

    /**
     * Adds a later page: buyable items, then the sold-out title and the items that cannot be
     * bought.
     */
    private fun showPage(list: List<ListItem<Item>>) {
        val tab = binding ?: return
        itemAdapter.stopLoading()
        if (page == FIRST_PAGE) {
            itemAdapter.clearItems()
            itemAdapter.addItem(ListItem(null, BaseItemAdapter.TYPE_EXPLANATION))
        }
        // Rows with null data are dropped, and the rest are split by stock. A page with 3 items in
        // stock and 2 sold out adds the 3, then the sold-out title, then the 2.
        val available = list.filter { it.data != null && isItemAvailable(it.data) }
        val unavailable = list.filter { it.data != null && !isItemAvailable(it.data) }
        if (available.isNotEmpty()) {
            itemAdapter.addItems(available)
        } else if (page == FIRST_PAGE) {
            itemAdapter.addItem(ListItem(null, BaseItemAdapter.TYPE_NO_AVAILABILITY))
        }
        if (unavailable.isNotEmpty()) {
            // When a later page has nothing in stock, no title is added and its sold-out rows
            // follow the rows already shown.
            if (page == FIRST_PAGE || available.isNotEmpty()) {
                itemAdapter.addItem(ListItem(null, BaseItemAdapter.TYPE_SOLD_OUT_TITLE))
            }
            itemAdapter.addItems(unavailable)
        }
        tab.emptyState.visibility = if (page == FIRST_PAGE && list.isEmpty()) View.VISIBLE else View.GONE
        tab.swipeRefresh.isRefreshing = false
    }

    fun isItemAvailable(item: Item): Boolean = item.hasStock()

    /** Called when the user switches to another tab; a running pull to refresh stops. */
    fun onTabLeft(left: Boolean) {
        if (left) {
            binding?.swipeRefresh?.isRefreshing = false
        }
    }

    override fun onItemClicked(item: Item?) {
        // isAdded is checked because requireContext throws once the fragment is detached.
        if (item == null || !isAdded) {
            return
        }
        // Only the item id goes into the intent, under the key item_id.
        val intent = Intent(requireContext(), ManufacturerItemDetailsActivity::class.java)
            .putExtra("item_id", item.information.itemId)
        startActivity(intent)
    }

    /** The explanation row was tapped: the screen telling how delivery works opens. */
    override fun onDataChanged() {
        if (!isAdded) {
            return
        }
        // Calling overridePendingTransition right after startActivity sets the slide animation for
        // that transition.
        startActivity(Intent(requireContext(), ManufacturerAboutActivity::class.java))
        requireActivity().overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    companion object {
        const val FIRST_PAGE = 1

        /** Shows a state (error, no location...) in place of the list. */
        @JvmStatic
        fun updateState(fragment: FragmentManufacturer, state: ViewState) {
            // A fragment without a view ignores the state.
            val tab = fragment.binding ?: return
            // resultShown stays true until reload clears it. The list, the loading view and the
            // spinner are all hidden, so only the error view shows.
            fragment.resultShown = true
            tab.errorView.showError(state)
            tab.errorView.visibility = View.VISIBLE
            tab.itemList.visibility = View.GONE
            tab.loadingView.visibility = View.GONE
            tab.swipeRefresh.isRefreshing = false
        }
    }
}
