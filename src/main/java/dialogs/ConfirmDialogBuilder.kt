/*
 * Collects string resource ids and flags through its setters and turns them into an AlertDialog in
 * show. show reads the fields at that moment, so every setter must run before it. A resource id of
 * 0 means that part is left out.
 */
package dialogs

import android.app.Activity
import android.content.DialogInterface
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * A confirmation dialog: a title, a message, a positive button with its listener and a negative
 * button that only closes it. With [showCloseButton] the title row gets a close icon.
 */
class ConfirmDialogBuilder(private val activity: Activity) {

    @StringRes
    private var titleRes = 0

    @StringRes
    private var messageRes = 0

    @StringRes
    private var positiveRes = 0

    @StringRes
    private var negativeRes = 0

    private var positiveListener: DialogInterface.OnClickListener? = null

    var isCancelable = true

    var showCloseButton = false

    fun setTitle(@StringRes title: Int) {
        titleRes = title
    }

    fun setMessage(@StringRes message: Int) {
        messageRes = message
    }

    fun setPositiveButton(@StringRes title: Int) {
        positiveRes = title
    }

    fun setPositiveListener(listener: DialogInterface.OnClickListener) {
        positiveListener = listener
    }

    fun setNegativeButton(@StringRes title: Int) {
        negativeRes = title
    }

    fun show(): AlertDialog {
        // isCancelable decides whether back and a tap outside dismiss the dialog; the buttons and
        // the close icon dismiss it either way.
        val builder = AlertDialog.Builder(activity).setCancelable(isCancelable)
        if (messageRes != 0) {
            builder.setMessage(messageRes)
        }
        if (positiveRes != 0) {
            builder.setPositiveButton(positiveRes, positiveListener)
        }
        if (negativeRes != 0) {
            // A null listener still closes the dialog, because AlertDialog dismisses after any
            // button click.
            builder.setNegativeButton(negativeRes, null)
        }
        if (showCloseButton) {
            val row = LinearLayout(activity).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                // 16 dp in pixels, for example 32 at density 2.0; the bottom edge gets no padding.
                val padding = (resources.displayMetrics.density * 16).toInt()
                setPadding(padding, padding, padding, 0)
            }
            val title = TextView(activity)
            if (titleRes != 0) {
                title.setText(titleRes)
            }
            // Width 0 with weight 1 lets the title take all the width the icon leaves, which
            // pushes the icon to the end of the row.
            row.addView(title, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            val close = ImageView(activity).apply {
                setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
                contentDescription = activity.getString(android.R.string.cancel)
            }
            row.addView(close)
            builder.setCustomTitle(row)
            // The dialog is created before it is shown because the icon's listener needs the
            // instance to dismiss it.
            val dialog = builder.create()
            close.setOnClickListener { dialog.dismiss() }
            dialog.show()
            return dialog
        }
        if (titleRes != 0) {
            builder.setTitle(titleRes)
        }
        return builder.show()
    }
}
