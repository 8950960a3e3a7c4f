/*
 * Injects the host activity on its first context-available callback, by casting its generated
 * component to OptInComponent and calling inject().
 */
package app.optin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.tgtg.activities.login.optin.OptInActivity;

public final class OptInInjectListener implements OnContextAvailableListener {
    public final OptInBaseActivity host;

    public OptInInjectListener(OptInBaseActivity optInActivity) {
        this.host = optInActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        OptInBaseActivity optInActivity = this.host;
        if (optInActivity.injected) {
            return;
        }
        // Marking before injecting makes later callbacks return at the check above.
        optInActivity.injected = true;
        OptInComponent component = (OptInComponent) optInActivity.generatedComponent();
        // The host must be an OptInActivity; any other subclass fails here with ClassCastException
        // before inject runs.
        OptInActivity optInActivity2 = (OptInActivity) optInActivity;
        component.inject();
    }
}
