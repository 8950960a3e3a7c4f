/*
 * Base activity that wires Hilt injection for the profile activity. The constructor registers a
 * listener that injects once the context is ready. The activity component manager is created
 * lazily, only once, and reused afterward.
 */
package app.profile.clicks;

import androidx.lifecycle.ViewModelProvider;

import app.ui.flow.MarginActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ProfileActivityBase extends MarginActivity implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public ProfileActivityBase() {
        // Registered in the constructor so it is in place before the context-available callback
        // fires.
        addOnContextAvailableListener(new ProfileInjectListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second null check under the lock keeps two racing threads from each creating
                // a manager.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
