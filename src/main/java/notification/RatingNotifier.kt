/*
 * Builds the order rating reminder and posts it later from a main-thread Handler.
 * buildNotification first makes sure the channel exists on Android O and later. It then wraps an
 * OrderActivity intent carrying the order id in a PendingIntent. scheduleNotification works out
 * the remaining delay from the elapsed-realtime clock and posts under a fresh id. Because the
 * channel is created during the build, scheduling a built notification never finds the channel
 * missing.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order

/**
 * Reminds the user to rate an order they have collected: builds the local notification, which
 * opens the order screen, and posts it at a given time on the elapsed-realtime clock. One
 * instance is shared (see [instance]); it keeps the application context only.
 */
class RatingNotifier(context: Context) {

    /**
     * Only the application context is kept, so a notifier held in the companion's instance does
     * not hold on to an activity.
     */
    val context: Context = context.applicationContext

    /** Title and text of the reminder; tapping it opens the order screen for the order. */
    fun buildNotification(title: String, description: String, order: Order): Notification {
        ensureChannel()
        // NEW_TASK is needed because the notification starts the screen from outside an activity.
        // CLEAR_TOP closes any screens above an order screen already in the task.
        val intent = Intent(context, OrderActivity::class.java)
            .putExtra("ORDERID", order.orderId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The order id's hash is the request code, so one order's reminder does not reuse another
        // order's PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras when the same order is
        // built again. FLAG_IMMUTABLE is required from Android 12 on.
        val contentIntent = PendingIntent.getActivity(
            context,
            order.orderId.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // setAutoCancel removes the notification once it is tapped. BigTextStyle lets a long
        // description expand beyond one line.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.gfx_notification_icon)
            .setContentTitle(title)
            .setContentText(description)
            .setStyle(NotificationCompat.BigTextStyle().bigText(description))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
    }

    /**
     * Posts the notification when SystemClock.elapsedRealtime() reaches [triggerAtElapsed]
     * (at once when that time has passed). The reminder lives in this process: it is dropped
     * when the process ends before it fires.
     */
    fun scheduleNotification(notification: Notification, triggerAtElapsed: Long) {
        // Example: a trigger of 10000 with elapsedRealtime at 4000 gives a delay of 6000 ms. A
        // trigger of 3000 gives -1000, which is clamped to 0 and posts at once.
        val delay = (triggerAtElapsed - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
        // Each scheduled reminder takes its own id under the shared tag, so reminders do not
        // replace each other. nextId lives in the companion, so it counts across all instances in
        // the process.
        val id = nextId++
        Handler(Looper.getMainLooper()).postDelayed({
            val manager = NotificationManagerCompat.from(context)
            // Checked when the reminder fires rather than when it is scheduled, since the user may
            // turn notifications off in between.
            if (manager.areNotificationsEnabled()) {
                try {
                    manager.notify(NOTIFICATION_TAG, id, notification)
                } catch (e: SecurityException) {
                    // POST_NOTIFICATIONS was revoked meanwhile; the reminder is dropped.
                }
            }
        }, delay)
    }

    private fun ensureChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Created only when absent. The channel's name and importance are set on the first
            // build, and later calls leave them as they are.
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(
                        CHANNEL_ID,
                        context.getString(R.string.order_rating_notification_channel),
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            }
        }
    }

    companion object {
        private const val CHANNEL_ID = "order_rating"
        private const val NOTIFICATION_TAG = "order_rating"
        /**
         * Starts again at 1 in every new process.
         */
        private var nextId = 1

        /** Created on first use by the order screen and reused afterwards. */
        @JvmStatic
        var instance: RatingNotifier? = null
    }
}
