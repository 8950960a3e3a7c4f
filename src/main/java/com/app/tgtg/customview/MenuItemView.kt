/*
 * Reads android:src and android:text once at inflation through a two-entry attribute array, then
 * leaves the row to setTitle and the badge toggle.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding.MenuItemViewBinding

/**
 * One entry of a menu (the side menu, the Me tab): an icon, a title and a badge. The title and
 * icon come from android:text and android:src in the layout, or from [setTitle]; the badge is
 * hidden until [setExpiredPaymentBreadcrumb] shows it.
 */
class MenuItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding: MenuItemViewBinding = MenuItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.menuBadge.visibility = View.GONE
        // Without attributes, as when created in code, the title and icon keep what the inflated
        // layout gives them.
        if (attrs != null) {
            // Indices into the result follow MENU_ITEM_ATTRS: 0 is src and 1 is text.
            val array = context.obtainStyledAttributes(attrs, MENU_ITEM_ATTRS)
            try {
                // Without android:text the layout's title is left untouched.
                array.getText(1)?.let { binding.menuTitle.text = it }
                val icon = array.getResourceId(0, 0)
                // Without android:src, getResourceId returns its default 0 and the icon is taken
                // out of layout.
                if (icon != 0) {
                    binding.menuIcon.setImageResource(icon)
                } else {
                    binding.menuIcon.visibility = View.GONE
                }
            } finally {
                // Recycled in finally, so the TypedArray is released even if setting a view
                // throws.
                array.recycle()
            }
        }
    }

    fun setTitle(title: Int) {
        binding.menuTitle.setText(title)
    }

    /** Shows the badge that tells the user a saved payment method has expired. */
    fun setExpiredPaymentBreadcrumb(expired: Boolean) {
        // Passing false hides the badge again, so it always matches the last call.
        binding.menuBadge.visibility = if (expired) View.VISIBLE else View.GONE
    }

    companion object {
        // Sorted by attribute id, as obtainStyledAttributes requires: src, then text.
        private val MENU_ITEM_ATTRS = intArrayOf(android.R.attr.src, android.R.attr.text)
    }
}
