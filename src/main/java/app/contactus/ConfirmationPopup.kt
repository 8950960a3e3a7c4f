/*
 * Shows a full-width white confirmation popup at the bottom of the activity window. showState
 * inflates the layout and sizes the window. It picks the title, description and button texts from
 * the state number and attaches a state-specific dismiss click handler bound to this popup. It
 * then shows the popup with a right-to-left animation. Each call replaces the content view, so one
 * popup object can show any state.
 */
package app.contactus

import android.app.Activity
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.ui.flow.MarginActivity
import com.app.tgtg.R
import extensions.setOnClick

class ConfirmationPopup(activity: MarginActivity) : PopupWindow() {
    var dismissAction: Runnable? = null
    val activity: Activity = activity

    fun showState(state: Int) {
        val activity = this.activity
        val bgColor = Color.WHITE
        // The layout is inflated with no parent, so its root size attributes are not applied; the
        // popup's own width and height are set below instead.
        setContentView(LayoutInflater.from(activity).inflate(R.layout.msg_sent_confirm_email, null))
        val contentView = PopupContent(getContentView()!!)

        // On API 21 the height is the display height minus the status bar. For example, a 1920 px
        // display with a 72 px bar gives 1848. On other versions the popup fills its parent.
        height = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            val display = activity.windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            val resourceId =
                activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            // If the status_bar_height resource is missing, its id is 0 and nothing is subtracted.
            val statusHeight =
                if (resourceId > 0) activity.resources.getDimensionPixelSize(resourceId) else 0
            size.y - statusHeight
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }

        width = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(bgColor))
        elevation = 20f
        // The popup is not focusable, so key events such as back keep going to the activity rather
        // than to the popup.
        isFocusable = false

        // 0 stands for no state
        if (state == 0) {
            // State 0 is rejected here, after the window is sized but before any text is set or
            // the popup is shown.
            throw NullPointerException()
        }
        // Every nonzero state other than 1, 3 and 4, such as 2, falls to the else branch with the
        // thanks-for-input texts.
        when (state) {
            1 -> {
                contentView.findViewById<TextView>(R.id.title)
                    .setText(R.string.contact_us_email_confirmed_title)
                contentView.findViewById<TextView>(R.id.description)
                    .setText(R.string.contact_us_email_confirmed_description)
                contentView.findViewById<TextView>(R.id.btnPositive)
                    .setText(R.string.contact_us_thanks_for_input_positive_btn)
                contentView.findViewById<TextView>(R.id.btnPositive)
                    .setOnClick(DismissPopupDelayedClick(this))
            }

            3 -> {
                contentView.findViewById<TextView>(R.id.title)
                    .setText(R.string.auto_refund_confirmation_title)
                contentView.findViewById<TextView>(R.id.description)
                    .setText(R.string.auto_refund_confirmation_description)
                contentView.findViewById<TextView>(R.id.btnPositive)
                    .setText(R.string.auto_refund_confirmation_button)
                contentView.findViewById<TextView>(R.id.btnPositive)
                    .setOnClick(DismissPopupCallbackClick(this))
            }

            4 -> {
                contentView.findViewById<TextView>(R.id.title)
                    .setText(R.string.contact_us_cancelled_order_title)
                contentView.findViewById<TextView>(R.id.description)
                    .setText(R.string.contact_us_cancelled_order_message)
                contentView.findViewById<TextView>(R.id.btnPositive)
                    .setText(R.string.contact_us_cancelled_order_btn)
                contentView.findViewById<TextView>(R.id.btnPositive)
                    .setOnClick(DismissPopupRunnableClick(this))
            }

            else -> {
                contentView.findViewById<TextView>(R.id.title)
                    .setText(R.string.contact_us_thanks_for_input_title)
                contentView.findViewById<TextView>(R.id.description)
                    .setText(R.string.contact_us_thanks_for_input_description)
                contentView.findViewById<TextView>(R.id.btnPositive)
                    .setText(R.string.contact_us_thanks_for_input_positive_btn)
                contentView.findViewById<TextView>(R.id.btnPositive)
                    .setOnClick(DismissPopupDelayedLongClick(this))
            }
        }

        // The animation style is set before showAtLocation because a popup's animation style only
        // takes effect the next time it is shown.
        animationStyle = R.style.ContactUsPopupAnimationRightToLeft
        showAtLocation(activity.findViewById<android.view.View>(android.R.id.content), Gravity.BOTTOM, 0, 0)
    }
}

/**
 * The popup's inflated content: its views are looked up by id and must be present in the layout.
 */
private class PopupContent(val view: android.view.View) {
    fun <T : android.view.View> findViewById(id: Int): T = view.findViewById<T>(id)!!
}
