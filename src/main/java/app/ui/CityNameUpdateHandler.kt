/*
 * Forwards each updated city name to the given DiscoverLocationView so its location label shows
 * the new name.
 */
package app.ui

import com.app.tgtg.customview.DiscoverLocationView

class CityNameUpdateHandler(private val view: DiscoverLocationView) : (String) -> Unit {
    override fun invoke(updatedCityName: String) {
        view.updateLocationLabel(updatedCityName)
    }
}
