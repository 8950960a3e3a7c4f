/*
 * Builds and refreshes the favourites app widgets. L broadcasts ACTION_APPWIDGET_UPDATE with the
 * placed widget ids to both providers. X turns a FavouriteWidgetInfo into RemoteViews for one
 * large widget, filling its slots through y and its time stamp through B, or it uses the error
 * layout with one action button. q, r, l and openApp give each tap its target: a broadcast back to
 * a provider, or the splash activity started with a deep link.
 */
package androidx.compose.ui.platform

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import app.auth.TimeFormatter
import app.widget.FavouriteWidgetInfo
import app.widget.WidgetImageTarget
import coil.Coil
import coil.request.ImageRequest
import com.app.tgtg.R
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetItem
import deeplink.DeepLinkPayload

/**
 * App helpers that the code reaches under this merged name: the favourites widgets' refresh, the
 * large widget's drawing and the RemoteViews/PendingIntent helpers both widgets use.
 */
class h1_2 {
    companion object {
        /**
         * The class names of the two providers L broadcasts to; they must match the widget
         * classes, because ComponentName resolves them only when used.
         */
        private val WIDGET_PROVIDERS = listOf(
            "com.app.tgtg.favWidget.FavouritesSmallWidget",
            "com.app.tgtg.favWidget.FavouritesLargeWidget",
        )

        /**
         * Asks every placed favourites widget, small and large, to update itself.
         */
        @JvmStatic
        fun L(context: Context?) {
            // A null context, or no AppWidgetManager, ends the refresh with no broadcast;
            // everything after this uses the application context.
            val appContext = context?.applicationContext ?: return
            val manager = AppWidgetManager.getInstance(appContext) ?: return
            for (provider in WIDGET_PROVIDERS) {
                val component = ComponentName(appContext, provider)
                // The ids of this provider's placed widgets; when none are placed the array is
                // empty, and it is still sent.
                val ids = manager.getAppWidgetIds(component)
                // The explicit component makes only this provider receive the update broadcast, as
                // when the system asks it to update.
                val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                appContext.sendBroadcast(intent)
            }
        }

        /**
         * These class names are resolved at run time. The two widget names repeat the entries of
         * WIDGET_PROVIDERS, so a change must be made in both places.
         */
        private const val SPLASH_ACTIVITY = "com.app.tgtg.activities.login.SplashActivity"
        private const val SMALL_WIDGET = "com.app.tgtg.favWidget.FavouritesSmallWidget"
        private const val LARGE_WIDGET = "com.app.tgtg.favWidget.FavouritesLargeWidget"

        /**
         * Draws the large favourites widget [appWidgetId] for [state]: up to three favourites with
         * their store names, or the error view with the action that fits the state. A loading or
         * failed fetch leaves the widget as it is.
         */
        @JvmStatic
        fun X(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, state: FavouriteWidgetInfo?) {
            val views: RemoteViews = when (state) {
                is FavouriteWidgetInfo.Available -> {
                    // Only the Available state draws the large layout; every other state that is
                    // drawn uses the shared error layout through errorViews.
                    val views = RemoteViews(context.packageName, R.layout.favourites_large_widget)
                    // A null list counts as empty, so all three slots are hidden and show their
                    // empty placeholders.
                    val favItems = state.items.orEmpty()
                    // Each row holds one slot's view ids in the order y takes them (cover, logo,
                    // time, day, item, empty), plus the name view at index 6, which y does not
                    // set.
                    val slots = listOf(
                        intArrayOf(R.id.fav_item_1_cover_image, R.id.fav_item_1_Logo, R.id.fav_item_1_pickup_time,
                            R.id.fav_item_1_pickup_day, R.id.fav_item_1, R.id.empty_favourite_1, R.id.fav_item_1_name),
                        intArrayOf(R.id.fav_item_2_cover_image, R.id.fav_item_2_Logo, R.id.fav_item_2_pickup_time,
                            R.id.fav_item_2_pickup_day, R.id.fav_item_2, R.id.empty_favourite_2, R.id.fav_item_2_name),
                        intArrayOf(R.id.fav_item_3_cover_image, R.id.fav_item_3_Logo, R.id.fav_item_3_pickup_time,
                            R.id.fav_item_3_pickup_day, R.id.fav_item_3, R.id.empty_favourite_3, R.id.fav_item_3_name),
                    )
                    // The slot index picks the favourite. With two favourites, getOrNull(2) is
                    // null, so the third slot is hidden and empty_favourite_3 is shown; a fourth
                    // favourite or later is never drawn.
                    slots.forEachIndexed { index, ids ->
                        val item = favItems.getOrNull(index)
                        y(context, views, item, ids[0], ids[1], ids[2], ids[3], ids[4], ids[5])
                        views.setTextViewText(ids[6], item?.displayName.orEmpty())
                    }
                    B(context, views, R.id.large_widget_last_updated, state.currentTime)
                    // The refresh icon broadcasts ACTION_CONTENT_REFRESH to the large provider.
                    // Because q hashes provider and action together, this PendingIntent is not
                    // shared with the small widget's refresh.
                    views.setOnClickPendingIntent(
                        R.id.icon_refresh_large_widget, q(context, "ACTION_CONTENT_REFRESH", LARGE_WIDGET)
                    )
                    views.setOnClickPendingIntent(R.id.large_widget, r(context))
                    views
                }
                is FavouriteWidgetInfo.Unavailable -> errorViews(
                    context, R.string.fav_widget_nothing_available, R.string.fav_widget_nothing_available_btn, l(context)
                )
                is FavouriteWidgetInfo.NoFavourites -> errorViews(
                    context, R.string.fav_widget_no_favourites, R.string.fav_widget_no_favourites_btn, r(context)
                )
                is FavouriteWidgetInfo.NoUser -> errorViews(
                    context, R.string.fav_widget_no_user, R.string.fav_widget_no_user_btn, l(context)
                )
                is FavouriteWidgetInfo.NoInternet -> errorViews(
                    context, R.string.fav_widget_no_internet, R.string.fav_widget_no_internet_btn,
                    q(context, "ACTION_REFRESH", LARGE_WIDGET)
                )
                is FavouriteWidgetInfo.MyStoreUser -> errorViews(
                    context, R.string.fav_widget_mystore_user, R.string.fav_widget_mystore_user_btn,
                    q(context, "ACTION_CUSTOMER_ACCOUNT", LARGE_WIDGET)
                )
                // Returning here skips updateAppWidget, so nothing is pushed for these states.
                FavouriteWidgetInfo.Loading, FavouriteWidgetInfo.Failure, null -> return
            }
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }

        /**
         * Fills the error layout with one description, one button label and the PendingIntent that
         * a tap on the button sends.
         */
        private fun errorViews(context: Context, descriptionRes: Int, actionRes: Int, action: PendingIntent): RemoteViews {
            val views = RemoteViews(context.packageName, R.layout.favourites_widget_error_view)
            views.setTextViewText(R.id.errorDescription, context.getString(descriptionRes))
            views.setTextViewText(R.id.errorBtnAction, context.getString(actionRes))
            views.setOnClickPendingIntent(R.id.errorBtnAction, action)
            return views
        }

        /**
         * Fills one favourite slot of a widget: its pickup day and time, whether food is left (the
         * cover), its store logo (loaded into the widget when it arrives) and a tap that opens the
         * item. Without an item the slot is hidden and its empty placeholder, if it has one, shown.
         */
        @JvmStatic
        fun y(
            context: Context,
            views: RemoteViews,
            item: FavouriteWidgetItem?,
            coverImageId: Int,
            logoId: Int,
            pickupTimeId: Int,
            pickupDayId: Int,
            itemId: Int,
            emptyId: Int?
        ) {
            // Without an item, only visibility changes; the hidden slot's texts, images and tap
            // are left unset.
            if (item == null) {
                views.setViewVisibility(itemId, View.GONE)
                if (emptyId != null) views.setViewVisibility(emptyId, View.VISIBLE)
                return
            }
            views.setViewVisibility(itemId, View.VISIBLE)
            if (emptyId != null) views.setViewVisibility(emptyId, View.GONE)

            val interval = item.pickupInterval
            // With no interval, or a start that TimeFormatter counts as unset, the day and time
            // are left blank.
            if (interval == null || TimeFormatter.isUnset(interval.intervalStart)) {
                views.setTextViewText(pickupDayId, "")
                views.setTextViewText(pickupTimeId, "")
            } else {
                // Today and tomorrow get the fixed labels; any other start is written as a day by
                // TimeFormatter.formatDay.
                val day = when {
                    TimeFormatter.isToday(interval.intervalStart) ->
                        context.getString(R.string.generic_collection_time_label_today)
                    TimeFormatter.isTomorrow(interval.intervalStart) ->
                        context.getString(R.string.generic_collection_time_label_tomorrow)
                    else -> TimeFormatter.formatDay(context, interval.intervalStart)
                }
                views.setTextViewText(pickupDayId, day)
                views.setTextViewText(pickupTimeId, TimeFormatter.formatPickupInterval(context, interval))
            }
            // The cover shows only stock: itemsAvailable of 1 or more gives the available cover,
            // and 0 or less the sold-out one.
            views.setImageViewResource(
                coverImageId,
                if (item.itemsAvailable > 0) R.drawable.fav_widget_cover_available else R.drawable.fav_widget_cover_sold_out
            )

            // The placeholder is set first; the store logo replaces it only if the image request
            // delivers.
            views.setImageViewResource(logoId, R.drawable.fav_widget_logo_placeholder)
            val logoUrl = item.logoUrl
            if (!logoUrl.isNullOrEmpty()) {
                // The image target needs the provider that owns these views, told apart by layout
                // id: the large layout maps to LARGE_WIDGET, and any other layout to SMALL_WIDGET.
                val provider = if (views.layoutId == R.layout.favourites_large_widget) LARGE_WIDGET else SMALL_WIDGET
                val request = ImageRequest.Builder(context)
                    .data(logoUrl)
                    .target(WidgetImageTarget(context, ComponentName(context, provider), views, logoId))
                    .build()
                // Coil's enqueue is asynchronous, so y returns before the logo arrives.
                Coil.imageLoader(context).enqueue(request)
            }

            val itemIdValue = item.itemId
            // An item without an id opens the favourites tab. With an id, the request code hashes
            // "item" plus the id, so each favourite gets its own PendingIntent.
            views.setOnClickPendingIntent(
                itemId,
                if (itemIdValue.isNullOrEmpty()) r(context) else openApp(context, "item", itemIdValue)
            )
        }

        /** Shows when the widget's data was fetched: the server's time, or now when it sent none. */
        @JvmStatic
        fun B(context: Context, views: RemoteViews, viewId: Int, currentTime: String?) {
            // When TimeFormatter counts currentTime as unset, the device clock at this moment is
            // shown instead.
            val time = if (TimeFormatter.isUnset(currentTime)) {
                TimeFormatter.formatTime(java.util.Calendar.getInstance())
            } else {
                TimeFormatter.formatTimeWithContext(context, currentTime)
            }
            views.setTextViewText(viewId, context.getString(R.string.fav_widget_last_updated, time))
        }

        /** Sends [action] to the small widget, as its refresh icon does. */
        @JvmStatic
        fun p(context: Context, action: String): PendingIntent = q(context, action)

        /** Sends [action] to the widget [provider] (the small one unless named), whose onReceive handles it. */
        @JvmStatic
        fun q(context: Context, action: String, provider: String = SMALL_WIDGET): PendingIntent {
            val intent = Intent(action).setComponent(ComponentName(context, provider))
            // The request code hashes provider plus action, so each pair gets its own
            // PendingIntent. FLAG_UPDATE_CURRENT refreshes an existing one, and FLAG_IMMUTABLE
            // stops senders from changing its intent.
            return PendingIntent.getBroadcast(
                context,
                (provider + action).hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        /** Opens the app on the favourites tab. */
        @JvmStatic
        fun r(context: Context): PendingIntent = openApp(context, "storesfavorites", "")

        /** Opens the app on its home screen (the login screen when no one is logged in). */
        @JvmStatic
        fun l(context: Context): PendingIntent = openApp(context, "home", "")

        /** Starts the app through its splash screen with a deep link to [link], marked as coming from the widget. */
        private fun openApp(context: Context, link: String, id: String): PendingIntent {
            // NEW_TASK is needed to start an activity from outside an activity, as a widget tap
            // does; CLEAR_TOP removes any screens above a splash screen already in the task.
            val intent = Intent().setClassName(context, SPLASH_ACTIVITY)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("DeepLinkPayload", DeepLinkPayload(link = link, orderId = id, options = "widget"))
            // The request code hashes link plus id. r hashes "storesfavorites" alone and l hashes
            // "home" alone, so the two taps keep separate PendingIntents.
            return PendingIntent.getActivity(
                context,
                (link + id).hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }
}
