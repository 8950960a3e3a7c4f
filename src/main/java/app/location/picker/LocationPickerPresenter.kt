package app.location.picker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.activity.DistanceUnits
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.auth.postErrorToMain
import app.ixnelor.KeyboardLayoutListener
import app.map3.LatLng2
import app.order.LocationHelper
import app.resources.ViewExtensions
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.google.android.material.slider.Slider
import config.AppConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import units.DistanceConverter
import kotlin.math.roundToInt

/**
 * The location picker screen: the user searches a place, takes the device's position or the point
 * under the map's centre marker, chooses the search radius and confirms. Its layout is a
 * [LocationPickerView] ([view]), which the picker's listeners and map callbacks work on. The choice is stored (location, radius, location mode) and reported;
 * in onboarding ("IS_ONBOARDING") the app then goes on to the home screen, otherwise the picker
 * closes with RESULT_OK for the screen that opened it.
 */
class LocationPickerPresenter : GeneratedFragmentBase() {

    val viewModel: LocationPickerViewModel by viewModels()

    /** The picker's layout; only while the fragment has its view. */
    @get:JvmName("getPickerView")
    val view: LocationPickerView
        get() = requireView() as LocationPickerView

    private val pickerViewOrNull: LocationPickerView?
        get() = getView() as? LocationPickerView

    /** Set by the fragment injector (FragmentInjector.injectFragment). */
    @JvmField var locationHelper: LocationHelper? = null
    @JvmField var viewExtensions: ViewExtensions? = null

    /** The store locations, as the view model last published them. */
    var locations: List<LatLngInfo> = emptyList()

    /** The point the picker would store, and the name shown for it. */
    var chosenLocation: LatLngInfo? = null
    var chosenName: String? = null

    /** Whether the chosen point is the device's position, or a search result the user tapped. */
    var gpsSelected = false
    var userSelectedLocation = false

    /** Set once an empty result's hint is shown, so repeated empty results don't set it up again. */
    var searchActive = false

    /** The text last searched for. */
    var searchPage = ""

    /** Set before the app settings open, so the device location is tried again on return. */
    private var returnFromSettings = false

