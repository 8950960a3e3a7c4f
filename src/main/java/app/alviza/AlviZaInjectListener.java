/*
 * Injects the host activity the first time a context becomes available, by fetching its generated
 * component and calling inject().
 */
package app.alviza;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;


public final class AlviZaInjectListener implements OnContextAvailableListener {
    public final AlviZaBaseActivity host;

    public AlviZaInjectListener(AlviZaBaseActivity alviZaActivity) {
        this.host = alviZaActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        AlviZaBaseActivity alviZaActivity = this.host;
        if (alviZaActivity.injected) {
            return;
        }
        // The flag is set first, so any later callback returns at the check above.
        alviZaActivity.injected = true;
        AlviZaComponent component = (AlviZaComponent) alviZaActivity.generatedComponent();
        component.inject();
    }
}
