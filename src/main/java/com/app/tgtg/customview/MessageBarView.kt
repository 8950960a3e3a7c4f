/*
 * Holds an inflated message bar and changes only its own visibility; show and hide can be called
 * in any order and any number of times.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding.MessageBarViewBinding

/**
 * A bar above the content that shows a message; it starts hidden and is shown or hidden by the
 * screen that owns it.
 */
class MessageBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding: MessageBarViewBinding = MessageBarViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Hidden from construction, so the bar appears only after show.
        visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
