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
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.activity.DistanceUnits
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.auth.postErrorToMain
import app.order.LocationHelper
import app.resources.ViewExtensions
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.google.android.material.slider.Slider
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import units.DistanceConverter
import kotlin.math.roundToInt

/**
 * The location picker screen: the user searches a place or takes the device's position, chooses the
 * search radius and confirms. The choice is stored (location, radius, location mode) and reported;
 * in onboarding ("IS_ONBOARDING") the app then goes on to the home screen, otherwise the picker
 * closes with RESULT_OK for the screen that opened it.
 */
class LocationPickerPresenter : GeneratedFragmentBase() {

    val viewModel: LocationPickerViewModel by viewModels()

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

    private var searchResults: List<GeoLocation> = emptyList()
    private var searchJob: Job? = null

    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) useDeviceLocation()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.location_picker_presenter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val searchField = view.requireViewById<EditText>(R.id.searchField)
        val list = view.requireViewById<ListView>(R.id.locationList)
        val slider = view.requireViewById<Slider>(R.id.distanceSlider)

        searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = search(s?.toString().orEmpty())
        })
        list.setOnItemClickListener { _, _, position, _ ->
            val place = searchResults.getOrNull(position) ?: return@setOnItemClickListener
            val center = place.mapCenter ?: return@setOnItemClickListener
            choose(center, place.displayName, gps = false)
            userSelectedLocation = true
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
        showDistance(slider.value)
        slider.addOnChangeListener { _, value, _ -> showDistance(value) }

        view.requireViewById<Button>(R.id.btnConfirm).setOnClickListener { confirm(slider.value) }

        viewModel.searchResult.observe(viewLifecycleOwner) { response ->
            showResults(response.locations.orEmpty())
        }
        val errorHandler = ErrorHandler(this)
        viewModel.error.observe(viewLifecycleOwner) { errorHandler(it) }
        viewModel.locations.observe(viewLifecycleOwner) { locations = it }
        viewLifecycleOwner.lifecycleScope.launch { StoreListFetcher(viewModel).fetch() }

        // A location stored before is the starting choice.
        if (LocationPickerViewModel.hasLocation()) {
            choose(LatLngInfo(AppConfig.getLatitude(), AppConfig.getLongitude()), null,
                gps = AppConfig.getLocationMode().equals("Your location", true))
        }
    }

    /** Searches [query] once typing pauses; fewer than three letters clear the results. */
    private fun search(query: String) {
        searchJob?.cancel()
        if (query.trim().length < 3) {
            viewModel.searchActive = false
            showResults(emptyList())
            return
        }
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(300)
            viewModel.searchActive = true
            SearchLocationFetcher(viewModel, LocationRequest(query.trim())).fetch()
        }
    }

    private fun showResults(places: List<GeoLocation>) {
        val root = view ?: return
        searchResults = places
        root.requireViewById<ListView>(R.id.locationList).adapter =
            ArrayAdapter(root.context, android.R.layout.simple_list_item_1, places.map { it.displayName.orEmpty() })
        val hint = root.requireViewById<TextView>(R.id.tvHint)
        // An empty answer to a search says nothing was found.
        hint.visibility = if (places.isEmpty() && viewModel.searchActive) View.VISIBLE else View.GONE
        hint.setText(R.string.location_picker_no_search_result_found_for_list)
    }

    /** Takes the device's position (the last known fix, else a new one) as the choice. */
    private fun useDeviceLocation() {
        val manager = LocationMapManager.getInstance(requireContext().applicationContext)
        viewLifecycleOwner.lifecycleScope.launch {
            val latLng = try {
                manager.getCurrentLocationAsync(true)
            } catch (e: Exception) {
                null
            }
            if (latLng == null) {
                postErrorToMain(requireContext(), IllegalStateException("No location available"))
                return@launch
            }
            val city = withContext(Dispatchers.IO) { manager.getCityNameFromLatLng(latLng) }
            choose(LatLngInfo(latLng.latitude, latLng.longitude), city, gps = true)
            userSelectedLocation = false
        }
    }

    private fun choose(latLng: LatLngInfo, name: String?, gps: Boolean) {
        chosenLocation = latLng
        chosenName = name
        gpsSelected = gps
        val root = view ?: return
        root.requireViewById<TextView>(R.id.tvLocationTitle).text = when {
            gps -> getString(R.string.location_picker_your_location)
            name.isNullOrBlank() -> getString(R.string.location_picker_chosen_location)
            else -> name
        }
        root.requireViewById<Button>(R.id.btnConfirm).isEnabled = true
    }

    private fun showDistance(value: Float) {
        val label = view?.requireViewById<TextView>(R.id.distanceLabel) ?: return
        val distance = getString(
            if (DistanceUnits.isImperial()) R.string.location_picker_distance_mi else R.string.location_picker_distance_km,
            value.roundToInt()
        )
        label.text = getString(R.string.location_picker_distance_toolbar, distance)
    }

    /** Stores the choice and the radius of [sliderValue], reports it and leaves the picker. */
    private fun confirm(sliderValue: Float) {
        val latLng = chosenLocation ?: return
        val radiusKm = if (DistanceUnits.isImperial()) DistanceConverter.toKilometers(sliderValue) else sliderValue.toDouble()
        LocationPickerViewModel.selectLocation(latLng)
        AppConfig.setSelectedLocation(if (gpsSelected) "Your location" else "Selected location")
        AppConfig.setSearchRadius(radiusKm)
        viewModel.trackLocationPicked(gpsSelected, userSelectedLocation)

        val activity = requireActivity()
        activity.setResult(Activity.RESULT_OK)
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
