/*
 * Runs the discover tab: it watches LiveData from DiscoverViewModel and the shared
 * FiltersViewModel, fills a RecyclerView of bucket rows through DiscoverRowAdapter, and lays a
 * search fragment over the search-and-filter card. The view lifecycle sets the order of work:
 * onCreateView creates the binding, onViewCreated wires observers, adapter and insets, onResume
 * starts the load, onPause saves scroll state, and onDestroyView drops binding and subscription.
 * Opening search goes from showSearchAndFilter to animateSearchCard, which measures the card and
 * sizes the bottom view, and then to setScrollingEnabled, which swaps the layout manager;
 * closeSearch reverses this. Tour steps are read from TourHelper and written through
 * setOnboardingStep.
 */
package app.discover2

import app.base.BaseFragment as BaseBottomSheetFragment
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.view.children
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsEvent
import app.auth.BottomNavDialog.Destination
import app.auth.AnimatorEndListener as SimpleAnimatorListener
import app.auth.TourHelper
import app.auth.dpToPx
import app.auth.isAccessibilityTouchEnabled
import app.browse.BrowseListItem
import app.databinding.DiscoverFragmentBinding
import app.discover.DiscoverRowAdapter
import app.discover.NearbyItemView
import app.discover.SearchAndFilterCardView
import app.extensions.observeNonNull
import id.setSafeOnClickListener as setOnClickDebounced
import id.setVisible as setVisibility
import app.filters.FiltersBottomSheetFragment
import app.discover.items.ItemSubAdapter
import app.favorites.FavoritesCallback as FavoritesForSaleListener
import app.logging.CrashKeys
import app.order.UserDataManager
import app.prefs.AppPreferences
import app.prefs.PrefsKeys
import app.ui.flow.MarginActivity
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.DiscoverViewModel
import com.app.tgtg.activities.tabdiscover.model.buckets.PlaceholderBucket
import com.app.tgtg.customview.SearchAndFilterView
import app.discover2.SearchFragment as FragmentSearch
import impressions.ImpressionHelper
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Most callbacks are small handler objects built with this fragment as their only argument, so
 * they work through its public fields and methods.
 */
class DiscoverFragment : BaseBottomSheetFragment() {

    lateinit var itemSubAdapter: ItemSubAdapter
    lateinit var discoverAdapter: DiscoverRowAdapter
    lateinit var searchAndFilterCard: SearchAndFilterCardView
    lateinit var searchAndFilterView: SearchAndFilterView
    /**
     * Top and bottom list padding computed in applyInsets; hideVerifyEmailBanner animates downward
     * from searchTopOffset.
     */
    var searchTopOffset = 0
    var searchBottomOffset = 0
    var favoritesListener: FavoritesForSaleListener? = null
    /** Told when a bucket is opened with its items; none is attached by default. */
    var bucketListener: BucketClickListener? = null
    /**
     * Captured in onPause from whatever layout manager is installed at that moment.
     */
    var recyclerState: Parcelable? = null
    /**
     * The one inset subscription this fragment keeps in the activity's disposables; applyInsets
     * replaces it and onDestroyView removes it.
     */
    private var insetsDisposable: Disposable? = null
    /**
     * True from showSearchAndFilter until closeSearch; it gates the search-list update in
     * handleActivityResult and the search reset in loadBuckets.
     */
    var searchShown = false
    var popupWindow: PopupWindow? = null
    var margins: MarginActivity.Margins? = null
    /**
     * Non-null only between onCreateView and onDestroyView, so code that can run after the view is
     * gone (inset emissions, animators, tour steps) reads _binding rather than binding.
     */
    var _binding: DiscoverFragmentBinding? = null
    var userDataManager: UserDataManager = UserDataManager
    var tourHelper: TourHelper = TourHelper()

    /**
     * Throws when read outside the view lifecycle.
     */
    val binding get() = _binding!!

    /**
     * Scoped to this fragment, while the filters view model below is shared through the activity,
     * so filter state outlives this fragment's view.
     */
    val discoverViewModel: DiscoverViewModel by viewModels()
    val filtersViewModel: FiltersViewModel by activityViewModels()

