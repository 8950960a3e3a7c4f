/*
 * Shows loaded items on a map as clusters, alongside a horizontal list of item cards, and keeps
 * the two in step as the user scrolls or moves the map. The map comes up asynchronously in
 * onViewCreated. Its callback wires the cluster manager, observes the search view model and calls
 * reload. reload and onResume resolve the search radius and location, then fetchMapItems(1) clears
 * the old results and asks the view model for page 1. The pageList observer appends each page to
 * items, rebuilds clusters and cards, and asks for the next page after a full one. The map
 * adapter, cluster manager and renderer are lateinit fields set only in that callback, so methods
 * that touch them assume the map has come up.
 */
package com.app.tgtg.activities.main.fragments.browse.map

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity
import app.browse.BrowseFragment as FragmentBrowse
import com.app.tgtg.activities.main.fragments.browse.viewmodel.SearchViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.Item
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import app.auth.Analytics
import app.auth.AnimatorEndListener
import app.auth.dpToPx
import app.auth.getSearchRadius
import app.auth.hasStock
import app.auth.isNetworkConnected
import app.auth.logError
import app.browse.multistore.ItemActionListener
import app.ui.decoration.ItemSpacingDecoration
import app.browse.items.ItemAdapter
import state.ViewState
import com.google.maps.android.clustering.ClusterItem
import app.cluster.ClusterManagerAdapter
import app.cluster.ClusterManagerAdapterImpl
import config.AppConfig
import app.location.picker.LocationMapManager
import app.location.picker.UserLocationCoroutine
import app.map.LatLngBounds2
import app.map.SearchParams
import app.map.setSearchBounds
import app.map2.MapViewWrapper
import app.map2.MapWrapper
import app.map3.LatLng2
import maps.MapAdapter
import app.mapbase.MapViewAdapter
import app.mapcluster.AnimatedClusterRenderer
import app.mapcluster.AnimatedMarkerRenderer
import app.navigation.ActivityNavigator
import app.order.LocationHelper
import app.zenmelix.ZenmeLixBottomSheet
import app.ui.ConfirmPopupBuilder
import app.ui.LoadingPopup
import app.api.ApiUtils
import compat.ContextColors
import app.util.ErrorObserver
import logging.Logger2
import text.StringUtils
import app.util.dp
import app.util.isTablet
import app.extensions.onClick
import app.util.setShown
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import mapsearch.setFavoriteOnMapCoroutine
import com.app.tgtg.map.cluster.itemPosition

/**
 * Hilt injects experimentManager into this fragment. It acts as its own coroutine scope on the
 * main thread and as the listener for card actions from ItemAdapter.
 */
@AndroidEntryPoint
class FragmentBrowseMap : Fragment(), CoroutineScope, ItemActionListener {

    /**
     * Activity-scoped, so the host activity and sibling fragments share this instance with its
     * page list, refresh flag and request timestamps.
     */
    private val searchViewModel: SearchViewModel by activityViewModels()
    private val filtersViewModel: FiltersViewModel by activityViewModels()
    /**
     * Coroutines started with launch run on the main thread and are children of job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * With a SupervisorJob, a failed child coroutine does not cancel the others started from this
     * scope.
     */
    private val job = SupervisorJob()
    private val apiUtils = ApiUtils()
    /**
     * Built on first use, because it needs a context that exists only once the fragment is
     * attached.
     */
    internal val loadingOverlay: LoadingPopup by lazy { LoadingPopup(requireContext()) }
    /**
     * Distance of 80 dp, in pixels, that loadingObserver slides the location layout up or down.
     */
    private val locationOffset = 80.dpToPx().toFloat()
    /**
     * Every item loaded since the last page-1 reset, across all pages. It feeds both the cluster
     * manager and the card list, and it may hold the same item more than once.
     */
    internal val items = ArrayList<Item>()
    /**
     * Id of the search-radius circle now on the map. Both circle-drawing paths remove it before
     * drawing a new one, so at most one circle stays.
     */
    private var markerId: String? = null
    private var isCameraPending = false
    /**
     * Last empty flag applied by loadingObserver, so the slide animation runs only when that flag
     * flips.
     */
    private var isLocationHidden = false
    /**
     * Set by showErrorState and cleared by hideErrorView. A non-empty page hides the error only
     * while this is true.
     */
    private var isErrorShown = false
    private var errorState: ViewState? = null
    /**
     * Its map-experiment flag picks the ItemAdapter mode and the screen name sent when an item or
     * store is opened.
     */
    @Inject
    lateinit var experimentManager: Analytics
    private var clusterRefreshPending = false
    /**
     * Camera area captured when the user searches the shown map area. The last page is checked
     * against it, and moveCamera uses it when returning to the user.
     */
    private var visibleBounds: LatLngBounds2? = null
    private lateinit var clusterRenderer: AnimatedMarkerRenderer
    internal lateinit var clusterManagerAdapter: ClusterManagerAdapter<ClusterItem>
    private lateinit var mapViewAdapter: MapViewAdapter
    internal lateinit var mapAdapter: MapAdapter
    private lateinit var mapView: View
    internal lateinit var adapter: ItemAdapter
    internal var browseOverlay: BrowseMapOverlay? = null
    private var initialZoom = 1.0f
    /**
     * One-based number of the page last requested. fetchMapItems(1) resets it, and each full page
     * of 400 items moves it up by one.
     */
    private var page = 1
    /**
     * Search radius in kilometres. When null, the next code that needs it reads it from
     * getSearchRadius.
     */
    private var searchRadius: Double? = null
    /**
     * Last resolved location. It stays null until the first lookup, and fetchCurrentLocation gives
     * (0, 0) when the lookup fails; both cases count as no location in moveCamera and
     * showSearchRadius.
     */
    internal var currentLocation: LatLng2? = null

