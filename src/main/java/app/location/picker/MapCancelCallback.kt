/*
 * Tells the picker view that its camera animation ended without arriving, by passing false.
 */
package app.location.picker

/** Camera animation callback: the move of the picker's map was cut short. */
class MapCancelCallback(private val view: LocationPickerView) : () -> Unit {
    override fun invoke() {
        view.onCameraAnimationEnded(false)
    }
}