    /**
     * Pairs of bucket id and row position, read by indexOfBucket and emptied on the login-refresh
     * path of handleActivityResult.
     */
    val bucketIndexes = arrayListOf<Pair<String, Int>>()
    /** Impressions of the nearby item row; the bucket rows keep their own. */
    val impressionHelper = ImpressionHelper()

    override fun destination(): Destination = Destination.DISCOVER

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment attaches the returned root itself.
        _binding = DiscoverFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so later callbacks find null through _binding instead of a stale
        // view.
        _binding = null
        // Without this removal the activity would keep delivering margins to a subscriber whose
        // view is gone.
        insetsDisposable?.let { (activity as? MainActivity)?.disposables?.remove(it) }
        // Leaving the view mid-tour ends the tour at step 6 unless it is still at 1 or already at
        // 6; for example step 3 becomes 6, which also stamps the tour time if it is still zero and
        // tracks CORE_APP_READY.
        if (getOnboardingStep() != 1 && getOnboardingStep() != 6) {
            setOnboardingStep(6)
        }
    }

    override fun onPause() {
        super.onPause()
        // onPause comes before onDestroyView, so binding is still set here.
        recyclerState = binding.bucketListRecyclerView.layoutManager?.onSaveInstanceState()
        popupWindow?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Passes the flag that tells whether favorites changed elsewhere. It is reset right
        // after reading.
        discoverViewModel.loadDiscover(MainActivity.favoriteChanged, favoritesListener, isAccessibilityTouchEnabled(requireContext()))
        MainActivity.favoriteChanged = false

        // Precondition: when shouldShowPanic is true the settings carry a panic message, or the !!
        // below throws.
        if (userDataManager.shouldShowPanic()) {

            val panicMessage = userDataManager.getUserSettings().panicMessage!!
            val panicBinding = binding.panicMessageView
            val panicBanner = panicBinding.panicBanner
            // The height listener is attached before the text and visibility change, so it sees
            // the layout those changes cause.
            panicBanner.viewTreeObserver.addOnGlobalLayoutListener(BannerHeightListener(panicBanner, this, panicBinding))
            panicBinding.panicMessage.text = panicMessage
            panicBinding.panicBanner.setVisibility(true)
            // An empty listener makes the banner clickable, so taps on it are consumed and do not
            // reach the list beneath.
            panicBinding.panicBanner.setOnClickListener { }
            panicBinding.panicClose.setOnClickDebounced(EmptyClickHandler(panicBinding, this))
        }
    }


    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The pending-reset flag keeps the filters for exactly one load and then clears itself. Every
        // other view creation resets the filters.
        if (filtersViewModel.filtersRepository.value.isPendingReset) {
            filtersViewModel.filtersRepository.value.isPendingReset = false
        } else
                FiltersViewModel.resetFilters(filtersViewModel)

            val hostActivity = requireActivity()
        // The host activity must implement the favorites callback; the cast throws otherwise.
        favoritesListener = hostActivity as FavoritesForSaleListener

        if (hostActivity is MainActivity) {
                // The widget flag is copied and then cleared on the activity, so only the first
                // discover view after a widget launch sees it as true.
                hostActivity.apply {
                discoverViewModel.isFromWidget = fromWidget
                    fromWidget = false
                }
            }

            // Every observer is bound to viewLifecycleOwner, so it stops with the view and is
            // registered afresh on each onViewCreated without piling up.
            discoverViewModel
                    .buckets
                    .observe(viewLifecycleOwner, Observer(BucketsObserver(this)))

            discoverViewModel.isLoading.observe(viewLifecycleOwner, Observer(ScrollButtonVisibility(this)))

            discoverViewModel
                    .viewState
                    .observe(viewLifecycleOwner, Observer(ShowResultLambda(this)))
            discoverViewModel
                    .isRefreshing
                    .observe(viewLifecycleOwner, Observer(HideBannerLambda(this)))
            discoverViewModel
                    .favorites
                    .observe(viewLifecycleOwner, Observer(OpenBucketObserver(this)))
            discoverViewModel.openItem.observe(viewLifecycleOwner, Observer(OpenItemObserver(this)))
            // Each refresh trigger reloads with the favorites-changed flag forced to true.
            discoverViewModel.refreshTrigger.observe(viewLifecycleOwner, Observer { loadDiscoverItems() })
            discoverViewModel.logout.observe(viewLifecycleOwner, Observer(RequireActivityLambda(this)))

            discoverViewModel.onboardingStep.observeNonNull(viewLifecycleOwner, OnboardingStepObserver(this))

            discoverViewModel.messageBar
                    .observe(viewLifecycleOwner, Observer(MessageBarLambda(this)))
            discoverViewModel.scrollToTop.observe(viewLifecycleOwner, Observer(ScrollToBucketObserver(this)))

            discoverViewModel.showFeedback.observe(viewLifecycleOwner, Observer(PopupShowHandler(this)))

            filtersViewModel.events
                    .observe(
                            viewLifecycleOwner,
                            Observer(ViewEventLambda(this))
                    )

            // Fixed size lets the list skip measuring itself again when only its rows change.
            binding.bucketListRecyclerView.setHasFixedSize(true)

            // Adds 65 dp under the last row; see BottomSpacingDecoration.
            binding.bucketListRecyclerView.addItemDecoration(BottomSpacingDecoration())

            binding.bucketListRecyclerView.addOnScrollListener(DiscoverScrollListener(this))

            binding.bucketListRecyclerView.addOnChildAttachStateChangeListener(DiscoverAttachListener(this))
            // setScrollingEnabled replaces this manager, so later code casts
            // binding.bucketListRecyclerView.layoutManager at use time instead of keeping this
            // reference.
            val layoutManager = LinearLayoutManager(context)
            binding.bucketListRecyclerView.layoutManager = layoutManager

            // Each adapter callback is a handler object built around this fragment.
            discoverAdapter = DiscoverRowAdapter().apply {

                onFavoriteAdapter = ImpressionConsumer(this@DiscoverFragment)
                onBucketClick = DiscoverItemClickLambda(this@DiscoverFragment)
                onPromoClick = ItemDisplayLambda(this@DiscoverFragment)
                onStoreClick = StoreDialogLambda(this@DiscoverFragment)
                onFavoriteClick = ItemClickHandler(this@DiscoverFragment)
                onFavoriteRowChanged = AdapterHandler(this@DiscoverFragment)
                onRefresh = RefreshLambda(this@DiscoverFragment)
            }
           
            binding.bucketListRecyclerView.adapter = discoverAdapter

            // No extra top offset, so the list's top padding equals the activity's top margin.
            applyInsets(0)
            // The list shows a single placeholder row until the buckets observer supplies real
            // rows.
            loadBuckets()

            // Shown only once the tour is finished and its timestamp is older than seven days
            val canExpose = if (discoverViewModel.analytics.isNewNavigationEnabled() && !discoverViewModel.hasFeedbackSeen(null)) {
                // Step 6 is the step onDestroyView writes when the tour ends; for example a
                // timestamp 8 days old passes the check and one 3 days old does not.
                if (tourHelper.step == 6) {
                    System.currentTimeMillis() - AppPreferences.getTourTimestamp() > TimeUnit.DAYS.toMillis(7L)
                } else {
                    false
                }
            } else {
                false
            }

            // Writing false here also reaches the popup observer, not only true.
            discoverViewModel.showFeedback.setValue(canExpose)

            // When verification is needed the banner is shown, a tap edits the email, and the
            // check result flows back through verifyBannerLiveData.
            val needsVerification = userDataManager.needsEmailVerification()
            val verifyBinding = binding.verifyEmailView
            if (needsVerification) {
                val verifyEmailBanner = verifyBinding.verifyEmailBanner
                verifyEmailBanner.viewTreeObserver.addOnGlobalLayoutListener(LayoutHeightListener(verifyEmailBanner, this, verifyBinding))
                verifyBinding.verifyEmailBanner.setVisibility(true)
                verifyBinding.verifyEmailBanner.setOnClickDebounced(EditEmailClickLambda(this))
                discoverViewModel.verifyBannerLiveData.observe(viewLifecycleOwner, Observer(VerifyEmailLambda(this)))
                discoverViewModel.checkEmailVerified()
            } else {
                verifyBinding.verifyEmailBanner.setVisibility(false)
            }
        // Bound to viewLifecycleOwner, so the back callback is removed with the view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, BackPressCallback(this))
        
        }

    /**
     * A refresh extra empties the list and shows the progress bar until new rows arrive; otherwise
     * a favorite change made in item details is copied into the open search list.
     */
    fun handleActivityResult(data: Intent) {
        val isLogin = data.getBooleanExtra("refresh", false)

        if (isLogin) {
            binding.loadingProgressBar.visibility = View.VISIBLE
            // Indexes and rows are cleared together so indexOfBucket cannot point into rows that
            // no longer exist.
            bucketIndexes.clear()
            discoverAdapter.rows.clear()
            discoverAdapter.notifyDataSetChanged()
        } else {
            val isFavoriteChangedInItemDetails = data.getBooleanExtra(
                    "favorite_changed", false
            )

            if (isFavoriteChangedInItemDetails && searchShown) {
                val itemId = data.getStringExtra("itemId") ?: ""
                val isFavorite = data.getBooleanExtra("favorite", false)
                val searchQuery =
                        childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH")

                // Precondition: the search fragment is attached while searchShown is true, and its
                // list holds the item; the cast below throws if no matching BrowseListItem is
                // found.
                val searchAdapter = (searchQuery as FragmentSearch).searchAdapter

                val listItem =
                        searchAdapter.adapterItems
                                .find {
                                    it is BrowseListItem && it.item?.information?.itemId == itemId
                                } as BrowseListItem

                listItem.item?.favorite = isFavorite

                // Only the changed row is redrawn, at the position the search adapter reports for
                // that item.
                searchAdapter.notifyItemChanged(searchAdapter.getPosition(listItem))
            }
        }
    }

    /**
     * Forces the favorites-changed flag, unlike onResume, which passes the flag from MainActivity.
     */
    fun loadDiscoverItems() {
        discoverViewModel.loadDiscover(true, favoritesListener, isAccessibilityTouchEnabled(requireContext()))
    }

    /**
     * Only a MainActivity host emits margins; under any other activity padding stays as laid out.
     */
    fun applyInsets(extraTop: Int) {
        if (activity is MainActivity) {
            val mainActivity = activity as MainActivity
            // Only the latest subscription is kept; the subject replays the current margins to it.
            insetsDisposable?.let { mainActivity.disposables.remove(it) }
            val disposable = mainActivity.marginEmitter.subscribe { newMargins ->
                margins = newMargins
                // Emissions can arrive after the view is destroyed, so the binding is read through
                // _binding?.
                _binding?.let { currentBinding ->
                    currentBinding.apply {

                        // Banners take the top margin only while visible; the list padding below
                        // takes it either way.
                        if (panicMessageView.panicBanner.visibility == View.VISIBLE) {
                            (panicMessageView.panicBanner.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                                    newMargins.top
                        }

                        if (verifyEmailView.verifyEmailBanner.visibility == View.VISIBLE) {
                            (verifyEmailView.verifyEmailBanner.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                                    newMargins.top
                        }

                        // For example a top margin of 80 px and extraTop 0 gives 80; a banner
                        // offset of 56 and bottom margin of 40 gives a bottom offset of 96.
                        searchTopOffset = newMargins.top + extraTop
                        searchBottomOffset = mainActivity.getBannerOffset(false) + newMargins.bottom

                        bucketListRecyclerView.setPadding(
                                bucketListRecyclerView.paddingLeft,
                                searchTopOffset,
                                bucketListRecyclerView.paddingRight,
                                searchBottomOffset
                        )


                        // Each emission jumps back to the first row so it is shown under the new
                        // top padding.
                        bucketListRecyclerView.scrollToPosition(0)
                    }
                }
            }
            // The subscription is held by the activity until a newer one or onDestroyView takes it out.
            mainActivity.addDisposable(disposable)
            insetsDisposable = disposable
        }
    }

    /**
     * Scrolls to the top first and waits for the next layout, so the search card is an attached
     * child at its final position before animateSearchCard measures it.
     */
    fun showSearchAndFilter() {
        searchShown = true

        binding.bucketListRecyclerView.layoutManager?.scrollToPosition(0)

        val recyclerView = binding.bucketListRecyclerView

        recyclerView.doOnLayout {
            animateSearchCard(true)
            addSearchFragment()

            searchAndFilterView.setVisibility(true, false)

            searchAndFilterView.setCollectionTimeLabel(hasActiveFilters())
        }
    }

    fun animateSearchCard(open: Boolean) {
        if (open) {

            val recyclerView = binding.bucketListRecyclerView
            // first() throws when no search card is attached; showSearchAndFilter scrolls to
            // position 0 and waits for layout before this runs.
            searchAndFilterCard = recyclerView
                    .children
                    .filterIsInstance<SearchAndFilterCardView>()
                    .first()

            searchAndFilterView = searchAndFilterCard.findViewById<SearchAndFilterView>(R.id.searchView)!!

            val cardLocation = IntArray(2)

            recyclerView
                    .getChildAt(recyclerView.indexOfChild(searchAndFilterCard))
                    .getLocationInWindow(cardLocation)

            // Index 1 of the location array is the card's top edge in window coordinates.
            var cardTop = cardLocation[1]

            // Above API 29 the card height is subtracted so the bottom view starts below the card;
            // on older releases it starts at the card's top.
            val cardHeight = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) searchAndFilterCard.height else 0


            // maximumWindowMetrics needs API 30, so older releases use the display height in
            // pixels.
            val windowHeight = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                val windowManager = recyclerView.context.getSystemService(Context.WINDOW_SERVICE)

                val metrics = (windowManager as WindowManager).maximumWindowMetrics

                metrics.bounds.height()
            } else {
                recyclerView.resources.displayMetrics.heightPixels
            }

            val manufacturer = Build.MANUFACTURER
            val brand = Build.BRAND

            val isHuawei = manufacturer.lowercase(Locale.getDefault()).contains("huawei") ||
                    brand.lowercase(Locale.getDefault()).contains("huawei")

            var bottomInset = 0

            // On Huawei devices the card position is scaled by the major version read from Build.DISPLAY
            if (isHuawei) {
                // Takes the text between the first space and the first '(' of Build.DISPLAY; with
                // no space, indexOf gives -1, substring throws and the version becomes empty.
                val version = try {
                    val display = Build.DISPLAY
                    val startIndex = display.indexOf(" ")
                    val endIndex = display.indexOf("(")

                    if (endIndex != -1) {
                        display.substring(startIndex, endIndex)
                    } else {
                        display.substring(startIndex)
                    }
                } catch (e: Exception) {

                    ""
                }

                // The part before the first dot is the major version, so ' 12.0.1' gives 12; an
                // empty or non-numeric part falls back to 10.
                val majorVersion = try {
                    version.trim().split(".")[0].toInt()
                } catch (e: Exception) {
                    10
                }



                // Versions 10 and 11 scale by 1.2 and 12 and above by 1.3, so a card top of 500 at
                // version 12 becomes 650; the bottom margin is then added to the height.
                if (majorVersion >= 10) {
                    val multiplier = if (majorVersion >= 12) 1.3 else 1.2

                    cardTop = (cardTop * multiplier).toInt()
                    bottomInset = margins?.bottom ?: 0
                }
            }

            val searchBottomView = binding.searchBottomView

            // The bottom view fills from the card's lower edge to the window bottom; window 2400,
            // card top 600, height 200 and inset 0 give 1600.
            val searchBottomViewHeight = windowHeight - cardTop - cardHeight + bottomInset

            // After a height change the toggle waits for layout, so the slide in
            // setScrollingEnabled uses the new height.
            if (searchBottomViewHeight == searchBottomView.height) {
                setScrollingEnabled(open)
            } else {
                searchBottomView.updateLayoutParams { height = searchBottomViewHeight }

                searchBottomView.doOnLayout {
                    setScrollingEnabled(open)
                }
            }
        } else {
            // Closing skips measuring and only slides the bottom view away and restores scrolling.
            setScrollingEnabled(open)
        }
    }

    /**
     * searchAndFilterView is set by animateSearchCard(true), so this must follow a
     * showSearchAndFilter.
     */
    fun closeSearch() {
        searchShown = false

        // Filters are reset before the label is refreshed, so the label reflects the state after
        // the reset.
        FiltersViewModel.resetFilters(filtersViewModel)

        animateSearchCard(false)

        searchAndFilterView.setCollectionTimeLabel(hasActiveFilters())

        searchAndFilterView.setVisibility(false, false)
    }

    /**
     * Scans the pairs in order and returns the position of the first matching id; with
     * [("a",2),("b",5)], "b" gives 5 and an unknown id gives 0.
     */
    fun indexOfBucket(bucketId: String): Int {
        val index =
                bucketIndexes.filter { it.first == bucketId }
        return if (index.isNotEmpty()) index[0].second else 0
    }

    /**
     * handleActivityResult and loadBuckets find this fragment by the FRAGMENT_SEARCH tag; each
     * call adds a new instance.
     */
    fun addSearchFragment() {
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(
                R.id.fragment_search_container,
                FragmentSearch(),
                "FRAGMENT_SEARCH"
        )
        transaction.commit()
    }

    /**
     * Each call installs a new LinearLayoutManager, so any previous scroll position is dropped.
     * Scrolling stays blocked while enabled is true.
     */
    fun setScrollingEnabled(enabled: Boolean) {
        // animationSpeed is 250 ms; the slides use twice that.
        val animationSpeed = 500L / 2
        val searchBottomView = binding.searchBottomView
        if (enabled) {
            searchBottomView.animate().alpha(1f).apply {
                startDelay = animationSpeed
                duration = animationSpeed
            }
            searchBottomView.animate().apply {
                // The slide distance is the view's current height, which animateSearchCard has
                // already updated.
                translationY(searchBottomView.height * -1f)
                duration = animationSpeed * 2
            }
        } else {
            searchBottomView.animate().alpha(0f).apply {
                duration = animationSpeed
            }
            searchBottomView.animate().apply {
                translationY(searchBottomView.height.toFloat())
                duration = animationSpeed * 2
            }
        }

        binding.bucketListRecyclerView.layoutManager = disableEnableScrolling(!enabled)
    }

    private fun disableEnableScrolling(enabled: Boolean): LinearLayoutManager =
            object : LinearLayoutManager(context) {
                // Vertical scrolling is allowed only when the flag captured at creation is true
                // and the base manager can scroll.
                override fun canScrollVertically(): Boolean = enabled && super.canScrollVertically()
            }

    /**
     * Over 350 ms the banner fades and moves up by its own height while the list's top padding
     * drops by the same amount; offset 200 and banner 80 animate the padding from 200 to 120, and
     * searchTopOffset is left unchanged.
     */
    fun hideVerifyEmailBanner() {
        val verifyBinding = binding.verifyEmailView

        val bannerHeight = verifyBinding.verifyEmailBanner.height
        val bannerAnimator = verifyBinding.verifyEmailBanner.animate()
            .alpha(0f)
            .translationYBy(-bannerHeight.toFloat())
            .setDuration(350L)

        val animatorListener = SimpleAnimatorListener()
        // The banner is hidden only when the animation ends, so the fade stays visible.
        animatorListener.onEnd = {
            verifyBinding.verifyEmailBanner.setVisibility(false)
        }
        bannerAnimator.setListener(animatorListener).start()

        val offsetAnimator = ValueAnimator.ofInt(searchTopOffset, searchTopOffset - bannerHeight)
        offsetAnimator.addUpdateListener { animation ->
            val topPadding = animation.animatedValue as Int
            // The animator can outlive the view, so padding is set only while a binding exists.
            _binding?.bucketListRecyclerView?.let {
                it.setPadding(it.paddingLeft, topPadding, it.paddingRight, it.paddingBottom)
            }
        }


        offsetAnimator.duration = 350L
        offsetAnimator.start()
    }

    fun getOnboardingStep(): Int {
        return tourHelper.step
    }

    fun hasActiveFilters(): Boolean {
        return filtersViewModel.filtersRepository.value.isActive
    }

    /**
     * Writes the step to the crash key, AppPreferences.onboardingStep and a user-prefixed key that
     * stores step minus one, so step 3 stores 2.
     */
    fun setOnboardingStep(step: Int) {
        CrashKeys.set("onboardingTourStep", step)

        AppPreferences.onboardingStep = step
        AppPreferences.getPreferences().edit()
            .putInt(PrefsKeys.withUserPrefix(StringBuilder(), "_onboardingTooltipStep"), step - 1)
            .apply()

        // The tour timestamp is written once, by the first step other than 1 while the stored
        // value is zero; the seven-day check in onViewCreated counts from it.
        if (step != 1 && AppPreferences.getTourTimestamp() == 0L) {
            AppPreferences.getPreferences()
                .edit()
                .putLong(PrefsKeys.withUserPrefix(StringBuilder(), "_onboardingTourTimeStamp"), System.currentTimeMillis())
                .apply()
        }

        if (step == 6) {
            discoverViewModel.analyticsManager.trackEvent(AnalyticsEvent.CORE_APP_READY)
        }
    }

    /**
     * Shows a single placeholder row and, while search is open, resets the search fragment found
     * by its tag.
     */
    fun loadBuckets() {
        val placeholders = listOf(PlaceholderBucket())
        discoverAdapter.rows.clear()
        discoverAdapter.rows.addAll(placeholders)
        discoverAdapter.notifyDataSetChanged()
        if (searchShown) {
            val searchFragment = childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH") as? FragmentSearch
            searchFragment?.resetSearch()
        }
    }

    /**
     * Shown on the parent fragment manager, with a source argument naming the discover screen.
     */
    fun openFilters() {
        val filtersFragment = FiltersBottomSheetFragment()
        val arguments = Bundle()
        arguments.putString("source", "Screen_Discover")
        filtersFragment.arguments = arguments
        filtersFragment.show(parentFragmentManager, "FiltersBottomSheetFragment")
    }

    /**
     * When the search card is among the visible rows, the tooltip is anchored to it; otherwise the
     * step is saved and the list scrolls toward position 0. Nothing happens when no row is
     * visible.
     */
    fun showOnboardingStep3() {
        CrashKeys.set("onboardingTourStep", 3)
        _binding?.let {
            val layoutManager = it.bucketListRecyclerView.layoutManager as LinearLayoutManager
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()

            if (first != -1 && last != -1) {
                for (position in first..last) {
                    val child = layoutManager.findViewByPosition(position)
                    val currentActivity = activity
                    // Skips the tooltip while the activity is missing or finishing, so the loop
                    // goes on to the next row.
                    if (currentActivity != null && !currentActivity.isFinishing && child is SearchAndFilterCardView) {

                        this.setOnboardingStep(3)
                        (activity as? MainActivity)?.apply { showOnboardingTooltip(3, child) }
                        return
                    }
                }

                this.setOnboardingStep(3)
                binding.bucketListRecyclerView.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Anchors the tooltip to a visible NearbyItemView; otherwise it saves the step and
     * smooth-scrolls to the adapter's special row, and returns at once when no row is visible.
     */
    fun showOnboardingStep5() {
        CrashKeys.set("onboardingTourStep", 5)

        _binding?.let {
            val layoutManager = it.bucketListRecyclerView.layoutManager as LinearLayoutManager
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()

            if (first == -1 || last == -1)
                return

            for (position in first..last) {
                val child = layoutManager.findViewByPosition(position)
                val currentActivity = activity
                if (currentActivity != null && !currentActivity.isFinishing && child is NearbyItemView) {

                    this.setOnboardingStep(5)
                    (activity as? MainActivity)?.apply {
                        showOnboardingTooltip(5, child)
                    }
                    return
                }
            }


            setOnboardingStep(5)
            val targetPosition = discoverAdapter.indexOfSpecialRow
            val context = binding.bucketListRecyclerView.context
            // CenteringScroller gets 100 dp converted to pixels and the list's context.
            val smoothScroller: RecyclerView.SmoothScroller = CenteringScroller(100.dpToPx(), context)
            smoothScroller.targetPosition = targetPosition
            // -1 means the adapter has no special row, so no scroll starts, though step 5 is
            // already saved.
            if (targetPosition != -1) {
                (binding.bucketListRecyclerView.layoutManager as LinearLayoutManager).startSmoothScroll(
                        smoothScroller
                )
            }
        }
    }

    /**
     * Adds 65 dp below the last row only when the adapter holds more than one row, so a lone
     * placeholder gets none; with 8 rows the row at position 7 gets it.
     */
    class BottomSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val adapter = parent.adapter
            if (adapter != null && adapter.itemCount > 1 && parent.getChildAdapterPosition(view) == adapter.itemCount - 1) {
                outRect.bottom = 65.dpToPx()
            }
        }
    }

}
