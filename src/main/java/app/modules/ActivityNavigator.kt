/*
 * Each provider returns an existing shared value instead of building one: the UserDataManager and
 * AnalyticsManager objects themselves, and AppSettingsManager.instance.
 */
package app.modules

import analytics.AnalyticsManager
import app.order.AppSettingsManager
import app.order.UserDataManager

/**
 * Network module of the singleton component: hands out the process-wide user data manager (which
 * holds the tokens), the app settings store and the event tracking manager.
 */
class ActivityNavigator {
    fun provideJwtTokenGenerator(): UserDataManager = UserDataManager

    fun provideEncryptedSettingsStore(): AppSettingsManager = AppSettingsManager.instance

    fun provideCryptoHelper(): AnalyticsManager = AnalyticsManager
}
