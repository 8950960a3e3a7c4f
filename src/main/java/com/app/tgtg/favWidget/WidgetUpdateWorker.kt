/*
 * Runs on the hourly schedule set by either provider. It reads the "type" input, picks the large
 * or small provider class, and broadcasts ACTION_APPWIDGET_UPDATE with the current widget ids of
 * that class, so the provider's onUpdate redraws them.
 */
package com.app.tgtg.favWidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class WidgetUpdateWorker(val appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        if (inputData.getString("type") == null) {
            // A request without a "type" ends as a failure and sends nothing.
            return Result.failure()
        } else {
            // Any value other than "largeWidget", including "smallWidget", selects the small
            // provider.
            val clazz = if (inputData.getString("type") == "largeWidget") {
                FavouritesLargeWidget::class.java
            } else {
                FavouritesSmallWidget::class.java
            }
            val intent = Intent(/* action = */ AppWidgetManager.ACTION_APPWIDGET_UPDATE,
                /* uri = */ null,
                /* packageContext = */appContext,
                /* cls = */clazz
            )
            // This array is empty when no widget of that class is placed; the broadcast is still
            // sent.
            val ids = AppWidgetManager.getInstance(appContext)
                .getAppWidgetIds(ComponentName(appContext, clazz))
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            appContext.sendBroadcast(intent)

        }
        // Success means only that the broadcast was sent, not that any widget was redrawn.
        return Result.success()
    }
}
