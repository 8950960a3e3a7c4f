/*
 * Row view that inflates the payment option icon layout into itself and shows either a credit card
 * icon loaded from a URL or a drawable resource. The icon view is found once by id and kept in a
 * map.
 */
package app.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.app.tgtg.R
import app.auth.loadCreditCardIcon

@SuppressLint("ViewConstructor")
class PaymentOptionIconView : LinearLayout {
    private val iconViews = LinkedHashMap<Int, View>()

    init {
        // Runs before any secondary constructor body, so setIcon finds the inflated icon.
        inflate(context, R.layout.payment_option_icon_list_item, this)
    }

    constructor(context: FragmentActivity) : super(context)

    constructor(context: FragmentActivity, url: String?) : this(context) {
        setIcon(url)
    }

    constructor(iconRes: Int, context: FragmentActivity) : this(context) {
        setIcon(iconRes)
    }

    val iconView: View?
        get() {
            return iconViews.getOrPut(R.id.icon) { findViewById<View>(R.id.icon) ?: return null }
        }

    private fun setIcon(url: String?) {
        // A null URL leaves the icon unchanged.
        url?.let { loadCreditCardIcon(it, iconView as ImageView) }
    }

    private fun setIcon(iconRes: Int) {
        (iconView as ImageView).setImageResource(iconRes)
    }
}
