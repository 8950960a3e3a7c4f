/*
 * Shows search results in a paged list and reports which rows were seen. onCreateView inflates the
 * binding. onViewCreated then registers observers on the activity-scoped SearchViewModel, joins
 * the footer adapter to searchAdapter, attaches a PageScrollListener and a layout manager that
 * reports impressions, and finally calls resetSearch to start from page 1. Both view models are
 * shared with the other fragments of the same activity.
 */
package app.discover2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import events.observeEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkout.payment.DispatchingClickListener
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.browse.viewmodel.SearchViewModel
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import impressions.ImpressionHelper
import databinding.FragmentSearchBinding
import analytics.ImpressionContextType
import app.ui.LoadingPopup
import state.ViewState
import com.mikepenz.fastadapter.adapters.ItemAdapter as FooterAdapter
import com.mikepenz.fastadapter.GenericItem
import app.browse.BrowseListItem as SearchItem
import app.filters.titleRes
import com.mikepenz.fastadapter.items.AbstractItem

@AndroidEntryPoint
class SearchFragment : Fragment(), CoroutineScope {

    val listType = ImpressionContextType.SEARCH_LIST
    var isInitialLoad: Boolean = true
    var toolbarHeight = 0
    var scrollListener: PageScrollListener? = null
    private var _binding: FragmentSearchBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView assigns _binding throws a
     * NullPointerException.
     */
    val binding: FragmentSearchBinding
        get() = _binding!!
    var currentPage = 1
    val placeholderAdapter by lazy { LoadingPopup(requireContext()) }
    lateinit var footerAdapter: FooterAdapter<GenericItem>
    val job = SupervisorJob()
    /**
     * Coroutines started in this scope run on the main thread; the SupervisorJob keeps one failing
     * child from cancelling the others.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    val searchAdapter = SearchAdapter()
    private val searchViewModel: SearchViewModel by activityViewModels()
    /**
     * The lazy delegate is kept in its own field so getFiltersViewModelLazy can hand out the same
     * instance that filtersViewModel reads through.
     */
    private val filtersViewModelLazy = activityViewModels<FiltersViewModel>()
    private val filtersViewModel: FiltersViewModel by filtersViewModelLazy
    fun getFiltersViewModelLazy() = filtersViewModelLazy

    /** The list's state as the results observer last set it; see [SearchListState]. */
    val listState = SearchListState()

    var layoutManager: LinearLayoutManager? = null

    @Inject
    lateinit var impressionHelper: ImpressionHelper

    /**
     * Shows the given state in the error view and hides both the list and the top bar.
     */
    fun showSearchResult(state: ViewState) {
        binding.run {
            errorView.showError(state)
            rvListItems.visibility = View.GONE
            topBar.visibility = View.GONE
        }
    }

    /**
     * Needs footerAdapter to be initialised, so it may only run after onViewCreated has set it up.
     */
    fun resetSearch() {
        binding.rvListItems.scrollToPosition(0)
        // The sort label is read from the current sort order in the filters repository.
        binding.tvSortType.text = getString(filtersViewModel.filtersRepository.value.sortOrder.titleRes)
        // restart paging from the first page
        scrollListener?.run {
            resetPageCount(1)
            onLoadMore(1)
        }
        // Both adapters are emptied only after the page count has been reset and page 1 has been
        // requested.
        footerAdapter.clear()
        searchAdapter.clear()
    }

    fun reportImpressions() {
        // Rows that are not search items, such as footer rows, map to null, so each index still
        // matches its adapter position.
        val itemList = searchAdapter.adapterItems.map { (it as? SearchItem)?.item }
        // The cast relies on the LinearLayoutManager that onViewCreated installs.
        impressionHelper.trackImpressions(
            itemList,
            binding.rvListItems.layoutManager as LinearLayoutManager,
            listType,
            listener = ImpressionLambda(this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves adding the root to the container to the fragment.
        _binding = FragmentSearchBinding.inflate(inflater, container, false)

        return binding.root
    }

    @JvmName("searchViewModelOfSearch")
    fun getSearchViewModel() = searchViewModel
    companion object {
        const val INITIAL_OFFSET = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Android's View makes the panel clickable even with a null listener, so taps on it are
        // consumed and trigger nothing.
        binding.mainPanel.setOnClickListener(null)
        binding.sortBox.setOnClickListener(DispatchingClickListener(5, this))
        // The cast assumes the host is MainActivity. The offset becomes the list's bottom padding
        // below.
        toolbarHeight = (activity as MainActivity).getBannerOffset(true)

        // shared by the items list and search results observers
        val searchResultsRef = Ref.BooleanRef()
        getSearchViewModel().run {
            // All observers are tied to the view lifecycle, so they stop with the view and are
            // registered again each time the view is created.
            itemsList.observe(viewLifecycleOwner, Observer(SetFlagAction(searchResultsRef)))
            searchResults.observe(viewLifecycleOwner, Observer(SearchResultsConsumer(searchResultsRef, this@SearchFragment)))
            recentSearches.observe(viewLifecycleOwner, Observer(SuggestionsConsumer(this@SearchFragment)))
            isLoading.observe(viewLifecycleOwner, Observer(ShowStatusConsumer(this@SearchFragment)))
            refreshResult.observeEvent(viewLifecycleOwner, ShowMessageBarConsumer(this@SearchFragment))
            itemsResult.observeEvent(viewLifecycleOwner, StateForwardLambda(this@SearchFragment))
        }
        // Fields outlive view recreation, so this guard adds the footer adapter to searchAdapter
        // only once.
        if (!::footerAdapter.isInitialized) {
            footerAdapter = FooterAdapter()
            searchAdapter.addAdapter(1, footerAdapter)
            searchAdapter.setHasStableIds(true)
        }
        // A new scroll listener is made for each new view, but it always reuses the same footer
        // adapter.
        scrollListener = PageScrollListener(this, footerAdapter)
        val clickHandler = ItemClickLambda(this)
        searchAdapter.run {
            // The lambda returns true so the adapter treats every click as handled.
            onClickListener = { v, adapter, item, position ->
                clickHandler(v, adapter, item, position)
                true
            }
        }
        // Reporting from onLayoutCompleted means impressions are checked only once the rows of
        // each layout pass are in place.
        layoutManager = object : LinearLayoutManager(requireContext()) {
            // Impressions are reported once the rows of a layout pass are in place.
            override fun onLayoutCompleted(state: RecyclerView.State) {
                super.onLayoutCompleted(state)
                reportImpressions()
            }
        }
        binding.rvListItems.layoutManager = layoutManager
        binding.rvListItems.adapter = searchAdapter
        (binding.rvListItems.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // The bottom padding equal to the banner offset lets the last rows scroll clear of it.
        binding.rvListItems.setPadding(0, 0, 0, toolbarHeight)
        scrollListener?.run { binding.rvListItems.addOnScrollListener(this) }

        // This runs last because it uses the scroll listener and the footer adapter set up above.
        resetSearch()
    }
}
