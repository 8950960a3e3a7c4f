/*
 * Passes each camera-idle event of the picker's map on to the view's onMapIdle.
 */
package app.location.picker

/** Camera-idle callback of the picker's map: the markers in view are drawn again. */
class MapIdleCallback(private val view: LocationPickerView) : () -> Unit {
    override fun invoke() {
        view.onMapIdle()
    }
}
