/*
 * Routes list item taps to a location picker or a country picker popup, chosen by an integer kind.
 * For a location tap, it looks up the tapped entry in the picker's results, resets the search UI
 * and hides the keyboard. When the map is ready, it then redraws the radius circle around the
 * entry's center and animates the camera to a zoom that fits that circle. It finishes by clearing
 * the marker, updating the marked-location button and flagging a user selection on the presenter.
 * For a country tap, it passes the country at that position to the popup's listener and dismisses
 * the popup.
 */
package app.location.picker

import android.view.View
import android.widget.AdapterView
import app.auth.hideKeyboard
import app.ui.CountryPickerPopup
import app.map3.LatLng2
import androidx.core.content.ContextCompat as ContextColors
import com.app.tgtg.R

/**
 * Shared item click callback; [kind] selects the behaviour and [target] is the owning
 * location picker view (0) or country picker popup (otherwise).
 */
class ItemClickHandler(
  val kind: Int,
  val target: Any,
) : AdapterView.OnItemClickListener {
  override fun onItemClick(view: AdapterView<*>?, view1: View?, position: Int, id: Long) {
    when (kind) {
      0 -> {
        val pickerView = target as LocationPickerView
        // A null result or list leaves this null, so only the resets and button updates run; an
        // out-of-range position throws.
        val locations = pickerView.locationsResult?.locations?.get(position)
        val presenter = pickerView.viewFragment
        val mapCenter = locations?.mapCenter
        locations?.displayName
        presenter.view.clearSearch()
        presenter.view.setSuggestionsVisible(false)
        presenter.view.setSearchActive(false)
        presenter.view.adapter?.clear()
        hideKeyboard(presenter.view.searchFieldView)
        presenter.view.resetSearchField()
        if (mapCenter != null) {
          val shown = presenter.view
          if (shown.isMapReady) {
            // Replace the previous radius circle with one around the chosen location
            val previousCircle = shown.radiusCircleId
            if (previousCircle != null) {
              shown.mapAdapter.removeCircle(previousCircle)
            }
            // The radius is scaled from kilometres by 1000, so 2.5 becomes 2500; the !! throws if
            // no radius is set.
            val radius = shown.radiusKm!! * 1000
            val circleId = shown.mapAdapter.addCircle(
              LatLng2(mapCenter.latitude, mapCenter.longitude),
              radius,
              ContextColors.getColor(shown.context, android.R.color.transparent),
            )
            // The circle id is stored so the next selection removes this circle first.
            shown.radiusCircleId = circleId
            val zoom = shown.mapAdapter.zoomLevelForCircle(circleId!!)
            shown.mapAdapter.animateCamera(
              LatLng2(mapCenter.latitude, mapCenter.longitude),
              zoom,
              MapZoomCallback(shown),
              MapCancelCallback(shown),
            )
            hideKeyboard(shown.searchFieldView)
            shown.adapter?.clear()
            shown.mapAdapter.setOnCameraIdle(MapIdleCallback(shown))
          }
        }
        // These steps run whether or not the map was ready or a center was found.
        presenter.view.mapAdapter.setMarker(null)
        presenter.view.updateMarkedLocationButton()
        presenter.view.setMarkedLocationBtnClickable(false)
        presenter.view.setTextOnBtnUseMarkedLocation(R.string.location_picker_user_selected_location)
        presenter.userSelectedLocation = true
      }
      else -> {
        val dialog = target as CountryPickerPopup
        dialog.listener?.onCountrySelected(dialog.countries[position])
        // The popup is dismissed even when no listener is set.
        dialog.dismiss()
      }
    }
  }
}
