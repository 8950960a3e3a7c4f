/*
 * One click listener shared by several screens. The kind value picks a branch, and target and
 * payload are cast to that branch's types, so a wrong pairing throws ClassCastException on click.
 * Kinds 0 and 3 forward to a sold-out module or the contact screen. Kinds 1 and 2 restyle a button
 * before calling a card or nudge. Every other kind opens an order through the order list adapter's
 * callback.
 */
package itemview

import android.view.View
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.response.Item
import app.order.ui.CardFragment
import ej.ProviderValue
import pa.ContactFormItem
import pa.ContactOptionItem
import app.orderlist.viewmodel.OrderListAdapter
import app.discover.AnimationConstants
import androidx.core.content.ContextCompat as ContextColors

class ClickDispatcher(
    private val target: Any,
    private val kind: Int,
    private val payload: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val host = target as SoldOutStateModuleView
                val item = payload as Item
                host.onFavoriteClick?.invoke(item)
            }
            1 -> {
                val btn = target as TextView
                val fragment = payload as CardFragment
                // Turns the button green and disables further clicks before the animation plays
                // and the positive answer is sent.
                btn.background = btn.context.getDrawable(R.drawable.round_corners_button_green)
                btn.setTextColor(ContextColors.getColor(btn.context, R.color.neutral_10))
                btn.isClickable = false
                fragment.playWouldBuyAgainAnimation()
                fragment.postWouldBuyAgain(true)
            }
            2 -> {
                val btn = target as TextView
                val nudge = payload as AnimationConstants
                btn.background = btn.context.getDrawable(R.drawable.round_corners_button_green)
                btn.setTextColor(ContextColors.getColor(btn.context, R.color.neutral_10))
                // Same styling as kind 1, but the choice submitted here is false.
                btn.isClickable = false
                nudge.animateSelection()
                nudge.submitChoice(false)
            }
            3 -> {
                val optionItem = target as ProviderValue
                val activity = payload as ContactUsActivity
                // Routes by runtime type; any other ProviderValue is ignored.
                if (optionItem is ContactOptionItem) {
                    activity.onContactOptionClicked(optionItem)
                } else if (optionItem is ContactFormItem) {
                    activity.onContactFormClicked(optionItem)
                }
            }
            else -> {
                val adapter = target as OrderListAdapter
                val order = payload as Order
                adapter.callback.onOrderClicked(order)
            }
        }
    }
}
