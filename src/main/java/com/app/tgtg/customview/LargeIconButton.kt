/*
 * Inflates the large_icon_button layout into this LinearLayout through data binding. It then sets
 * the title text and icon from two optional XML attributes, falling back to the store sign-up
 * string and icon when either is missing.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import app.databinding.LargeIconButtonBinding2 as LargeIconButtonBinding

import com.app.tgtg.R

import com.app.tgtg.R.styleable as StyleableAttrs

class LargeIconButton : LinearLayout {
    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet,
        0,
        0
    ) {
        // Because attachToRoot is true, the inflated layout is added here as a child and the
        // binding's views can be used at once.
        val largeIconButtonBinding: LargeIconButtonBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.large_icon_button,
                this,
                true,
                null
            )

        // With no attribute set, the title and icon keep whatever the layout itself defines.
        if (attributeSet != null) {
            val typedArray = context.obtainStyledAttributes(
                attributeSet,
                StyleableAttrs.LargeIconButton,
                0,
                0
            )

            val titleTextId = typedArray.getResourceId(
                1,
                R.string.join_tgtg_as_store
            )

            val resources = resources
            largeIconButtonBinding.title.setText(
                resources.getText(
                    titleTextId
                )
            )

            val iconId = typedArray.getResourceId(
                0,
                R.drawable.system_icon_store_sign_up
            )

            largeIconButtonBinding.icon.setImageResource(
                iconId
            )

            typedArray.recycle()
        }
    }
}
