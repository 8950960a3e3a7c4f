/*
 * Both static methods return whatever the given module's provideEncryptedSettingsStore returns.
 * The private constructor means the class is never instantiated.
 */
package app.settings;

import app.modules.ActivityNavigator;
import app.order.AppSettingsManager;

/**
 * Static provision method of the app settings binding, as the injectors call it.
 */
public final class SettingsProviders {
  private SettingsProviders() {
  }

  public static AppSettingsManager provideAppSettingsManager(ActivityNavigator module) {
    return module.provideEncryptedSettingsStore();
  }

  public static AppSettingsManager provideEditDataService(ActivityNavigator module) {
    return module.provideEncryptedSettingsStore();
  }
}
