/*
 * Hilt base for the payment detail activity: it builds the activity component on demand and
 * injects the activity once its context is available. The injection is done by a listener
 * registered in the constructor.
 */
package app.paymentdetail.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.ui.flow.MarginActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltPaymentDetailActivityBase extends MarginActivity implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public HiltPaymentDetailActivityBase() {
        // Registering in the constructor, before any lifecycle callback, lets the listener run
        // when the context first becomes available.
        addOnContextAvailableListener(new PaymentDetailInjectionListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking keeps this to one manager per activity, even when called from
        // several threads.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