    private var searchJob: Job? = null

    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            useDeviceLocation()
        } else if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Denied for good: only the app's settings can grant it now.
            showPermissionSettingsDialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.location_picker_presenter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val picker = view as LocationPickerView
        picker.viewFragment = this
        val searchField = view.requireViewById<EditText>(R.id.searchField)
        val list = view.requireViewById<ListView>(R.id.locationList)
        val slider = view.requireViewById<Slider>(R.id.distanceSlider)

        searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = search(s?.toString().orEmpty())
        })
        searchField.setOnTouchListener(TouchHandler(0, picker))
        val itemClickHandler = ItemClickHandler(0, picker)
        list.onItemClickListener = AdapterView.OnItemClickListener { parent, item, position, id ->
            // A place with a centre becomes the choice; the handler then ends the search and moves
            // the map.
            val place = picker.locationsResult?.locations?.getOrNull(position)
            place?.mapCenter?.let { choose(it, place.displayName, gps = false) }
            itemClickHandler.onItemClick(parent, item, position, id)
        }
        view.requireViewById<Button>(R.id.useLocationBtn).setOnClickListener {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                useDeviceLocation()
            } else {
                permissionRequest.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }

        // The slider shows miles where the locale uses them; the radius is stored in kilometres.
        val radiusKm = LocationPickerViewModel.searchRadius
        val shown = if (DistanceUnits.isImperial()) radiusKm / DistanceConverter.toKilometers(1.0) else radiusKm
        slider.value = shown.roundToInt().toFloat().coerceIn(slider.valueFrom, slider.valueTo)
        picker.setSelectedDistance(radiusKm)
        showDistance(slider.value)
        val distanceListener = DistanceSliderListener(picker)
        slider.addOnChangeListener { s, value, fromUser -> distanceListener.onValueChange(s, value, fromUser) }
        slider.addOnSliderTouchListener(SliderChangeListener(picker))

        view.requireViewById<Button>(R.id.btnConfirm).setOnClickListener { confirm(slider.value) }
        view.requireViewById<Button>(R.id.btnUseMarkedLocation).setOnClickListener { useMarkedLocation() }
        view.requireViewById<View>(R.id.btnClose).setOnClickListener { DismissViewAction(picker)() }
        picker.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(picker, 1))
        picker.viewTreeObserver.addOnGlobalLayoutListener(MarkerLayoutListener(picker))

        val searchResultHandler = SearchResultHandler(this)
        viewModel.searchResult.observe(viewLifecycleOwner) { searchResultHandler(it) }
        val errorHandler = ErrorHandler(this)
        viewModel.error.observe(viewLifecycleOwner) { errorHandler(it) }
        val markerFilterHandler = MarkerFilterHandler(this)
        viewModel.locations.observe(viewLifecycleOwner) { markerFilterHandler(it) }
        viewLifecycleOwner.lifecycleScope.launch { StoreListFetcher(viewModel).fetch() }

        // A location stored before is the starting choice.
        if (LocationPickerViewModel.hasLocation()) {
            choose(LatLngInfo(AppConfig.getLatitude(), AppConfig.getLongitude()), null,
                gps = AppConfig.getLocationMode().equals("Your location", true))
        }
        picker.attachMap(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        pickerViewOrNull?.onMapResume()
        if (returnFromSettings) {
            returnFromSettings = false
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                useDeviceLocation()
            }
        }
    }

    override fun onPause() {
        pickerViewOrNull?.onMapPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        pickerViewOrNull?.onMapSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        pickerViewOrNull?.onMapLowMemory()
    }

    override fun onDestroyView() {
        pickerViewOrNull?.releaseMap()
        super.onDestroyView()
    }

    /** Leaves the picker without a choice. */
    fun dismissView() {
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }

    /** Called before the app's settings open: on return the device location is tried again. */
    fun prepareForSettings() {
        returnFromSettings = true
    }

    /** The search field was cleared: no search result counts as picked any more. */
    fun clearSelection() {
        userSelectedLocation = false
        searchPage = ""
        searchActive = false
        pickerViewOrNull?.findViewById<ListView>(R.id.locationList)?.clearChoices()
    }

    /** Takes the point under the map's centre marker as the choice. */
    private fun useMarkedLocation() {
        val center = view.mapAdapter.getMapCenter()
        choose(LatLngInfo(center.latitude, center.longitude), null, gps = false)
        userSelectedLocation = false
        view.showRadius(center)
        view.setMarkedLocationBtnClickable(false)
        view.setTextOnBtnUseMarkedLocation(R.string.location_picker_user_selected_location)
    }

    /** Tells that the location permission was turned down, with the way to the app's settings. */
    private fun showPermissionSettingsDialog() {
        val picker = pickerViewOrNull ?: return
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.location_picker_permission_title)
            .setMessage(R.string.location_picker_permission_message)
            .setPositiveButton(R.string.location_picker_permission_settings, null)
            .setNegativeButton(R.string.location_picker_permission_cancel, null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(PermissionSettingsClickListener(picker, dialog))
        }
        dialog.show()
    }

    /** Searches [query] once typing pauses; fewer than three letters clear the results. */
    private fun search(query: String) {
        searchJob?.cancel()
        if (query.trim().length < 3) {
            viewModel.searchActive = false
            searchPage = ""
            pickerViewOrNull?.run {
                locationAdapter?.clear()
                showHint(false)
            }
            return
        }
        searchPage = query.trim()
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(300)
            viewModel.searchActive = true
            SearchLocationFetcher(viewModel, LocationRequest(query.trim())).fetch()
        }
    }

    /** Takes the device's position (the last known fix, else a new one) as the choice. */
    private fun useDeviceLocation() {
        val manager = LocationMapManager.getInstance(requireContext().applicationContext)
        viewLifecycleOwner.lifecycleScope.launch {
            val latLng = try {
                manager.getCurrentLocationAsync(true)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (latLng == null) {
                postErrorToMain(requireContext(), IllegalStateException("No location available"))
                return@launch
            }
            val city = withContext(Dispatchers.IO) { manager.getCityNameFromLatLng(latLng, keep = false) }
            choose(LatLngInfo(latLng.latitude, latLng.longitude), city, gps = true)
            userSelectedLocation = false
            pickerViewOrNull?.showRadius(LatLng2(latLng.latitude, latLng.longitude))
        }
    }

    private fun choose(latLng: LatLngInfo, name: String?, gps: Boolean) {
        chosenLocation = latLng
        chosenName = name
        gpsSelected = gps
        val root = pickerViewOrNull ?: return
        root.mapAdapter.fallbackCenter = LatLng2(latLng.latitude, latLng.longitude)
        root.requireViewById<TextView>(R.id.tvLocationTitle).text = when {
            gps -> getString(R.string.location_picker_your_location)
            name.isNullOrBlank() -> getString(R.string.location_picker_chosen_location)
            else -> name
        }
        root.requireViewById<Button>(R.id.btnConfirm).isEnabled = true
    }

    private fun showDistance(value: Float) {
        val label = pickerViewOrNull?.findViewById<TextView>(R.id.distanceLabel) ?: return
        label.text = LocationPickerView.formatDistance(value.roundToInt())
    }

    /** Stores the choice and the radius of [sliderValue], reports it and leaves the picker. */
    private fun confirm(sliderValue: Float) {
        val latLng = chosenLocation ?: return
        val radiusKm = if (DistanceUnits.isImperial()) DistanceConverter.toKilometers(sliderValue) else sliderValue.toDouble()
        LocationPickerViewModel.selectLocation(latLng)
        AppConfig.setSelectedLocation(if (gpsSelected) "Your location" else "Selected location")
        AppConfig.setCityName(chosenName.orEmpty())
        AppConfig.setSearchRadius(radiusKm)
        viewModel.trackLocationPicked(gpsSelected, userSelectedLocation)

        val activity = requireActivity()
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("refresh", true)) // the main screen reloads its tab for the new place
        if (activity.intent.getBooleanExtra("IS_ONBOARDING", false)) {
            // On to the home screen, as the other onboarding steps end.
            activity.startActivity(
                Intent().setClassName(activity, "com.app.tgtg.activities.main.MainActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        activity.finish()
    }
}
