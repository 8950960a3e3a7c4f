/*
 * Holds the location picker's screen state: search paging fields, and LiveData for search results,
 * errors and store locations. trackLocationPicked labels how the location was picked and reports
 * the rounded search radius, also as a user property when basic consent is given. The companion
 * works on the app-wide location in AppConfig: it checks whether one is set, resolves the radius
 * with a default, and stores a picked point.
 */
package com.app.tgtg.activities.locationpicker

import androidx.activity.q_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.order.LocationHelper
import app.order.StoreLocationCache
import app.map.LatLngBounds2 as MapBounds
import app.map.setSearchBounds as setBounds
import app.map3.LatLng2
import app.repository.LocationRepository
import app.repository.UserRepository
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import distance.DistanceUtils
import config.AppConfig
import org.json.JSONObject
import java.util.HashMap
import kotlin.math.roundToInt

class LocationPickerViewModel(
    val settings: LocationRepository,
    val userRepository: UserRepository,
    private val locationManager: LocationHelper,
    val preferences: StoreLocationCache,
    private val analytics: AnalyticsManager,

) : ViewModel() {

    var searchActive = false
    var searchPage = 0
    var pageCount = 0


    val searchResultData = MutableLiveData<SearchLocationResponse>()
    /**
     * This is the same object as searchResultData, not a read-only view, so readers and writers
     * share one LiveData.
     */
    val searchResult: MutableLiveData<SearchLocationResponse> = searchResultData

    val errorData = MutableLiveData<Exception>()
    val error: MutableLiveData<Exception> = errorData

    val locationsData = MutableLiveData<List<LatLngInfo>>()
    val locations: MutableLiveData<List<LatLngInfo>> = locationsData


    fun trackLocationPicked(gpsSelected: Boolean, searchSelected: Boolean) {
        val properties = HashMap<String, Any?>()
        // GPS takes precedence over the other flag; otherwise searchSelected picks Search over
        // Map, so (false, false) gives Map.
        if(gpsSelected){
            properties["Type"] = "GPS"
        }else{
            properties["Type"] = if (searchSelected) "Search" else "Map"
        }
        // Rounds to the nearest whole number, so a radius of 7.5 is reported as 8.
        properties["Distance_Km"] = (searchRadius).roundToInt()


        analytics.trackEvent(AnalyticsEvent.ACTION_LOCATION_PICKED, properties)

        val distanceInKm = searchRadius.roundToInt()

        if (AppConfig.consent().basic)
            analytics.getAmplitudeClient().setUserProperties(JSONObject().put("Current_Distance_Km_Chosen", distanceInKm))
    }

    /** The store locations that lie within [bounds]. */
    fun getLocationsWithinBounds(locations: List<LatLngInfo>, bounds: MapBounds): List<LatLngInfo> =
        locations.filter { LatLng2(it.latitude, it.longitude) in bounds }

    companion object{

        fun hasLocation(): Boolean {
            // A zero in either coordinate counts as no location, so a point exactly on the equator
            // reads as unset.
            return (AppConfig.getLatitude() != 0.0 && AppConfig.getLongitude() != 0.0)
        }

        // Falls back to a default radius when none has been chosen yet
        val searchRadius: Double
            get() {
                var userRadius = AppConfig.getSearchRadius()
                // Only a stored value of exactly zero triggers the default, which depends on
                // q_2.x0().
                if (userRadius == 0.0){
                    userRadius = if (q_2.x0()) DistanceUtils.getMileRounded(5.0) else 10.0
                }
                return userRadius
            }

        fun selectLocation(latLng: LatLngInfo) {
            AppConfig.setLatLng(latLng.latitude, latLng.longitude)
            // Every newly picked point replaces the stored bounds with a fresh MapBounds().
            AppConfig.setBounds(MapBounds())
        }
    }

}
