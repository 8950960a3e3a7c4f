/*
 * Shows the user's favorite items as a paged RecyclerView list, backed by a view model shared with
 * the host activity. onViewCreated sets up the layout manager, the pagination listener, the
 * adapter, the LiveData observers and swipe-to-refresh, then calls reload to fetch the first page.
 * requestPage raises viewModel.isRefreshing so the scroll listener holds off, and applyLoadState
 * lowers it again. Removing a favorite drops it from the adapter before the view model is told. A
 * margin observer from the host activity pads the list; it is subscribed in onViewCreated and
 * taken back out of the activity's disposables in onDestroyView.
 */
package app.discover.item

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import events.observeEvent
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.favorites.FavoritesLayoutManager
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import app.favorites.FavoritesCallback as FavoritesForSaleListener
import com.app.tgtg.model.remote.item.response.Item
import analytics.AnalyticsEvent
import analytics.ImpressionContextType
import app.ui.flow.MarginActivity
import app.auth.BottomNavDialog
import impressions.ImpressionHelper
import app.databinding.FavoriteListBindingBase
import app.ui.LoadingPopup
import app.navigation.ActivityNavigator
import observers.MarginObserver
import listitems.ListItem
import state.ViewState
import id.setSafeOnClickListener as setDebouncedClickListener

class FavoritesFragment : HiltFragmentBase(), FavoriteItemCallback {

    /**
     * Set in onCreateView and cleared in onDestroyView; the many !! reads assume they run while
     * the view exists.
     */
    var binding: FavoriteListBindingBase? = null
    /**
     * A fragment field rather than a view field, so it outlives view recreation; reload empties it
     * each time.
     */
    val adapter = ItemListAdapter(this, ArrayList())
    private lateinit var paginationListener: PaginationScrollListener

    override fun destination(): BottomNavDialog.Destination
        = BottomNavDialog.Destination.FAVORITES

    /**
     * Scoped to the activity, so paging counters and flags persist across view recreation of this
     * fragment.
     */
    val viewModel: FragmentFavoritesViewModel by activityViewModels()

    private val impressionHelper = ImpressionHelper()
    private val listType = ImpressionContextType.FAVORITE_LIST

    /**
     * Lazy, so requireContext runs only on first use, once the fragment is attached.
     */
    val loadingPopup: LoadingPopup by lazy {
        LoadingPopup(requireContext())
    }

    /**
     * Copied from MainActivity in onViewCreated and cleared after the first analytics event, so
     * the Widget source is reported at most once.
     */
    private var fromWidget: Boolean = false
    private var initialLoad: Boolean = true
    private val recyclerStateKey = "bundle_fav_recycler_layout"

    private var heartAnimation: LottieAnimationView? = null
    private var marginObserver: MarginObserver<MarginActivity.Margins>? = null

    /**
     * Limits trackEmptyState to one event per visible period; onPause resets it.
     */
    private var analyticsSent = false

    /**
     * isRefreshing is set before the request so PaginationScrollListener.isLoading reports true
     * and no second page is scheduled until applyLoadState clears it.
     */
    fun requestPage(page: Int) {
        viewModel.isRefreshing = true
        viewModel.requestPage(page, adapter)
    }

    /**
     * The list is scrolled to the top and emptied before the view model is reset, so stale rows
     * never show under the fresh first page.
     */
    fun reload() {
        binding!!.recyclerView.scrollToPosition(0)
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        viewModel.reset()

        // Request the current page and advance; past the maximum page the list is marked as complete
        val page = viewModel.currentPage
        if (page > viewModel.maxPage) {
            viewModel.isLastPage = true
        }
        // Advancing before the request means the next call asks for the following page; for
        // example, with page 4 and maxPage 3, isLastPage becomes true, page 4 is still requested
        // and currentPage becomes 5.
        viewModel.currentPage = page + 1
        requestPage(page)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FavoriteListBindingBase.inflate(inflater, container, false)

        return binding!!.root
    }

