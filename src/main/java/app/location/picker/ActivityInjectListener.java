/*
 * Runs the activity's one-time member injection as soon as its context becomes available, by
 * asking the host's generated component to inject it.
 */
package app.location.picker;

import android.content.Context;


import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjectListener implements OnContextAvailableListener {
    public final GeneratedActivityBase host;

    public ActivityInjectListener(GeneratedActivityBase host) {
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The host's flag makes any repeated context callback a no-op.
        if (!host.injected) {
            host.injected = true;
            LocationPickerComponent component = (LocationPickerComponent) host.generatedComponent();
            component.injectLocationPickerActivity();
        }
    }
}
