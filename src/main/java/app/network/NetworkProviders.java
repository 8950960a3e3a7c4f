/*
 * Static methods that forward to an app.modules.ActivityNavigator instance. Both UserDataManager
 * providers return its provideJwtTokenGenerator(), and both AnalyticsManager providers return its
 * provideCryptoHelper().
 */
package app.network;

import analytics.AnalyticsManager;
import app.modules.ActivityNavigator;
import app.order.UserDataManager;

/**
 * Static provision methods of the network module, as the injectors call them.
 */
public final class NetworkProviders {
  /**
   * Private, so the class is used only through its static methods.
   */
  private NetworkProviders() {
  }

  public static UserDataManager provideUserDataManager(ActivityNavigator module) {
    return module.provideJwtTokenGenerator();
  }

  public static AnalyticsManager provideEventTrackingManager(ActivityNavigator module) {
    return module.provideCryptoHelper();
  }

  public static AnalyticsManager provideCoreService(ActivityNavigator module) {
    return module.provideCryptoHelper();
  }

  public static UserDataManager provideAccountService(ActivityNavigator module) {
    return module.provideJwtTokenGenerator();
  }
}
