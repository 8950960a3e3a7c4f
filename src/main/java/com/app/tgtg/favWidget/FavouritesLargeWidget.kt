/*
 * Keeps the large favourites widgets up to date. onEnabled schedules an hourly WidgetUpdateWorker
 * under the unique name and tag "largeWidget", and onDisabled cancels that work by tag. Each
 * update broadcast from the worker reaches onUpdate, which loads the favourites data once, off the
 * main thread, and passes it to every widget id. onReceive first lets the base class dispatch the
 * standard widget broadcasts. It then handles three custom actions, and each one logs an analytics
 * reason and calls h1_2.L.
 */
package com.app.tgtg.favWidget

import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import androidx.compose.ui.platform.h1_2
import androidx.compose.ui.platform.h1_2 as m0_2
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
import config.AppConfig
import java.util.concurrent.TimeUnit

class FavouritesLargeWidget : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // The fetch runs in a launched coroutine on Dispatchers.IO, so onUpdate returns before any
        // widget is drawn.
        CoroutineScopeCanceller.scopeOf(Dispatchers.IO).launch {
            try {
                // The data is fetched once and shared by all ids in appWidgetIds. If the fetch
                // throws, no widget in this batch is updated.
                val data = FavouriteWidgetRepository.getFavouriteWidgetInfo(context)

                for (appWidgetId in appWidgetIds) {
                    m0_2.X(
                        context,
                        appWidgetManager,
                        appWidgetId,
                        data,
                    )
                }
            } catch (e: Exception) {
                // An exception from the fetch or from any single widget stops the remaining ids
                // and is only logged.
                Logger2.instance.error(e)
            }
        }
    }

    override fun onDisabled(context: Context) {
        AnalyticsManager.instance.logEvent(AnalyticsEvent.ACTION_WIDGET_DISABLED)
        // Cancels by tag; onEnabled gives the unique work "largeWidget" the same tag.
        WorkManager.getInstance(context).cancelAllWorkByTag("largeWidget")
    }

    override fun onEnabled(context: Context) {
        AnalyticsManager.instance.logEvent(AnalyticsEvent.ACTION_WIDGET_ENABLED)

        // KEEP leaves an already scheduled "largeWidget" job in place, so enabling again does not
        // restart its one-hour period. The "type" input tells WidgetUpdateWorker which provider to
        // broadcast to.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "largeWidget",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<WidgetUpdateWorker>(1, TimeUnit.HOURS)
                .setInputData(Data.Builder().putString("type", "largeWidget").build())
                .addTag("largeWidget")
                .build()
        )
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The base call must come first so that standard broadcasts, such as the worker's
        // ACTION_APPWIDGET_UPDATE, still reach onUpdate, onEnabled and onDisabled.
        super.onReceive(context, intent)
        Logger2.instance.info("Worker recived")

        // A null intent, or any action other than these three, does nothing further here.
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
                // Unlike the Retry branch, this one also marks the favourite widget as refreshed
                // in AppConfig before calling h1_2.L.
                AppConfig.setFavouriteWidgetRefreshed(true)
                h1_2.L(context)
            }

            "ACTION_CUSTOMER_ACCOUNT" -> {
                // Toggles the stored business mode flag
                val isBusinessMode = !AppConfig.settings.getBoolean(
                    "isBusinessMode",
                    UserDataManager.instance.getUserSettings().isBusiness
                )
                // For example, with no stored value and a business user the default is true, so
                // false is stored. The next tap stores true.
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
