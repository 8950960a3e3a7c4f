/*
 * Hosts the picker's map and bottom sheet in one CoordinatorLayout and holds the state the map
 * callbacks share: the radius in kilometres, the single radius circle's id, the marker's settled
 * position and the result-list adapter. attachMap creates the map view. Once the map is ready,
 * onMapReady configures it, animates the map padding above the sheet and draws the circle around
 * the fallback centre. From then on, the camera idle, move and animation-end callbacks keep store
 * markers, the veil overlay and the marked-location button in step. Several members repeat others
 * under a second name so that each separate listener class can reach what it uses.
 */
package app.location.picker

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.DistanceUnits
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import app.map.LatLngBounds2
import app.map2.MapViewWrapper
import app.map2.MapWrapper
import app.map3.LatLng2
import app.mapbase.MapViewAdapter
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import timber.log.Timber

/**
 * The location picker's layout: a map (with the centre marker, its shadow and the veil over it)
 * under a coordinator whose bottom-sheet child holds the search field, the result list, the
 * radius slider and the confirm button. The sheet's behaviour is taken from that child once the
 * layout is inflated; while the soft keyboard is open the sheet is expanded so the results stay
 * above it, and it collapses again when the keyboard closes (KeyboardLayoutListener tells it, once
 * per change). [viewFragment] is the presenter fragment that inflated it; the map is set up by
 * [attachMap] and, where no map can be shown, the picker works from the sheet alone.
 */
class BottomSheetHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CoordinatorLayout(context, attrs) {

    /** The behaviour of the bottom-sheet child; null until a child with one is laid out. */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /** The same behaviour, under the name the sheet animations use. */
    val sheetBehavior: BottomSheetBehavior<View>?
        get() = bottomSheetBehavior

    /** The sheet layout itself, faded in and out as a whole. */
    val view: View
        get() = this

    /** Set by KeyboardLayoutListener while the soft keyboard covers part of the window. */
    var isKeyboardShown = false

    /** The presenter fragment this layout belongs to; set when its view is created. */
    lateinit var viewFragment: LocationPickerPresenter

    /** The picker's map; it draws nothing until the map is ready. */
    val mapAdapter = PickerMapAdapter()

    /**
     * Null when no map view could be made; every map lifecycle forward then does nothing.
     */
    private var mapViewAdapter: MapViewAdapter? = null

    /** The container the map view sits in; its bottom padding keeps the map above the sheet. */
    val mapView: View
        get() = requireViewById<FrameLayout>(R.id.pickerMapContainer)

    /**
     * False until onMapReady attaches a map. showRadius, onMapIdle and the button visibility all
     * check it.
     */
    val isMapReady: Boolean
        get() = mapAdapter.isReady

    /** True while the map is up and the choice may be changed on it (markers, radius circle). */
    var isChanging = false

    /** The id of the radius circle on the map; only one is kept. */
    var radiusCircleId: String? = null

    /** The radius circle's id under the name the slider uses. */
    var lastLabel: String?
        get() = radiusCircleId
        set(value) {
            radiusCircleId = value
        }

    /** The radius chosen on the slider, in kilometres. */
    var radiusKm: Double? = null

    /** The centre marker's y once the map padding settled; a move below it re-fits the circle. */
    var markerOffset = 0f

    /** The adapter of the result list, holding the places of the last search. */
    var locationAdapter: LocationsResult? = null

    /**
     * Both adapter and locationsResult return locationAdapter, under the names different listeners
     * use.
     */
    val adapter: LocationsResult?
        get() = locationAdapter

    val locationsResult: LocationsResult?
        get() = locationAdapter

    val searchFieldView: EditText
        get() = requireViewById(R.id.searchField)

    /** The part of the map in view. */
    val bounds: LatLngBounds2
        get() = mapAdapter.getVisibleBounds()

    /** The activity the picker is shown in. */
    val hostActivity: ComponentActivity
        get() {
            // Unwraps ContextWrappers until it reaches an Activity. The cast throws if the chain
            // ends without a ComponentActivity.
            var c: Context = context
            while (c !is Activity && c is ContextWrapper) c = c.baseContext
            return c as ComponentActivity
        }

