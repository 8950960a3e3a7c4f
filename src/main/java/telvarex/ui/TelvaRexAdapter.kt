/*
 * Binds MonthlyTelvaRex entries to MagicBagSummaryBinding rows, one row per month. Each row shows
 * the month, the bag count and three amounts. Months with zero bags get inactive icons and grey
 * text, and all other months get active icons and green text. Each row also has move up and move
 * down buttons, whose listeners pass the bound position to the ItemMoveCallback given to the
 * constructor. The first row hides its up button and the last row hides its down button.
 */
package telvarex.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.q_2
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.auth.TimeFormatter
import app.databinding.MagicBagSummaryBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.MonthlyTelvaRex

internal class TelvaRexAdapter(internal val itemClickCallback: ItemMoveCallback) :
    RecyclerView.Adapter<TelvaRexAdapter.TelvaRexViewHolder>() {

    /**
     * The caller replaces this list as a whole and must then notify the adapter. It starts empty,
     * so getItemCount returns 0 until data arrives.
     */
    internal var items: List<MonthlyTelvaRex> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: TelvaRexViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.monthText.text = TimeFormatter.formatMonthYear(item.month, item.year)
        binding.magicBagCountText.text = item.magicBagCount.toString()
        binding.originalPriceText.text = q_2.N(item.originalPrice, 1)
        binding.moneySpentText.text = q_2.N(item.moneySpent, 1)
        binding.telvaRexText.text = q_2.N(item.telvaRex, 1)
        val count = item.magicBagCount
        val paid = binding.paidIcon
        val value = binding.valueIcon
        val bags = binding.magicBagIcon

        // Months without any bags are shown greyed out
        if (count == 0) {
            bags.setImageResource(R.drawable.gfx_money_saved_magic_bag_inactive)
            TextViewCompat.setTextAppearance(binding.magicBagCountText, R.style.Heading5_Gray)

            value.setImageResource(R.drawable.gfx_money_saved_value_inactive)
            TextViewCompat.setTextAppearance(binding.originalPriceText, R.style.Heading5_Gray)

            paid.setImageResource(R.drawable.gfx_money_saved_paid_inactive)
            TextViewCompat.setTextAppearance(binding.moneySpentText, R.style.Heading5_Gray)
            TextViewCompat.setTextAppearance(binding.telvaRexText, R.style.Heading5_Gray)

        } else {
            // Any nonzero count takes the active style, including a negative one.
            bags.setImageResource(R.drawable.gfx_money_saved_magic_bag_active)
            TextViewCompat.setTextAppearance(binding.magicBagCountText, R.style.Heading5_Green)
            value.setImageResource(R.drawable.gfx_money_saved_value_active)
            TextViewCompat.setTextAppearance(binding.originalPriceText, R.style.Heading5_Green)
            paid.setImageResource(R.drawable.gfx_money_saved_paid_active)
            TextViewCompat.setTextAppearance(binding.moneySpentText, R.style.Heading5_Green)
            TextViewCompat.setTextAppearance(binding.telvaRexText, R.style.Heading5_Green)
        }

        // With one item, position 0 is both first and last, so both buttons are hidden. With three
        // items, position 2 hides only the down button.
        binding.moveDownButton.visibility = if (position == items.size - 1) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.moveUpButton.visibility = if (position == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The listeners are created again on every bind because a reused row holder receives a new
        // position.
        binding.moveUpButton.setOnClickListener(MoveUpClickListener(this, position))
        binding.moveDownButton.setOnClickListener(MoveDownClickListener(this, position))
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): TelvaRexViewHolder {
        val inflater = LayoutInflater.from(group.context)
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = MagicBagSummaryBinding.inflate(inflater, group, false) as MagicBagSummaryBinding
        return TelvaRexViewHolder(binding)
    }

    /**
     * Holds the row binding so that onBindViewHolder can reach the row's views directly.
     */
    inner class TelvaRexViewHolder(
        internal val binding: MagicBagSummaryBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