    /**
     * Dropping the binding releases the view hierarchy. The safe cast means nothing is removed if
     * the host is not a MainActivity.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        marginObserver?.let { (activity as? MainActivity)?.disposables?.remove(it) }
    }

    override fun onPause() {
        super.onPause()
        // Lets the screen event be sent again the next time the fragment resumes.
        analyticsSent = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Scroll position is saved only while a view exists.
        binding?.let { outState.putParcelable(recyclerStateKey, it.recyclerView.layoutManager?.onSaveInstanceState()) }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // The recycler state written by onSaveInstanceState is restored when present; it is
        // absent if the view was already gone when the state was saved.
        if (savedInstanceState != null) {
            // The single-argument getParcelable is deprecated on newer Android versions; the
            // warning is silenced.
            @Suppress("DEPRECATION")
            val recyclerState: Parcelable? = savedInstanceState.getParcelable(recyclerStateKey)

            if (recyclerState != null) {
                binding!!.recyclerView.layoutManager?.onRestoreInstanceState(recyclerState)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // This must be set before the pagination listener is built, because its base constructor
        // casts the layout manager to LinearLayoutManager.
        binding!!.recyclerView.layoutManager = FavoritesLayoutManager(this)

        paginationListener = PaginationScrollListener(this, viewModel.pageSize, binding!!.recyclerView.layoutManager!!,
            RefreshCallback(this))

        binding!!.recyclerView.addOnScrollListener(paginationListener)
        // Adapter updates do not resize the RecyclerView itself, so it can skip relayout of its
        // own bounds.
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.setAdapter(adapter)

        val activity = requireActivity()
        // The flag is consumed from the activity, so a later view creation does not treat the
        // visit as coming from the widget again.
        if (activity is MainActivity) {
            fromWidget = activity.fromWidget
            activity.fromWidget = false
        }

        // Bound to viewLifecycleOwner, so observers stop when the view is destroyed and are
        // re-added on recreation.
        viewModel.favoriteItems.observeEvent(viewLifecycleOwner, FavoritesListObserver(this))
        viewModel.isLoading.observe(viewLifecycleOwner, FavoritesVisibilityObserver(this))
        viewModel.itemsResult.observeEvent(viewLifecycleOwner, FavoritesErrorObserver(this))
        viewModel.errorResult.observe(viewLifecycleOwner, FavoritesSaleObserver(this))
        viewModel.messageText.observe(viewLifecycleOwner, FavoritesTitleObserver(this))

        binding!!.swipeRefreshLayout.setOnRefreshListener(RefreshListener(this))
        // Runs after the observers are registered, so the first page's results reach them.
        reload()

        heartAnimation = binding!!.emptyState.animationView
        // The composition loads asynchronously and is applied to the view when the listener fires.
        heartAnimation?.let { animationView ->
            LottieCompositionFactory.fromAsset(context, "favourite_heart_card.json")
                .addListener { composition -> animationView.setComposition(composition) }
        }

        val mainActivity = activity as MainActivity
        // The top margin becomes the root's top padding. The bottom margin plus the banner offset
        // becomes the bottom padding of the list and the empty state; for example, 48 plus 60
        // gives 108. Emissions arriving while there is no view are ignored.
        val observer = MarginObserver { margins: MarginActivity.Margins ->
            if (binding != null) {
                with(binding!!) {
                    rootLayout.setPadding(rootLayout.paddingLeft, margins.top, rootLayout.paddingRight, rootLayout.paddingBottom)
                    recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight,
                        mainActivity.getBannerOffset(true) + margins.bottom)

                    emptyState.rootLayout.setPadding(emptyState.rootLayout.paddingLeft, emptyState.rootLayout.paddingTop,
                        emptyState.rootLayout.paddingRight, mainActivity.getBannerOffset(true) + margins.bottom)
                }
            }
        }

        // The observer is also handed to the activity's disposables, and taken out of them again
        // when this view is destroyed.
        mainActivity.marginEmitter.subscribe(observer)
        mainActivity.addDisposable(observer)
        marginObserver = observer
    }

    /**
     * Clicks on items without an itemId do nothing.
     */
    override fun onItemClicked(item: Item) {
        if (item.information.itemId != null) {
            ActivityNavigator.startItemDetails(requireActivity(), item.information.itemId, null, source = "FAVORITES", sourceType = "Screen_Favorites")
        }
    }

