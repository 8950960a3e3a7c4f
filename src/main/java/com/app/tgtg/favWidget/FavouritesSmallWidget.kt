/*
 * Runs the same lifecycle as the large provider, but for small widgets. onEnabled schedules an
 * hourly WidgetUpdateWorker tagged "smallWidget", and onDisabled cancels it by that tag. The
 * worker's update broadcast arrives at onUpdate, which fetches the favourites once on
 * Dispatchers.IO and draws each id through WidgetHelper.updateWidget. onReceive passes standard
 * broadcasts to the base class and then handles the retry, content-refresh and account-toggle
 * actions.
 */
package com.app.tgtg.favWidget

import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import androidx.compose.ui.platform.h1_2
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.order.UserDataManager
import app.widget.FavouriteWidgetRepository
import concurrency.CoroutineScopeCanceller
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import widget.WidgetHelper
import config.AppConfig
import java.util.concurrent.TimeUnit

class FavouritesSmallWidget : AppWidgetProvider() {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // onUpdate returns at once; the drawing happens later in the coroutine.
        CoroutineScopeCanceller.scopeOf(Dispatchers.IO).launch {
            try {
                // One fetch serves every id. A failure here skips all of them and goes to the
                // catch below.
                val data = FavouriteWidgetRepository.getFavouriteWidgetInfo(context)

                for (appWidgetId in appWidgetIds) {
                    WidgetHelper.updateWidget(context, appWidgetManager, appWidgetId, data)
                }
            } catch (e: Exception) {
                // Errors are logged and not rethrown, so a failing id leaves the later ids in this
                // batch undrawn.
                Logger2.instance.error(e)
            }
        }
    }

    override fun onDisabled(context: Context) {
        AnalyticsManager.instance.logEvent(AnalyticsEvent.ACTION_WIDGET_DISABLED)
        // Matches by tag; the request in onEnabled carries the tag "smallWidget".
        WorkManager.getInstance(context).cancelAllWorkByTag("smallWidget")
    }

    override fun onEnabled(context: Context) {
        AnalyticsManager.instance.logEvent(AnalyticsEvent.ACTION_WIDGET_ENABLED)

        // The unique name and the tag are both "smallWidget", so this job never collides with the
        // large widget's job. KEEP makes a repeated onEnabled a no-op while the job exists.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "smallWidget",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<WidgetUpdateWorker>(1, TimeUnit.HOURS)
                .setInputData(Data.Builder().putString("type", "smallWidget").build())
                .addTag("smallWidget")
                .build()
        )
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // This must run before the custom actions so that update, enable and disable broadcasts
        // keep reaching their callbacks.
        super.onReceive(context, intent)
        when (intent?.action) {
            "ACTION_REFRESH" -> {
                AnalyticsManager.instance.logEventWithParam(
                    AnalyticsEvent.ACTION_REFRESH_WIDGET,
                    "Reason", "Retry"
                )
                h1_2.L(context)
            }

            "ACTION_CONTENT_REFRESH" -> {
                AnalyticsManager.instance.logEventWithParam(
                    AnalyticsEvent.ACTION_REFRESH_WIDGET,
                    "Reason", "Update"
                )
                // Only the Update reason sets this AppConfig flag; Retry goes straight to h1_2.L.
                AppConfig.setFavouriteWidgetRefreshed(true)
                h1_2.L(context)
            }

            "ACTION_CUSTOMER_ACCOUNT" -> {
                // Toggles the stored business mode flag
                val isBusinessMode = !AppConfig.settings.getBoolean(
                    "isBusinessMode",
                    UserDataManager.instance.getUserSettings().isBusiness
                )
                // The default comes from the user settings only until a value is stored. After
                // that, each tap flips whatever value is saved.
                AppConfig.putBoolean(AppConfig.settings, "isBusinessMode", isBusinessMode)
                AnalyticsManager.instance.logEventWithParam(
                    AnalyticsEvent.ACTION_REFRESH_WIDGET,
                    "Reason", "Customer_Account"
                )
                h1_2.L(context)
            }
        }
    }
}
