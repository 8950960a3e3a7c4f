/*
 * Provides one toggle chip for a daily reminder day. It inflates its item layout into itself. bind
 * fills the label, stores the name, tracking name and selected flag, and styles the chip. A tap
 * does not change the flag; it passes the opposite of the stored flag to the caller's callback, so
 * the caller decides and restyles through applySelectedState.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.app.tgtg.R
import androidx.core.widget.TextViewCompat as TextAppearanceHelper
import app.databinding.LinearLabelBinding
import androidx.core.content.ContextCompat as ContextDrawables

class DailyReminderSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    var binding: LinearLabelBinding
    var daySelected = false
    var name: String = ""
    var trackingName: String = ""

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with attachToParent false so the call returns the item's own root, which the
        // binding needs; addView then attaches it to this layout.
        val view = layoutInflater.inflate(R.layout.daily_reminder_selector_item, this, false)
        addView(view)
        binding = LinearLabelBinding.bind(view)
    }

    fun bind(title: String, name: String, daySelected: Boolean?, trackingName: String, onClick: (Boolean) -> Unit) {
        binding.labelText.text = title
        this.name = name
        binding.labelText.contentDescription = name
        // A null selection counts as unselected.
        this.daySelected = daySelected ?: false
        this.trackingName = trackingName
        applySelectedState(this.daySelected)
        // daySelected is read at tap time, so when it is true the callback gets false; the flag
        // keeps its value unless the caller changes it.
        binding.containerLayout.setOnClickListener {
            onClick(!this.daySelected)
        }
    }

    fun applySelectedState(isSelected: Boolean) {
        if (isSelected) {
            TextAppearanceHelper.setTextAppearance(binding.labelText, R.style.Button_M_White)
            binding.containerLayout.background = ContextDrawables.getDrawable(context, R.drawable.bg_daily_reminder_active_btn)
        } else {
            TextAppearanceHelper.setTextAppearance(binding.labelText, R.style.Button_M_Green)
            binding.containerLayout.background = ContextDrawables.getDrawable(context, R.drawable.bg_daily_reminder_btn)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
