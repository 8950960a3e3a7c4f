/*
 * Shows one discover bucket as a scrolling list: store rows for the "LOGO_ONLY" display type,
 * otherwise item rows with optional description and tip rows. When the intent carries a filler
 * type, the activity observes the view model's LiveData and launches a coroutine to load the
 * bucket. Otherwise it takes the companion's pending bucket if the display type matches and builds
 * the list at once. setupRecyclerView fills the adapter, wires clicks and scrolling, clears
 * pending events, and reports impressions either immediately or after the first layout showing
 * rows. Margin emissions pad the list bottom and the app bar top, and both subscriptions go to
 * addDisposable.
 */
package com.app.tgtg.activities.tabdiscover.browsebuckets

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.Item
import base.BaseActivity
import app.discover.browse.BucketItemClickHandler
import app.discover.browse.BucketLoadedHandler
import app.discover.browse.BucketScrollListener
import app.discover.browse.FavoriteAddedHandler
import app.discover.browse.LoadBucketCoroutine
import app.discover.browse.LoadingStateHandler
import app.discover.browse.NoOpBooleanCallback
import app.discover.browse.SearchExtrasItem
import app.discover.browse.StoreErrorHandler
import app.discover.browse.StoreListItem
import app.discover.items.ItemListItem
import impressions.ImpressionHelper
import app.auth.setStatusBarColor
import app.ui.LoadingPopup
import app.databinding.ListScreenBinding
import analytics.ImpressionContextType
import app.ui.flow.MarginActivity.Margins
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity.Companion.pendingBucket as bucketDefault
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity.Companion.pendingDisplayType as bucketPrefix
import id.setSafeOnClickListener as search
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import kotlinx.coroutines.launch

class BrowseBucketActivity : BaseActivity() {

    private val viewModel by viewModels<BrowseBucketViewModel>()

    /**
     * "LOGO_ONLY" selects store rows and "CHARITY" drops the favourite tip; when null,
     * setupRecyclerView leaves the list empty.
     */
    var displayType: String? = ""
    private var title: String? = ""
    var fillerType: String? = ""
    var enterFrom: String? = null
    private val itemAdapter = ItemAdapter<GenericItem>()
    private val fastAdapter = FastAdapter.with(itemAdapter)
    var helper: LoadingPopup? = null
    lateinit var binding: ListScreenBinding
    var bucket: DiscoverBucket? = null

    @JvmField var impressionHelper: ImpressionHelper = ImpressionHelper()
    /**
     * Stays true until impressions are reported, so onLayoutCompleted reports at most once per
     * pending period.
     */
    private var impressionPending = true

    /**
     * Enabled from creation; it finishes the screen with a left-to-right slide pair instead of the
     * default transition.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
            overridePendingTransition(
                R.anim.slide_in_from_left_to_right,
                R.anim.slide_out_from_left_to_right
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listScreenBind = ListScreenBinding.inflate(layoutInflater)
        binding = listScreenBind
        setContentView(binding.root)

        window.setStatusBarColor(this, R.color.beige_10)

        onBackPressedDispatcher.addCallback(backCallback)

        // Missing extras read as null; a null FILLER_TYPE sends onCreate down the pending-bucket
        // branch below.
        title = intent.getStringExtra("TITLE")
        displayType = intent.getStringExtra("DISPLAY_TYPE")
        enterFrom = intent.getStringExtra("enter_from")
        fillerType = intent.getStringExtra("FILLER_TYPE")

        // Filler buckets are loaded by the view model, other buckets are resolved from the display type
        fillerType?.let {
            with(viewModel) {
                bucket.observe(this@BrowseBucketActivity,
                    Observer(BucketLoadedHandler(this@BrowseBucketActivity)))
                retry.observe(this@BrowseBucketActivity,
                    Observer(NoOpBooleanCallback))
                loading.observe(this@BrowseBucketActivity,
                    Observer(LoadingStateHandler(this@BrowseBucketActivity)))
                empty.observe(this@BrowseBucketActivity,
                    Observer(StoreErrorHandler(this@BrowseBucketActivity)))

                // Inside with(viewModel) this assigns the view model's fillerType, because the
                // with receiver shadows the activity property.
                fillerType = it
                // An empty filler type marks the screen empty at once, yet the load below is still
                // launched.
                if (it.isEmpty()) this.mutableEmpty.setValue(true)

                // Runs in the view model's scope, so the load is cancelled when the view model is
                // cleared, not when this activity is.
                viewModelScope.launch { LoadBucketCoroutine(this@with).load() }

                mutableLoading.setValue(true)
            }
        } ?: run {
            // Takes the pending bucket only when pendingDisplayType starts with the extra; for
            // example, pending "LOGO_ONLY" with extra "LOGO_ONLY" matches, and extra "CHARITY"
            // gives null.
            bucket =
                displayType?.let {
                    if (bucketPrefix.startsWith(it)) bucketDefault else null
                }
            setupRecyclerView()
        }

        // Goes through the dispatcher so backCallback runs and the same slide animation plays.
        binding.includedState.backButton.search { onBackPressedDispatcher.onBackPressed() }
        binding.includedState.titleText.text = title

        val marginsSource = marginEmitter
        // Only the bottom margin is applied here and the list's top padding is forced to 0; the
        // app bar takes the top margin below.
        val marginsObserver = marginsSource.subscribe { margins: Margins ->
            binding.recyclerView.setPadding(binding.recyclerView.paddingLeft,
                0,
                binding.recyclerView.paddingRight,
                margins.bottom)
        }
        addDisposable(marginsObserver)

        with(binding) {
            // Margins are applied to the app bar and the list together.
            // The list takes the bottom margin above; the app bar moves below the status bar.
            addDisposable(marginsSource.subscribe { margins: Margins ->
                appBarLayout.setPadding(appBarLayout.paddingLeft, margins.top, appBarLayout.paddingRight, appBarLayout.paddingBottom)
            })
        }
    }

    /** Tells the screen that opened this one that a favourite changed, so it reloads its lists. */
    fun notifyFavoriteChanged() {
        setResult(RESULT_OK, android.content.Intent().putExtra("favorite_changed", true))
    }

