/*
 * Injects the profile activity's dependencies once, when its context becomes available, through
 * the host's generated component.
 */
package app.profile.clicks;

import android.content.Context;


import androidx.activity.contextaware.OnContextAvailableListener;

public final class ProfileInjectListener implements OnContextAvailableListener {
    public final ProfileActivityBase host;
    public ProfileInjectListener(ProfileActivityBase host) {
        this.host = host;
    }
    @Override
    public final void onContextAvailable(Context context) {
        // The shared flag on the host turns later context callbacks into no-ops.
        if (!host.injected) {
            host.injected = true;
            ProfileComponent component = (ProfileComponent) host.generatedComponent();
            component.injectProfileActivity();
        }
    }
}