    init {
        // Stores the application context in the companion so that formatDistance can be called
        // without an instance. Every instance overwrites it with the same application context.
        appContext = context.applicationContext
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Looked up once inflation has added the children, and again at layout if no behaviour was
        // found yet.
        findSheetBehavior()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // After it is found, later layouts cost only this null check.
        if (bottomSheetBehavior == null) findSheetBehavior()
    }

    private fun findSheetBehavior() {
        // The first child whose coordinator layout params carry a BottomSheetBehavior supplies it;
        // other behaviours are ignored.
        for (i in 0 until childCount) {
            @Suppress("UNCHECKED_CAST")
            val behavior = (getChildAt(i).layoutParams as? LayoutParams)?.behavior as? BottomSheetBehavior<View>
            if (behavior != null) {
                bottomSheetBehavior = behavior
                return
            }
        }
    }

    /** The view with [id] inside this sheet, as the screen's synthetic view lookups ask for it. */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    private val rootLookup = RootLookup()

    /**
     * The layout's root, as the listeners written against the fragment ask for it; its lookups
     * return the view (a missing id throws).
     */
    fun requireView(): RootLookup = rootLookup

    inner class RootLookup {
        /**
         * requireViewById throws IllegalArgumentException for an id not in this layout rather than
         * returning null.
         */
        fun <T : View> findViewById(id: Int): T = this@BottomSheetHost.requireViewById(id)
    }