    /** Where the camera stands against the stored location; see [MapState]. */
    var mapState: MapState? = MapState.Initial

    /** Set while the user drags the item list; the host clears it when the touch ends. */
    var isListDragged = false

    companion object {
        /**
         * Index of the first item in a card section, and of the first match in the scroll handler.
         */
        const val DEFAULT_INDEX = 0
    }

    /** True once the map has come up and the fragment holds it. */
    val isMapLoaded: Boolean
        get() = ::mapAdapter.isInitialized

    /**
     * Searches the map for [text]: the text is kept with the stored filters, which every map
     * request sends, so the next load finds only matching items.
     */
    fun setSearchText(text: String) {
        // Only changes the stored filter; nothing here reloads the map, so the text takes effect
        // with the next fetch.
        val state = AppConfig.loadFilter()
        state.searchString = text
        AppConfig.saveFilter(state)
    }

    /** Reloads the items around the user's location and brings the camera back to it. */
    fun centerOnUserLocation() {
        reload(true)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent. The map view is built in code and added into
        // its container, because it comes from the wrapper and not from the layout.
        val view = View.inflate(context, R.layout.browse_map, null)
        // The wrapper owns the map view. The fragment forwards its own lifecycle calls to it in
        // onViewCreated, onResume, onPause, onSaveInstanceState, onLowMemory and onDestroy.
        mapViewAdapter = MapViewWrapper(requireContext())
        mapView = mapViewAdapter.mapView
        view.findViewById<FrameLayout>(R.id.browseMapViewContainer)!!.addView(mapView)
        browseOverlay = view.findViewById(R.id.browseOverlay)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The saved bundle reaches the map view before the map is requested, so the map can
        // restore its own state.
        mapViewAdapter.onCreate(savedInstanceState)
        // The block runs once the map is ready. The code after it sets up the card list and
        // buttons without waiting, so those handlers only use the map once they are triggered.
        mapViewAdapter.getMapAsync { readyMap: MapAdapter ->
            mapAdapter = readyMap

            // The cast requires the ready map to be a MapWrapper.
            clusterManagerAdapter = ClusterManagerAdapterImpl(requireContext(), mapAdapter as MapWrapper)
            
            // The renderer gets the fragment's added state at this moment, plus a listener that
            // calls back into this fragment.
            clusterRenderer = clusterManagerAdapter.rendererFactory().createAnimatedRenderer(
                isAdded,
                ClusterRenderListener(this)
            )
            clusterManagerAdapter.setRenderer(clusterRenderer as AnimatedClusterRenderer)
            clusterManagerAdapter.initialize()
            // Items can already be present here, for example when the view is rebuilt while the
            // fragment kept its list. They are shown at once rather than waiting for a new page.
            clusterManagerAdapter.setItems(items)
            clusterManagerAdapter.refresh()
            updateItemList(items)
            // Each emission is one page of results, and null counts as an empty page. Pages are
            // appended to items in arrival order.
            searchViewModel.pageList.observe(viewLifecycleOwner) { pageResponse -> val response = pageResponse ?: arrayListOf()
                try {
                    // Starts the nearby prefetch for each page without waiting for it, so showing
                    // the page is not delayed.
                    launch {
                        prefetchNearbyItems(this@FragmentBrowseMap)
                    }
                } catch (ex: Throwable) {
                    Logger2.error("Exception Ignored: ${ex.message}")
                }
                // No items at all. With no active filter and no search text, the user sees the
                // no-results-here error; otherwise the filter error, whose button clears the
                // filters. Refreshing then stops, markers and map shapes are cleared, and the
                // observer returns before anything is appended.
                if (items.isEmpty() && response.isEmpty()) {
                    val state = filtersViewModel.filtersRepository.value
                    if (!state.hasActiveFilters() && !state.hasSearch()) {
                        showErrorState(ViewState.NoLocationResults)
                    } else {
                        showErrorState(ViewState.NoFilterResults(NoFilterResultsAction))
                    }
                    searchViewModel.isRefreshing.value = false
                    clusterRenderer.clearMarkers()
                    mapAdapter.clear()
                    return@observe
                }
                // A page with items arrived, so an error shown earlier is faded out.
                if (isErrorShown) {
                    hideErrorView()
                }

                items.addAll(response)

                // The flag is set by every fetchMapItems call and cleared by the first response
                // after it, so each page sets the cluster items to all items loaded so far.
                if (clusterRefreshPending) {
                    clusterRefreshPending = false
                    clusterManagerAdapter.setItems(items)
                    clusterManagerAdapter.refresh()
                }

                updateItemList(items)
                // A page of exactly 400 items is taken as full, and the next page is requested.
                // For example, responses of 400, 400 and 120 items ask for pages 2 and 3; items
                // grows to 400, 800 and then 920, and loading stops.
                if (response.size == 400) {
                    page++
                    fetchMapItems(page)
                } else {
                    // On the last page, if no loaded item lies inside the captured camera area,
                    // the radius circle is drawn around the current location. If there is no
                    // location, the observer returns early.
                    if (items.isNotEmpty() && visibleBounds != null) {
                        var isAvailable = false
                        for (item in items) {
                            if (visibleBounds?.contains(item.itemPosition) == true) {
                                isAvailable = true
                            }
                        }
                        if (!isAvailable) {
                            showSearchRadius(currentLocation ?: return@observe)
                        }
                    }
                }
                // Refreshing ends only with a page shorter than 400, so a chain of full pages
                // counts as one refresh.
                if (response.size < 400) {
                    searchViewModel.isRefreshing.value = false
                }
            }

            searchViewModel.isRefreshing.observe(viewLifecycleOwner, mapVisibilityObserver)
            searchViewModel.errorResult.observe(viewLifecycleOwner, errorObserver)
            searchViewModel.isEmpty.observe(viewLifecycleOwner, loadingObserver)
            // Loads results around the resolved location, marking the state as a location change
            // rather than a return to the user.
            reload(false)
            mapAdapter.applyMapStyle(requireContext())
            mapAdapter.disableMapToolbar()
            mapAdapter.disableZoomControls()
            mapAdapter.disableIndoorLevelPicker()
            mapAdapter.disableBuildings()
            mapAdapter.resetMinMaxZoomPreference()
            mapAdapter.disableMyLocationButton()
            // The my-location layer is turned on only when fine location permission is granted.
            mapAdapter.setMyLocationEnabled(
                ContextColors.checkPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            )
            // The move and marker listeners get this fragment so they can reach its map and list
            // state.
            mapAdapter.setOnCameraMoveListener(MapMoveListener(this))
            mapAdapter.setOnMarkerClickListener(MarkerClickListener(this))
            clusterManagerAdapter.cluster()
            
            browseOverlay?.setMap(mapAdapter)
            
            clusterManagerAdapter.setOnClusterClickListener(ClusterClickListener(this))
            clusterManagerAdapter.setOnClusterItemClickListener(ClusterItemClickListener(this))
            // Without a known location, one is looked up in the background. With one, the camera
            // goes there at once, using the normal rather than the return-to-user path.
            if (currentLocation == null) {
                launch {
                    fetchInitialLocation(this@FragmentBrowseMap)
                }
            } else {
                moveCamera(currentLocation, false)
            }
            searchViewModel.isRefreshing.value = false
        }
        // Both views are shown straight away, even before the map is ready.
        mapView.visibility = View.VISIBLE
        browseOverlay?.visibility = View.VISIBLE
        // The fragment is the adapter's action listener, receiving onItemSelected, onStoreClicked
        // and onItemUpdated.
        adapter = ItemAdapter(experimentManager.isMapExperiment(), this)
        requireView().findViewById<RecyclerView>(R.id.itemList)!!.adapter = adapter
        // Horizontal list. The snap helper attached below makes scrolling settle on one card.
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.itemList)!!.addItemDecoration(
            ItemSpacingDecoration(
                requireContext()
            )
        )
        requireView().findViewById<RecyclerView>(R.id.itemList)!!.layoutManager = layoutManager
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.itemList))
        requireView().findViewById<RecyclerView>(R.id.itemList)!!.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only dragging sets the flag. The host clears it, because this listener never
                // does.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) isListDragged = true
                // State 0 is the idle state. When scrolling stops, the first card's first item id
                // is matched against every loaded item. The first match gets its marker animated,
                // with "many" if it has stock and more than zero available or "no" otherwise, and
                // the camera moves to it.
                if (newState == 0) {
                    // A negative position means no card is visible, so nothing is matched.
                    if (layoutManager.findFirstVisibleItemPosition() >= 0) {
                        val filteredList = ArrayList<Item>()
                        for (item in items) {
                            if (StringUtils.matches(
                                    item.information.itemId,
                                    adapter.sections[layoutManager.findFirstVisibleItemPosition()][DEFAULT_INDEX].information.itemId,
                                    false
                                )
                            ) {
                                filteredList.add(item)
                            }
                        }
                        if (filteredList.isNotEmpty()) {
                            clusterRenderer.animateMarker(
                                filteredList[DEFAULT_INDEX],
                                if (filteredList[DEFAULT_INDEX].hasStock() && filteredList[DEFAULT_INDEX].itemsAvailable > 0) "many" else "no",
                                MarkerAnimationCallback(this@FragmentBrowseMap)
                            )
                            // Camera errors are only printed, so scroll handling carries on.
                            try {
                                mapAdapter.animateCamera(
                                    filteredList[DEFAULT_INDEX].itemPosition,
                                    null, MapMoveCallback(this@FragmentBrowseMap),
                                    MapCancelCallback(this@FragmentBrowseMap)
                                )
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                }
            }
        })
        // With the location named "Your location", the map reloads around the user. Otherwise the
        // camera fits a box around every loaded item at full screen size. With no items the camera
        // does not move.
        requireView().findViewById<Button>(R.id.backToMarkerBtn)!!.setOnClickListener {
            if (AppConfig.getLocationName() == "Your location") {
                reload(true)
            } else {
                val positions = ArrayList<LatLng2>()
                for (item in items) {
                    positions.add(item.itemPosition)
                }
                if (positions.isNotEmpty()) {
                    val bounds = LatLngBounds2.builder()
                    val widthPixels = resources.displayMetrics.widthPixels
                    val heightPixels = resources.displayMetrics.heightPixels
                    for (position in positions) {
                        bounds.include(position)
                    }
                    mapAdapter.moveCameraToBounds(bounds.build(), widthPixels, heightPixels)
                }
            }
        }
        // Searching the shown area while on "Your location" first asks for confirmation through
        // ChangeLocationConfirmListener. For any other location, the camera position becomes the
        // stored location, named "Selected location", together with the overlay radius and the
        // shown bounds, and results reload.
        requireView().findViewById<Button>(R.id.useLocationBtn)!!.onClick {
            val isMyLocation = AppConfig.getLocationName() == "Your location"
            if (isMyLocation) {
                val builder =
                    ConfirmPopupBuilder(requireActivity())
                builder.setTitle(R.string.browse_alert_change_location_title)
                builder.setDescription(R.string.browse_alert_change_location_message)
                builder.setPositiveText(R.string.browse_alert_change_location_positive_btn)
                builder.setPositiveBtnAction(ChangeLocationConfirmListener(this@FragmentBrowseMap))
                builder.setNegativeText(R.string.browse_alert_change_location_negative_btn)
                builder.show()
            } else {
                AnalyticsManager.getInstance()
                    .logEventWithValue(AnalyticsEvent.ACTION_UPDATE_LOCATION_MAP, "Was_GPS", false)
                val helper = LocationHelper.getInstance(requireContext())
                LocationMapManager.getInstance(requireContext()).getCityNameFromLatLng(
                    mapAdapter.getCameraTarget()
                )
                // The bounds are taken from the map view's size before reloading, so the pageList
                // observer can later test the new items against them.
                visibleBounds = mapAdapter.getBoundsForSize(
                    mapView.width,
                    mapView.height
                )
                val location = mapAdapter.getCameraLocation()
                AppConfig.setLocation(
                    location.latitude,
                    location.longitude
                )
                AppConfig.setLocationName("Selected location")
                browseOverlay?.let { AppConfig.setSearchRadius(it.getCurrentRadius()) }
                visibleBounds?.let { AppConfig.setSearchBounds(it) }

                // The overlay radius is kept in the field as well as in the stored config.
                searchRadius = browseOverlay?.getCurrentRadius()
                searchViewModel.isSearching = true
                MainActivity.favoriteChanged = true
                reload(true)
                // Marks the results as not empty, so loadingObserver slides the location layout
                // back if it had hidden it.
                searchViewModel.isEmpty.value = false
            }
        }
    }
    /**
     * Builds a Location at currentLocation, using 0.0 for each coordinate when no location is
     * known.
     */
    private fun buildStartLocation(): Location {
        return Location("StartLoc").apply {
            latitude = currentLocation?.latitude ?: 0.0
            longitude = currentLocation?.longitude ?: 0.0
        }
    }

    /**
     * offset is the one-based page number. Page 1 resets page, the cluster manager, items and the
     * card list before the request. Every call sets clusterRefreshPending, so the next response
     * refreshes the clusters. The centre falls back to (0, 0) when no location is known.
     */
    private fun fetchMapItems(offset: Int) {
        clusterRefreshPending = true
        if (searchRadius == null) {
            searchRadius = getSearchRadius()
        }
        if (offset == 1) {
            page = 1
            clusterManagerAdapter.initialize()
            clusterManagerAdapter.refresh()
            items.clear()
            updateItemList(items)
        }
        val start = LatLngInfo(
            currentLocation?.latitude ?: 0.0,
            currentLocation?.longitude ?: 0.0
        )

        searchViewModel.fetchMapItems(
            start,
            searchRadius!!,
            offset
        )
    }
    /**
     * Receives the view model's empty flag. When it flips to true, the location layout slides to
     * minus the offset and the list is hidden. When it flips to false, the layout slides to plus
     * the offset. Auto-cancel stops an earlier slide still in progress on the same view.
     */
    private val loadingObserver = Observer<Boolean> { empty ->
        if (isLocationHidden != empty) {
            val move = ObjectAnimator.ofFloat(
                requireView().findViewById<RelativeLayout>(R.id.locationLayout),
                "translationY",
                if (empty) -locationOffset else locationOffset
            )
            move.setAutoCancel(true)
            move.duration = 500
            move.start()
            if (empty) {
                requireView().findViewById<RecyclerView>(R.id.itemList)!!.alpha = 0f
                requireView().findViewById<RecyclerView>(R.id.itemList)!!.visibility = View.GONE
            }
            isLocationHidden = empty
        }
    }
    /**
     * With a network connection the error is treated as generic and logged. Without one, the
     * no-internet error is shown and nothing is logged.
     */
    private val errorObserver = ErrorObserver { error ->
        val state: ViewState
        val context = requireContext()
        if (isNetworkConnected(context)) {
            state = ViewState.GenericError
            showErrorState(state = state)
            logError(error)
        } else {
            state = ViewState.NoInternetError
            showErrorState(state = state)
        }
    }
    /**
     * While the fragment is resumed but not yet visible, onResume re-posts itself every 200 ms
     * and the remaining work waits until it becomes visible.
     */
    override fun onResume() {
        super.onResume()
        if (!this.isVisible) {
            Handler().postDelayed({ if (isResumed) onResume() }, 200)
            return
        }
        // The map view's own resume runs only once the fragment is visible.
        mapViewAdapter.onResume()
        trackScreenView()
        searchViewModel.analyticsRepository.trackEvent(AnalyticsEvent.BRAZE_MAP_SCREEN_SHOWN, null)
        browseOverlay?.setVisible(true)
        // With no location chosen, the prompt to pick one is shown and no fetch starts.
        if (AppConfig.getLocationName() == "No selected location") {
            showErrorState(ViewState.NoLocationSelected)
            return 
        }
        val mapViewModel = searchViewModel
        // Expired cache forces a fetch
        if (mapViewModel.lastRequestTime == 0L ||
            System.currentTimeMillis() - mapViewModel.lastRequestTime >= mapViewModel.timeoutMs * 2 ||
            searchViewModel.hasMore
        ) {
            // Cleared before the fetch, so one flag triggers one fetch.
            searchViewModel.hasMore = false
            // The radius is read every time, but the location is looked up only when none is
            // known. Then page 1 is requested and the radius circle drawn.
            launch {
                try {
                    searchRadius = getSearchRadius()
                    if (currentLocation == null) {
                        currentLocation = fetchCurrentLocation()
                        buildStartLocation().apply {
                            latitude = currentLocation?.latitude ?: 0.0
                            longitude = currentLocation?.longitude ?: 0.0
                        }
                    }
                    fetchMapItems(1)
                    showSearchRadius(currentLocation)
                } catch (ex: Throwable) {
                    Logger2.error("Exception Ignored: ${ex.message}")
                }
            }
        }
    }
    /**
     * The item id must not be null. The screen name depends on the map experiment flag.
     */
    override fun onItemSelected(item: Item) {
        ActivityNavigator.openItemDetails(
            requireActivity(), item.information.itemId!!, null,
            "MAP",
            shownFrom = if (experimentManager.isMapExperiment()) "Screen_Map" else "Screen_Browse_Map"
        )
    }
    override fun onStoreClicked(item: Item) {
        // The bottom sheet gets its own IO scope, separate from this fragment's job.
        ZenmeLixBottomSheet(
            requireActivity(), null,
            item.store,
            CoroutineScope(Dispatchers.IO),
            if (experimentManager.isMapExperiment()) "Screen_Map" else "Screen_Browse_Map"
        )
            .show()
    }

    override fun onItemUpdated(item: Item) {
        val mapViewModel = searchViewModel
        // Runs in the view model's scope, so the favourite update outlives this fragment's views.
        mapViewModel.viewModelScope.launch {
            mapViewModel.setFavoriteOnMapCoroutine(item)
        }
    }

    override fun onPause() {
        super.onPause()
        mapViewAdapter.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The map state is written into the bundle before the fragment's own state.
        mapViewAdapter.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }
    override fun onDestroy() {
        loadingOverlay.hideLoading()
        // Each check covers a map that never came up, because these lateinit fields are set only
        // in the map-ready callback.
        if (::mapViewAdapter.isInitialized) {
            mapViewAdapter.release()
        }
        if (::clusterRenderer.isInitialized) {
            clusterRenderer.clearMarkers()
        }
        if (::mapAdapter.isInitialized) {
            mapAdapter.clear()
        }
        super.onDestroy()
    }
    override fun onLowMemory() {
        super.onLowMemory()
        mapViewAdapter.onLowMemory()
    }
    /**
     * true marks the state Centered and takes moveCamera's return-to-user path; false marks it
     * LocationChanged. Radius and location are read again, page 1 is requested, then the camera
     * moves. Any failure is logged and dropped.
     */
    fun reload(isBackToUserLocation: Boolean) {
        mapState = if (isBackToUserLocation) MapState.Centered else MapState.LocationChanged
        launch {
            try {
                searchRadius = getSearchRadius()
                currentLocation = fetchCurrentLocation()
                val location = buildStartLocation()
                location.latitude = currentLocation?.latitude ?: 0.0
                location.longitude = currentLocation?.longitude ?: 0.0
                fetchMapItems(1)
                moveCamera(currentLocation, isBackToUserLocation)
            } catch (ex: Throwable) {
                Logger2.error("Exception Ignored: ${ex.message}")
            }
        }
    }

    private fun hideErrorView() {
        // No view or no error view means there is nothing to hide.
        if (view?.findViewById<LinearLayout>(R.id.errorView) == null) {
            return
        }
        if (requireView().findViewById<LinearLayout>(R.id.errorView) != null) {
            requireView().findViewById<LinearLayout>(R.id.errorView)!!.animate().alpha(0f)
                .setDuration(250)
                .setListener(AnimatorEndListener {})
        }

        // The location layout is made visible at once but fades in only after a 250 ms delay,
        // matching the error view's 250 ms fade-out.
        isErrorShown = false
        requireView().findViewById<RelativeLayout>(R.id.locationLayout)!!.visibility = View.VISIBLE
        browseOverlay?.visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.locationLayout)!!.animate().alpha(1.0f)
            .setDuration(250)
            .setListener(AnimatorEndListener {}).startDelay = 250
    }


    /**
     * Does nothing unless the fragment is added. A missing location, or one with a zero
     * coordinate, sends the camera to the saved browse bounds instead.
     */
    internal fun moveCamera(latLng: LatLng2?, isBackToUserLocation: Boolean) {
        if(!isAdded) {
            return
        }
        val widthPixels = resources.displayMetrics.widthPixels
        val heightPixels = resources.displayMetrics.heightPixels
        if (latLng == null || latLng.latitude == 0.0 || latLng.longitude == 0.0) {
            mapAdapter.moveCameraToBounds(mapAdapter.getSavedBrowseBounds(), widthPixels, heightPixels)
            return
        } else {
            if (searchRadius == null) searchRadius = getSearchRadius()
            // The radius is in kilometres; multiplied by 1000 it gives the circle radius in
            // metres, e.g. 5 km gives 5000.
            val zoom = 1000 * searchRadius!! //searchRadius is in km
            val _searchRadius = if (isTablet()) 20.0.dp() else 30.0
            // When the radius equals the value chosen by isTablet (20.0.dp() on tablets, 30.0
            // otherwise), showSearchRadius draws the circle and animates the camera instead.
            if (searchRadius != null && searchRadius == _searchRadius) {
                showSearchRadius(LatLng2(latLng.latitude, latLng.longitude))
                return
            }
            markerId?.let { mapAdapter.removeCircle(it) }
            markerId = mapAdapter.addCircle(
                latLng,
                zoom,
                ContextColors.getColor(requireContext(), android.R.color.transparent)
            )
            // Returning to the user only moves the camera when bounds were captured earlier; the
            // params carry the screen width and height. Without bounds, the camera stays where it
            // is.
            if (isBackToUserLocation) {
                visibleBounds?.let {
                    val params = SearchParams(
                        bounds = it,
                        limit = widthPixels, offset = heightPixels
                    )
                    mapAdapter.applyCameraUpdate(params, 0.0f, 0)
                }
                return
            }
            val visibleMapBounds = mapAdapter.getVisibleBounds()
            // For a "Selected location" whose shown area does not include (0, 0), the camera fits
            // that area. Otherwise it centres on latLng at the zoom that fits the circle just
            // added.
            if (!visibleMapBounds
                    .contains(LatLng2(0.0, 0.0)) && StringUtils.matches(
                    AppConfig.getLocationName(),
                    "Selected location",
                    true
                )
            ) {
                val params = SearchParams(
                    bounds = visibleMapBounds,
                    limit = widthPixels,
                    offset = heightPixels
                )
                mapAdapter.applyCameraUpdate(params, 0.0f, 0)
            } else{
                val param = SearchParams(
                    center = LatLngInfo(latLng.latitude, latLng.longitude)
                )
                mapAdapter.applyCameraUpdate(param, mapAdapter.getZoomForCircle(markerId!!), 0)
            }
            return
        }
    }

    /**
     * Drops repeated item ids, then groups by position, so items at one spot share a card. For
     * example, A and C at p1, a copy of A, and D at p2 give the cards [A, C] and [D]. The list
     * then scrolls to its start.
     */
    private fun updateItemList(items: ArrayList<Item>) {
        showItemList()
        with(adapter) {
            addSections(
                items.distinctBy { item ->
                    item.information.itemId
                }.groupBy { item ->
                    item.itemPosition
                }.values
            )
        }
        view?.findViewById<RecyclerView>(R.id.itemList)?.scrollToPosition(0)
    }

    /** A view of the fragment's layout by id, or null before the view exists. */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    internal fun showItemList() {
        // Makes the list fully visible and marks the results non-empty, which triggers
        // loadingObserver.
        view?.findViewById<RecyclerView>(R.id.itemList)?.alpha = 1f
        view?.findViewById<RecyclerView>(R.id.itemList)?.visibility = View.VISIBLE
        searchViewModel.isEmpty.value = false
    }

    /**
     * The loading popup appears only for a visible fragment refreshing page 1. Any other emission
     * hides it.
     */
    private val mapVisibilityObserver = Observer<Boolean> { isRefreshing ->

        if (isRefreshing && isVisible && page == 1) {
            loadingOverlay.showAtAnchor(mapView)
        } else {
            loadingOverlay.hideLoading()
        }
    }

    /**
     * Skipped unless the fragment is added and the location has non-zero coordinates. A radius of
     * 30 km gives a 30000 m circle, which replaces the old one. The camera animates to the zoom
     * that fits it, and the overlay is hidden whether the animation finishes or is cancelled.
     */
    private fun showSearchRadius(latLng: LatLng2?) {
        if(!isAdded) {
            return
        }
        if (latLng == null || latLng.latitude == 0.0 || latLng.longitude == 0.0) {
            return
        } else {
            if (searchRadius == null) {
                searchRadius = getSearchRadius()
            }
            markerId?.let { mapAdapter.removeCircle(it) }
            val radius = searchRadius!! * 1000
            val circleId = mapAdapter.addCircle(
                latLng,
                radius,
                ContextColors.getColor(requireContext(), android.R.color.transparent)
            )
            markerId = circleId
            mapAdapter.animateCamera(LatLng2(latLng.latitude, latLng.longitude), mapAdapter.getZoomForCircle(circleId!!), {
                browseOverlay?.setShown(false)
            }, {
                browseOverlay?.setShown(false)
            })
        }
    }
    /**
     * Gives (0, 0) when the fragment is not added or the lookup throws, and null when no location
     * is found. Callers treat zero coordinates as no location.
     */
    internal suspend fun fetchCurrentLocation(): LatLng2? {
        if (!isAdded) {
            return LatLng2(0.0, 0.0)
        }

        return try {
            val helper = LocationHelper.getInstance(requireContext())
            val manager = LocationMapManager.getInstance(requireContext())

            // Resolves the user's location on the default dispatcher
            val info: LatLngInfo? = withContext(Dispatchers.Default) {
                UserLocationCoroutine(manager)()
            }
            info?.let { LatLng2(it.latitude, it.longitude) }
        } catch (e: Throwable) {
            // Fallback to zero location if anything fails
            LatLng2(0.0, 0.0)
        }
    }

    /**
     * Returns without a change when the view or error view is missing. The message and button are
     * made visible first, then each state sets its text and button action; other states keep only
     * the defaults.
     */
    private fun showErrorState(state: ViewState) {
        if (view?.findViewById<LinearLayout>(R.id.errorView) == null) {
            return
        }
        requireView().findViewById<TextView>(R.id.errorMessage)!!.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.errorActionBtn)!!.visibility = View.VISIBLE
        when (state) {
            ViewState.GenericError -> {
                requireView().findViewById<TextView>(R.id.errorTitle)!!
                    .setText(R.string.generic_err_undefined_error)
                requireView().findViewById<TextView>(R.id.errorMessage)!!.visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.errorActionBtn)!!
                    .setText(R.string.browse_list_no_internet_action_text)
                requireView().findViewById<TextView>(R.id.errorActionBtn)!!
                    .onClick {
                        reload(true)
                    }
            }
            ViewState.NoInternetError -> {
                requireView().findViewById<TextView>(R.id.errorTitle)!!
                    .setText(R.string.browse_list_no_internet_title)
                requireView().findViewById<TextView>(R.id.errorMessage)!!
                    .setText(R.string.browse_list_no_internet_message)
                requireView().findViewById<TextView>(R.id.errorActionBtn)!!
                    .setText(R.string.browse_list_no_internet_action_text)
                requireView().findViewById<TextView>(R.id.errorActionBtn)!!
                    .onClick {
                        val context = this@FragmentBrowseMap.requireContext()
                        if (isNetworkConnected(context)) {
                            reload(true)
                        }
                    }
            }
            is ViewState.NoFilterResults -> {
                requireView().findViewById<TextView>(R.id.errorTitle)!!
                    .setText(R.string.browse_list_error_no_results_filter_title)
                requireView().findViewById<TextView>(R.id.errorMessage)!!
                    .setText(R.string.browse_list_error_no_results_filter_message)
                requireView().findViewById<TextView>(R.id.errorActionBtn)!!.visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.errorActionBtn)!!
                    .setText(R.string.browse_list_error_no_results_filter_action_text)
                requireView().findViewById<TextView>(R.id.errorActionBtn)!!
                    .onClick {
                        (parentFragment as FragmentBrowse).clearFilters()
                    }
            }
            ViewState.NoLocationResults -> {
                requireView().findViewById<TextView>(R.id.errorTitle)!!
                    .setText(R.string.browse_list_error_no_results_location_title)
                requireView().findViewById<TextView>(R.id.errorMessage)!!
                    .setText(R.string.browse_list_error_no_results_location_message)
                requireView().findViewById<TextView>(R.id.errorActionBtn)!!.visibility =
                    View.GONE
            }
            ViewState.NoLocationSelected -> {
                requireView().findViewById<TextView>(R.id.errorTitle)!!
                    .setText(R.string.browse_list_error_no_location_selected_title)
                requireView().findViewById<TextView>(R.id.errorMessage)!!
                    .setText(R.string.browse_list_error_no_location_selected_message)
                requireView().findViewById<TextView>(R.id.errorActionBtn)!!
                    .setText(R.string.browse_list_error_no_location_selected_action_text)
                requireView().findViewById<TextView>(R.id.errorActionBtn)!!
                    .onClick {
                        val activity = requireActivity()
                        val intent = Intent(activity, LocationPickerActivity::class.java).apply {
                            putExtra("IS_ONBOARDING", false)
                        }
                        // Opens the location picker for a result, outside onboarding, and slides
                        // it in from the bottom.
                        activity.startActivityForResult(intent, 1212)
                        activity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
                    }
            }
            else -> {}
        }
        // The error view fades in, and when the fade ends the location layout and overlay are
        // hidden. The location layout is also hidden at once, just below.
        if (requireView().findViewById<LinearLayout>(R.id.errorView) != null) {
            requireView().findViewById<LinearLayout>(R.id.errorView)!!.animate().alpha(1f)
                .setDuration(250)
                .setListener(AnimatorEndListener {
                    requireView().findViewById<RelativeLayout>(R.id.locationLayout)!!.visibility =
                        View.GONE
                    browseOverlay?.visibility = View.GONE
                })
        }
        requireView().findViewById<RelativeLayout>(R.id.locationLayout)!!.visibility = View.GONE

        // Stores the shown state, so the next non-empty page knows to hide the error.
        isErrorShown = true
        errorState = state
    }
    /**
     * Sends the map screen event with flags for search text and time filter, plus the selected
     * categories, diet types and sold-out setting from the current filter state.
     */
    fun trackScreenView() {
        val state = filtersViewModel.filtersRepository.value
        AnalyticsManager.getInstance()
            .trackEvent(
                AnalyticsEvent.SCREEN_MAP,
                mapOf(
                    "Has_Search" to state.hasSearch(),
                    "Has_Time_Filter" to state.hasTimeFilter(),
                    "Selected_Category" to state.selectedCategories,
                    "Hide_Sold_Out" to state.hideSoldOut,
                    "Selected_DietType" to state.selectedDietTypes
                )
            )

    }
}