    override fun onDestroy() {
        super.onDestroy()
        backCallback.remove()
    }

    /**
     * Clears the adapter first, so calling it again replaces rows instead of appending; a null
     * bucket clears the title.
     */
    fun setupRecyclerView() {
        binding.includedState.titleText.text = bucket?.bucketTitle
        binding.loadingView.visibility = View.GONE
        itemAdapter.clear()
        displayType?.let { type ->
            if (type == "LOGO_ONLY") {
                val stores: ArrayList<StoreInformation>? = bucket?.stores
                itemAdapter.set(
                    (if (stores.isNullOrEmpty()) {
                        ArrayList<GenericItem>()
                    } else {
                        ArrayList<GenericItem>().apply {
                            stores.forEach { add(StoreListItem(it)) }
                        }
                    }).apply { add(0, SearchExtrasItem(bucket?.description, -1)) })
            } else {
                val items: List<Item>? = bucket?.items
                itemAdapter.set(
                    (if (items.isNullOrEmpty()) {
                        ArrayList<GenericItem>()
                    } else {
                        ArrayList<GenericItem>().apply {
                            items.forEach {
                                add(ItemListItem(
                                    item = it,
                                    onFavoriteAdded = FavoriteAddedHandler(this@BrowseBucketActivity)
                                ))
                            }
                        }
                    }).apply {
                        // Unlike the store branch, the description row is added only when the
                        // description is non-empty.
                        bucket?.description?.takeIf { it.isNotEmpty() }?.let {
                            add(0, SearchExtrasItem(it, -1))
                        }
                    }.apply {
                        if (type != "CHARITY") {
                            // The tip goes at index min(4, size): description plus 10 items puts
                            // it after the third item, 2 items alone put it last, and no items
                            // make it the only row.
                            add(minOf(4, size), SearchExtrasItem(
                                getString(R.string.item_list_favorite_quicktip),
                                R.drawable.gfx_heart_icon_small
                            ))
                        }
                    })
            }
        }
        val clickHandler = BucketItemClickHandler(this)
        // Rows that are not AbstractItem reach the handler as null; returning true marks every
        // click as consumed.
        fastAdapter.onClickListener = { v, adapter, item, position ->
            clickHandler(v, adapter, item as? AbstractItem<*>, position)
            true
        }
        with(binding.recyclerView) {
            adapter = fastAdapter
            layoutManager = object : LinearLayoutManager(this@BrowseBucketActivity) {
                // Reports impressions after the first layout that shows items
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    super.onLayoutCompleted(state)
                    if (!impressionPending) {
                        return
                    }
                    // Requires at least one visible row, so an empty layout pass keeps the report
                    // pending.
                    if (findLastVisibleItemPosition() >= 0 && findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1 > 0) {
                        impressionPending = false
                        reportImpressions()
                    }
                }

                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
                    RecyclerView.LayoutParams(-1, -2)
            }
            addOnScrollListener(BucketScrollListener(this@BrowseBucketActivity))
        }

        // Drops events queued earlier before this list's impressions are added.
        viewModel.eventRepository.pendingEvents.clear()

        val lm = binding.recyclerView.layoutManager as LinearLayoutManager
        // If rows are already laid out, reports now; otherwise onLayoutCompleted reports after the
        // first layout that shows rows.
        if (lm.findFirstVisibleItemPosition() > -1) {
            reportImpressions()
        } else {
            impressionPending = true
        }
    }

    companion object {
        /**
         * The bucket a discover row hands over when it opens this screen, and its display type;
         * used when the intent names no filler type.
         */
        @JvmStatic
        var pendingBucket: DiscoverBucket? = null

        /**
         * Compared by prefix in onCreate; only a match hands pendingBucket to this screen.
         */
        @JvmStatic
        var pendingDisplayType: String = ""
    }

    fun reportImpressions() {
        impressionHelper.trackImpressions(
            itemAdapter.adapterItems.map { (it as? ItemListItem)?.item },
            binding.recyclerView.layoutManager as LinearLayoutManager,
            ImpressionContextType.BUCKET
        ) {
            // Each impression from the helper is queued in the event repository.
            viewModel.eventRepository.addImpression(it)
        }
    }
}