    fun onKeyboardShown() {
        // With no behaviour found, the sheet is left as it is.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun onKeyboardHidden() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private val overlay: LocationPickerOverlay
        get() = requireViewById(R.id.locationOverLay)

    private val markedLocationButton: Button
        get() = requireViewById(R.id.btnUseMarkedLocation)

    // Map

    /**
     * Puts a map view into the map container and asks for the map. Without Google Play services no
     * map comes, and the picker keeps to its sheet.
     */
    fun attachMap(savedInstanceState: Bundle?) {
        // Building MapViewWrapper or its onCreate may throw where no map is available. The caught
        // case leaves mapViewAdapter null.
        val adapter = try {
            MapViewWrapper(context).also {
                requireViewById<FrameLayout>(R.id.pickerMapContainer).addView(it.mapView)
                it.onCreate(savedInstanceState)
            }
        } catch (e: Exception) {
            Timber.w(e, "No map in the location picker")
            null
        }
        mapViewAdapter = adapter
        // The callback is asynchronous, so isMapReady stays false until onMapReady runs.
        adapter?.getMapAsync { map -> onMapReady(map as MapWrapper) }
        // Hides the button for now, because no map is ready yet.
        updateMarkedLocationButton()
    }

    fun onMapResume() {
        mapViewAdapter?.onResume()
    }

    fun onMapPause() {
        mapViewAdapter?.onPause()
    }

    fun onMapSaveInstanceState(outState: Bundle) {
        mapViewAdapter?.onSaveInstanceState(outState)
    }

    fun onMapLowMemory() {
        mapViewAdapter?.onLowMemory()
    }

    fun releaseMap() {
        mapViewAdapter?.release()
        // Nulling it turns every later lifecycle forward into a no-op.
        mapViewAdapter = null
    }

    private fun onMapReady(map: MapWrapper) {
        // Compass, toolbar, rotation and tilt are turned off, leaving pan and zoom for choosing a
        // point.
        map.disableCompass()
        map.disableMapToolbar()
        map.disableRotateGestures()
        map.disableTiltGestures()
        // Attaching makes isMapReady true, which showRadius below depends on.
        mapAdapter.attach(map)
        overlay.setMap(map)
        // When the camera goes idle, store markers are drawn; a move restores the veil and
        // re-enables the marked-location button.
        mapAdapter.setOnCameraIdle(MapIdleCallback(this))
        mapAdapter.setOnCameraMove {
            // The user drags the map: the veil comes back until it rests, and its centre may be
            // taken as the location.
            ResetOverlayAction(this)()
            setMarkedLocationBtnClickable(true)
            setTextOnBtnUseMarkedLocation(R.string.location_picker_use_marked_location)
        }
        isChanging = true
        animateMapPadding()
        // Uses fallbackCenter, which choose or a finished camera animation sets. Nothing is drawn
        // if no radius is set yet.
        showRadius(mapAdapter.fallbackCenter)
        updateMarkedLocationButton()
    }

    /** Keeps the map, its centre marker and the veil above the collapsed sheet. */
    private fun animateMapPadding() {
        // Without a sheet behaviour there is no peek height to make room for, so the padding stays
        // as it is.
        val peek = bottomSheetBehavior?.peekHeight ?: return
        val topPanel = requireViewById<RelativeLayout>(R.id.topPanel)
        // The map is padded only for the part of the peek the top panel does not already cover.
        // For example, a peek of 300 and a panel of 120 give 180, and a taller panel gives 0.
        val height = (peek - topPanel.height).coerceAtLeast(0)
        val shadowParams = requireViewById<ImageView>(R.id.shadowMarker).layoutParams as ConstraintLayout.LayoutParams
        ValueAnimator.ofInt(0, height).apply {
            // The padding grows from 0 to that height over 200 ms, and the listener moves the map
            // and the shadow marker with it.
            addUpdateListener(MapPaddingAnimatorListener(this@BottomSheetHost, this, shadowParams))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Read only when the animation ends, so the marker's y reflects its final
                    // position.
                    markerOffset = requireViewById<ImageView>(R.id.marker).y
                }
            })
            duration = 200
        }.start()
    }

    /** Draws the radius circle around [center] and zooms so it fits. */
    fun showRadius(center: LatLng2) {
        if (!isMapReady) return
        // Only one circle is kept: the previous one is removed before the new one is added.
        radiusCircleId?.let(mapAdapter::removeCircle)
        // Converts kilometres to metres, so 5 km gives a 5000 m circle. With no radius chosen,
        // nothing is drawn.
        val radius = (radiusKm ?: return) * 1000
        val circleId = mapAdapter.addCircle(center, radius, ContextCompat.getColor(context, android.R.color.transparent))
        radiusCircleId = circleId
        // The zoom's completion or cancellation goes to the callbacks that hold this view.
        mapAdapter.zoomToCircle(center, circleId?.let(mapAdapter::getCircle), MapZoomCallback(this), MapCancelCallback(this))
    }

    /** The centre marker moved down (the sheet gave the map more room): the circle is fitted again. */
    fun onMarkerPositionChanged() {
        markerOffset = requireViewById<ImageView>(R.id.marker).y
        // With no circle yet, there is nothing to refit.
        val circleId = radiusCircleId ?: return
        // Refits around the current map centre, not the chosen point.
        mapAdapter.zoomToCircle(mapAdapter.getMapCenter(), mapAdapter.getCircle(circleId), MapZoomCallback(this), MapCancelCallback(this))
    }

    /** The camera came to rest: the store markers in view are drawn. */
    fun onMapIdle() {
        // Markers are drawn only once a map exists; before that, isChanging stays false.
        isChanging = isMapReady
        if (isChanging) {
            // Only the stores inside the visible bounds are passed, taken from the fragment's last
            // published list.
            setMarkerOnMap(viewFragment.viewModel.getLocationsWithinBounds(viewFragment.locations, bounds))
        }
        updateMarkedLocationButton()
    }

    /** A camera animation of the picker ended, at its target or cut short. */
    fun onCameraAnimationEnded(finished: Boolean) {
        if (finished) {
            // Only a completed animation moves the fallback centre. A cut-short one keeps the
            // previous point for later radius redraws.
            mapAdapter.fallbackCenter = mapAdapter.getMapCenter()
        }
        ClearOverlayAction(this)()
    }

    /** The map zoomed to the new radius of [distanceMeters]. */
    fun onDistanceConfirmed(distanceMeters: Double) {
        // Converts metres back to kilometres, so 8000 m gives 8.0.
        radiusKm = distanceMeters / 1000
        ClearAndHideOverlayAction(this)()
    }

    /** The zoom to the new radius was cut short; the radius is kept, the veil lifted. */
    fun onDistanceCancelled(distanceMeters: Double) {
        radiusKm = distanceMeters / 1000
        overlay.setChangingDistance(false)
        ClearOverlayAction(this)()
    }

    /** The radius chosen on the slider, in kilometres. */
    fun setSelectedDistance(distanceKm: Double) {
        radiusKm = distanceKm
    }

    /** Shows [locations] as store markers on the map. */
    fun setMarkerOnMap(locations: List<LatLngInfo>) {
        // If the drawable is missing, no markers are drawn.
        val icon = ContextCompat.getDrawable(context, R.drawable.ic_map_marker) ?: return
        mapAdapter.setStoreMarkers(locations, icon)
    }

    // The "use marked location" button over the map

    /** The button is there only while a map is shown. */
    fun updateMarkedLocationButton() {
        markedLocationButton.visibility = if (isMapReady) View.VISIBLE else View.GONE
    }

    fun setMarkedLocationBtnClickable(clickable: Boolean) {
        // Both flags are set, so the button neither reacts to taps nor looks active.
        markedLocationButton.isClickable = clickable
        markedLocationButton.isEnabled = clickable
    }

    fun setTextOnBtnUseMarkedLocation(textRes: Int) {
        markedLocationButton.setText(textRes)
    }

    // Search

    fun clearSearch() {
        // Clearing the text fires the presenter's text watcher, which clears the results as it
        // does for short text.
        searchFieldView.text?.clear()
    }

    fun resetSearchField() {
        searchFieldView.clearFocus()
        searchFieldView.setHint(R.string.location_picker_hint_for_list)
    }

    /** Marks a search as running (the field shows its cursor) or over. */
    fun setSearchActive(active: Boolean) {
        // Writes the same view model flag that the presenter's search sets.
        viewFragment.viewModel.searchActive = active
        searchFieldView.isCursorVisible = active
    }

    fun setSuggestionsVisible(visible: Boolean) {
        showLocationList(visible)
    }

    fun showLocationList(visible: Boolean) {
        requireViewById<ListView>(R.id.locationList).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showHint(visible: Boolean) {
        requireViewById<TextView>(R.id.tvHint).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setHintForList(textRes: Int) {
        requireViewById<TextView>(R.id.tvHint).setText(textRes)
    }

    /** The result list's adapter: the places of one search, shown by name. */
    class LocationsResult(context: Context, places: List<GeoLocation>) :
        ArrayAdapter<GeoLocation>(context, android.R.layout.simple_list_item_1, ArrayList(places)) {

        /** The places the list shows now, in list order. */
        val locations: List<GeoLocation>
            get() = (0 until count).mapNotNull(::getItem)

        /**
         * Each row shows the place's displayName instead of the item's toString, or nothing when
         * the name is null.
         */
        override fun getView(position: Int, convertView: View?, parent: android.view.ViewGroup): View {
            val row = super.getView(position, convertView, parent) as TextView
            row.text = getItem(position)?.displayName.orEmpty()
            return row
        }
    }

    companion object {
        /**
         * Set by any instance's init; null until the first picker is created.
         */
        private var appContext: Context? = null

        /** The slider's distance as the label shows it, e.g. "Within 5 km" (miles where used). */
        fun formatDistance(value: Int): String {
            // Before any picker exists, only the bare number is returned, such as "5".
            val context = appContext ?: return value.toString()
            val distance = context.getString(
                if (DistanceUnits.isImperial()) R.string.location_picker_distance_mi else R.string.location_picker_distance_km,
                value
            )
            // The unit string, such as the kilometre form of 5, is placed inside the toolbar
            // label's wording.
            return context.getString(R.string.location_picker_distance_toolbar, distance)
        }
    }
}

/**
 * The picker's layout under the name its presenter and listeners use (the class itself carries
 * the name the sheet animations use, so its nested adapter can be named through it).
 */
typealias LocationPickerView = BottomSheetHost
