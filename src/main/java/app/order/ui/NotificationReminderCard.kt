/*
 * Shows an order-screen card that either confirms push notifications are on or asks the user to
 * turn them on. The init block reads the system notification state once, inflates the card layout
 * into this view and passes that state to setupView, which picks the icon, texts and button
 * visibility. When notifications are off, the button opens a confirm popup whose positive action
 * runs OpenNotificationSettingsAction, and an analytics event is logged.
 */
package app.order.ui

import android.app.Activity
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import app.ui.ConfirmPopupBuilder
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import extensions.setClickListener
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

class NotificationReminderCard(
    context: OrderActivity
) : OrderSectionView(context) {

    init {
        // Read only at construction, so the card shows the state from that moment unless setupView
        // is called again with a fresh value.
        val areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()

        inflate(context, R.layout.order_collection_reminder_card, this)
        // RecyclerView.LayoutParams let the card sit in a RecyclerView list at full width, with
        // its height fitting the content.
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        // Must come after inflate, because the child getters below look up views in the inflated
        // layout.
        setupView(areNotificationsEnabled)
    }

    /**
     * Only stores the order; nothing the card shows depends on it.
     */
    override fun bindOrder(order: Order) {
        this.order = order
    }

    // Child views of order_collection_reminder_card, looked up in the inflated card.
    private val image: ImageView get() = findViewById(R.id.image)!!
    /**
     * Each getter runs findViewById on every access, and !! throws if the layout lacks the id.
     */
    private val title: TextView get() = findViewById(R.id.title)!!
    private val description: TextView get() = findViewById(R.id.description)!!
    private val btnPositive: Button get() = findViewById(R.id.btnPositive)!!

    fun setupView(
        areNotificationsEnabled: Boolean
    ) {
        if (areNotificationsEnabled) {
            image.setImageResource(R.drawable.gfx_notification_icon)
            title.setText(R.string.order_card_push_enabled_title)
            description.setText(R.string.order_card_push_enabled_description)

            btnPositive.visibility = View.GONE
        } else {
            image.setImageResource(R.drawable.gfx_bell_icon)
            title.setText(R.string.order_card_push_disabled_title)
            description.setText(R.string.order_card_push_disabled_description)

            btnPositive.visibility = View.VISIBLE

            // The listener is set only in the disabled branch; a later call with true hides the
            // button but leaves this listener attached.
            btnPositive.setClickListener {
                // The cast throws ClassCastException if this view's context is not an Activity.
                val context = context as Activity
                ConfirmPopupBuilder(context).apply {
                    setTitle(R.string.order_card_push_alert_title)
                    setDescription(R.string.order_card_push_alert_description)
                    setPositiveText(R.string.order_card_push_alert_positive_btn)
                    setPositiveAction(OpenNotificationSettingsAction(this@NotificationReminderCard))
                    setNegativeText(R.string.order_card_push_alert_negative_btn)
                    negativeAllCaps = false
                }.show()

                // Logged each time the popup is shown, apart from the event the positive action
                // logs when settings open.
                AnalyticsManager.logEvent(AnalyticsEvent.SCREEN_ORDER_NOTIFICATION_ALERT)
            }
        }
    }
}
