package androidx.compose.ui.platform

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * App helpers that the code reaches under this merged name.
 */
class h1_2 {
    companion object {
        private val WIDGET_PROVIDERS = listOf(
            "com.app.tgtg.favWidget.FavouritesSmallWidget",
            "com.app.tgtg.favWidget.FavouritesLargeWidget",
        )

        /**
         * Asks every placed favourites widget, small and large, to update itself.
         */
        @JvmStatic
        fun L(context: Context?) {
            val appContext = context?.applicationContext ?: return
            val manager = AppWidgetManager.getInstance(appContext) ?: return
            for (provider in WIDGET_PROVIDERS) {
                val component = ComponentName(appContext, provider)
                val ids = manager.getAppWidgetIds(component)
                val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                appContext.sendBroadcast(intent)
            }
        }
    }
}
