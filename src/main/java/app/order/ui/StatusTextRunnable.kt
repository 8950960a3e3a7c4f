/*
 * Used as an animator callback, it sets the order-state text. UNREDEEMED gets the bold red style
 * and every other state gets bold black; the text is then set and faded to full opacity.
 */
package app.order.ui

import android.animation.Animator
import app.databinding.TextBinding
import androidx.core.util.Consumer
import androidx.core.widget.TextViewCompat
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.OrderState

class StatusTextRunnable(val binding: TextBinding, val state: OrderState, val stateStr: String) : Consumer<Animator> {

    override fun accept(animator: Animator) {
        val appearance = if (state == OrderState.UNREDEEMED) R.style.Body1_Bold_Red else R.style.Body1_Bold_Black
        val textView = binding.stateText
        TextViewCompat.setTextAppearance(textView, appearance)
        textView.text = stateStr
        textView.animate().alpha(1f)
    }
}
