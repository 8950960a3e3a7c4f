/*
 * A compound button that inflates an icon-and-text layout into itself, fills it once from XML
 * attributes, and then switches between selected and unselected looks. The init block builds the
 * binding and reads the attributes. After that, updateSelectedStyle can be called any number of
 * times to swap the text colour, icon tint, background tint and elevation together.
 */
package com.app.tgtg.activities.filter

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat as ContextColors
import com.app.tgtg.R
import app.databinding.LinearImageTextBinding
import androidx.core.widget.ImageViewCompat
import androidx.core.view.ViewCompat as ViewTintHelper
import com.app.tgtg.R.styleable as StyleableAttrs

class FilterSelectorButtonView(
    context: Context, attrs: AttributeSet?,
) :
    LinearLayout(
        context, attrs, 0
    ) {

    lateinit var binding: LinearImageTextBinding

    init {
        // The layout is inflated with attachToRoot false and then added by hand, so this view
        // holds one child LinearLayout, which the binding wraps.
        val root = LayoutInflater.from(context).inflate(R.layout.filters_button_item, this, false)
        addView(root)
        // The !! calls throw if the layout has no imageView or textView id.
        binding = LinearImageTextBinding(root as LinearLayout, root.findViewById<android.widget.ImageView>(R.id.imageView)!!, root.findViewById<android.widget.TextView>(R.id.textView)!!)

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.FilterSelectorButton, 0, 0)
            // Index 0 holds the icon resource, and -1 means the attribute was not set, which hides
            // the image instead of leaving an empty slot.
            val icon = typedArray.getResourceId(0, -1)
            if (icon == -1) {
                binding.imageView.visibility = View.GONE
            } else {
                binding.imageView.setImageResource(icon)
            }

            binding.textView.text = typedArray.getString(1)
            // A TypedArray must be recycled after use and must not be read afterwards.
            typedArray.recycle()
        }
    }

    fun updateSelectedStyle(selected: Boolean) {
        // Selected and unselected swap the same two colours: selected gives neutral_10 text and
        // icon on a primary_30 background, and unselected gives the reverse.
        binding.textView.setTextColor(ContextColors.getColor(context, if (selected) R.color.neutral_10 else R.color.primary_30))
        ImageViewCompat.setImageTintList(binding.imageView,
            ColorStateList.valueOf(ContextColors.getColor(context, if (selected) R.color.neutral_10 else R.color.primary_30)))
        ViewTintHelper.setBackgroundTintList(binding.rootLayout,
            ColorStateList.valueOf(ContextColors.getColor(context, if (selected) R.color.primary_30 else R.color.neutral_10)))
        // Elevation is in pixels, so an unselected button is raised by 10 and a selected one lies
        // flat.
        ViewTintHelper.setElevation(binding.rootLayout, if (selected) 0f else 10f)
    }
}
