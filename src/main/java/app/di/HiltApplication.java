/*
 * Base application class that owns the singleton dependency component and injects the application
 * into it at startup. The component manager builds an AppComponent through a supplier, using a
 * context module bound to this application and five other modules. onCreate casts that component
 * to MainApplicationInjector to fill MainApplication's fields before the platform's own onCreate
 * runs.
 */
package app.di;

import android.app.Application;

import androidx.compose.ui.platform.h1_2;

import app.api.ApiUtils;
import app.components.ComponentOwner;
import app.modules.ActivityNavigator;
import app.platform.ContextModule;
import app.resources.ViewExtensions;
import app.modules.WorkModule;

import com.app.tgtg.MainApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public abstract class HiltApplication extends Application implements ComponentOwner {
  public final ApplicationComponentManager componentManager =
    new ApplicationComponentManager(new ComponentSupplier() {
      @Override
      public final AppComponent get() {
          // Each module is created here. HiltApplication.this is needed because a plain this
          // inside the anonymous supplier would refer to the supplier, not the application.
          return new AppComponent(
            new ContextModule(HiltApplication.this),
            new ViewExtensions(),
            new ActivityNavigator(),
            new WorkModule(),
            new ApiUtils(),
            new h1_2());
      }
    });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // inject the application only once
    if (!injected) {
      injected = true;
      ((MainApplicationInjector) generatedComponent()).injectMainApplication(
          ((MainApplication) this));
    }
    // Injection runs before super.onCreate(), so the injected fields are already set when that
    // call runs.
    super.onCreate();
  }
  public boolean injected = false;
}
