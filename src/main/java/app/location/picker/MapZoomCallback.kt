/*
 * Tells the picker view that its camera animation finished at the target, by passing true.
 */
package app.location.picker

/** Camera animation callback: the picker's map reached the chosen place. */
class MapZoomCallback(private val view: LocationPickerView) : () -> Unit {
    override fun invoke() {
        view.onCameraAnimationEnded(true)
    }
}
