/*
 * Each call to showPaymentType clears the row and adds one new icon, so repeated calls never stack
 * icons. It also replaces the row's click listener and makes the row visible. The icon comes from
 * PaymentType.getIconResId.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.checkout.payment.getIconResId
import com.app.tgtg.model.remote.payment.PaymentType

/** The row of the checkout overview that shows the preferred payment method's icon; a tap on it picks the method. */
class PaymentIconsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun showPaymentType(type: PaymentType, listener: View.OnClickListener) {
        removeAllViews()
        addView(ImageView(context).apply { setImageResource(type.getIconResId()) })
        setOnClickListener(listener)
        visibility = VISIBLE
    }
}
