/*
 * View pairing a label with an amount: it inflates checkout_price_part_view into itself and gives
 * both texts the same style, which is chosen once at construction.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat as TextAppearanceHelper
import com.app.tgtg.R

/**
 * Only this code constructor exists, so the view cannot be inflated from XML layouts, which is
 * what the lint suppression covers.
 */
@SuppressLint("ViewConstructor")
class CheckoutPricePartView(
        context: Context,
        label: String,
        amount: String,
        isBold: Boolean = false
) : LinearLayout(context, null, 0) {

    init {
        inflate(context, R.layout.checkout_price_part_view, this)
        val style = if (isBold) R.style.Body1_Black else R.style.Body2_Gray
        val tvLabel: TextView = this.findViewById(R.id.tvLabel)!!
        TextAppearanceHelper.setTextAppearance(tvLabel, style)
        tvLabel.text = label

        val tvAmount: TextView = this.findViewById(R.id.tvAmount)!!
        TextAppearanceHelper.setTextAppearance(tvAmount, style)
        tvAmount.text = amount
    }
}
