package app.location.picker;

/**
 * Component for the location picker activity; its single method performs the activity's injection.
 */
public interface LocationPickerComponent {
    void injectLocationPickerActivity();
}
