/*
 * A View consumer whose branch is picked by i at construction; controller and x are cast to
 * whatever that branch expects, and the accepted view is ignored.
 */
package app.order.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.PopupWindow
import app.databinding.AnimatedImageBinding
import app.ui.ConfirmPopupBuilder
import androidx.core.util.Consumer

class ActionConsumer(@JvmField val controller: Any?, @JvmField val i: Int, @JvmField val x: Any?) : Consumer<View> {

    override fun accept(value: View) {
        when (i) {
            0 -> {
                val image = (controller as AnimatedImageBinding).imStatus
                image.setImageDrawable(x as Drawable)
                image.animate().alpha(1.0f)
            }
            else -> {
                (controller as ConfirmPopupBuilder).negativeAction?.invoke()
                (x as PopupWindow).dismiss()
            }
        }
    }
}
