/*
 * A LinearLayout row that inflates the filters radio button item, hides its icon, shows a title
 * string and styles itself as checked or unchecked. The binding is created while the object is
 * built, before the init block runs, so the initial bindState call can use it. Callers use
 * bindState again to restyle the row when its selection changes.
 */
package app.filters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import app.databinding.RadioItemBinding
import com.app.tgtg.R
import dagger.hilt.android.internal.managers.ViewComponentManager
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat

class FilterOptionView(
    context: ViewComponentManager.FragmentContextWrapper,
    @StringRes title: Int,
    defaultChecked: Boolean
) : LinearLayout(context, null, 0) {

    /**
     * The item is inflated with attachToRoot false and then added to this layout explicitly.
     */
    val binding: RadioItemBinding = LayoutInflater.from(context).inflate(R.layout.filters_radio_button_item, this, false).let {
        addView(it)

        RadioItemBinding.bind(it).also {
            // The icon is hidden at creation, although bindState still tints it.
            it.iconView.visibility = View.GONE
            it.textView.text = resources.getText(title)
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so binding is set
     * before this block runs.
     */
    init {
        bindState(defaultChecked)
    }

    /**
     * Sets the radio check, text style and both tints together, so all of them match checked: bold
     * green text and a primary_30 tint when checked, and gray text and a neutral_40 tint
     * otherwise.
     */
    fun bindState(checked: Boolean) {
        val radioButton = binding.radioButton
        val imageView = binding.iconView
        val textView = binding.textView

        radioButton.isChecked = checked
        TextViewCompat.setTextAppearance(textView, if (checked) R.style.Body1_Bold_Green else R.style.Body1_Gray)

        radioButton.buttonTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                if (checked) R.color.primary_30
                else R.color.neutral_40
            )
        )

        ImageViewCompat.setImageTintList(
            imageView,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    if (checked) R.color.primary_30
                    else R.color.neutral_40
                )
            )
        )
    }
}