    /**
     * Toggling the favorite here is handled the same way as the primary action: the item is
     * removed.
     */
    override fun onFavoriteToggled(item: Item) {
        onItemPrimaryAction(item)
    }

    override fun onItemPrimaryAction(item: Item) {
        val items = adapter.items

        // remove the item from the list
        items.removeAll(ItemIdMatcher(item))
        adapter.notifyDataSetChanged()

        // Entries with viewType 2 are not counted, so the list counts as empty when only such
        // entries remain.
        val remaining = items.filter { it.viewType != 2 }
        if (remaining.size == 0) {
            showEmptyState()

            // The host activity is told only if it implements the callback.
            if (requireActivity() is FavoritesForSaleListener) {
                (requireActivity() as FavoritesForSaleListener).onFavoritesLoaded(false)
            }
        }

        // The view model is told after the UI change, so the row disappears without waiting for
        // the request.
        viewModel.toggleFavoriteOptimistically(item)
    }

    /**
     * The empty state's visibility is left unchanged here.
     */
    fun showList() {
        binding!!.errorView.visibility = View.GONE
        binding!!.recyclerView.visibility = View.VISIBLE
        binding!!.listHeader.visibility = View.VISIBLE
    }

    fun showEmptyState() {
        binding!!.recyclerView.visibility = View.GONE
        binding!!.listHeader.visibility = View.GONE
        binding!!.errorView.visibility = View.GONE
        binding!!.emptyState.rootLayout.visibility = View.VISIBLE

        binding?.let {
            // Alpha is reset to 0 and animated to 1 over 500 ms, and NextPageRunnable runs when
            // the fade ends.
            it.emptyState.rootLayout.apply {
                alpha = 0f
                visibility = View.VISIBLE

                animate()
                    .alpha(1f)
                    .setDuration(500)
                    .withEndAction(NextPageRunnable(this@FavoritesFragment))
                    .start()
            }
        }

        // Opens the Discover destination without clearing the back stack; the debounced listener
        // ignores rapid repeat taps.
        binding!!.emptyState.actionButton.setDebouncedClickListener {
            BottomNavDialog(requireActivity()).apply {
                setDestination(BottomNavDialog.Destination.DISCOVER)
                clearStack = false
                start()
            }
        }

        trackEmptyState(true)
    }

    /**
     * Sends SCREEN_FAVORITES only when analyticsSent is false, for example {Is_Empty=true,
     * Source=Widget} on a first empty view opened from the widget.
     */
    fun trackEmptyState(isEmpty: Boolean) {
        if (!analyticsSent) {
            val map: MutableMap<String, Any> = HashMap()
            map["Is_Empty"] = isEmpty

            if (fromWidget) {
                map["Source"] = "Widget"
            }

            viewModel.analyticsRepository.trackEvent(AnalyticsEvent.SCREEN_FAVORITES, map)
            analyticsSent = true
            fromWidget = false
        }
    }

    companion object {
        /**
         * Clears both refresh flags so paging can resume and the spinner stops, then hides the
         * list, header and empty state and shows errorView with the given state.
         */
        fun applyLoadState(fragment: FavoritesFragment, loadingState: ViewState) {
            fragment.viewModel.isRefreshing = false
            fragment.binding!!.swipeRefreshLayout.isRefreshing = false

            if (fragment.binding == null) {
                return
            }

            fragment.binding!!.recyclerView.visibility = View.GONE
            fragment.binding!!.listHeader.visibility = View.GONE
            fragment.binding!!.emptyState.rootLayout.visibility = View.GONE
            fragment.binding!!.errorView.visibility = View.VISIBLE
            fragment.binding!!.errorView.showError(loadingState)
        }

        /**
         * Only ListItem<Item> entries are reported, each reduced to its Item, with the layout
         * manager used to work out which are on screen.
         */
        fun trackImpressions(fragment: FavoritesFragment) {
            fragment.adapter.items.let {
                fragment.impressionHelper.trackImpressions(
                    it.filterIsInstance<ListItem<Item>>().map { listItem -> listItem.data },
                    fragment.binding!!.recyclerView.layoutManager as LinearLayoutManager,
                    fragment.listType,
                    listener = ImpressionListener(fragment)
                )
            }
        }
    }
}
