/*
 * Base activity that supplies a lazily built Hilt activity component and routes the default
 * ViewModel factory through Hilt. The constructor registers AlviZaInjectListener, which later
 * calls generatedComponent() once to inject; that call creates the ActivityComponentManager on
 * first use under componentLock.
 */
package app.alviza;

import androidx.lifecycle.ViewModelProvider;

import app.ui.flow.MarginActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class AlviZaBaseActivity extends MarginActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a thread skipping the lock still sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by AlviZaInjectListener so that injection runs at most once.
     */
    public boolean injected = false;

    public AlviZaBaseActivity() {
        addOnContextAvailableListener(new AlviZaInjectListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory instead of replacing it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager once, guarded by double-checked locking
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
