package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.MenuItemViewBinding

/**
 * One entry of the side menu: an icon, a title and a badge.
 */
class MenuItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding: MenuItemViewBinding = MenuItemViewBinding.inflate(LayoutInflater.from(context), this, true)
}
