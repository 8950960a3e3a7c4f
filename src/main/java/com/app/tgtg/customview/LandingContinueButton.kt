/*
 * Builds a compound button in code from one XML enum attribute. The constructor turns that
 * attribute through LandingButtonStyle into an icon, a text appearance, a text and a background,
 * and lays them out as a single centred TextView with a left icon inside this LinearLayout. The
 * steps run in a fixed order: read the attribute, load and size the icon, set up the text view,
 * then set the background. Starting any animation also makes the view visible.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView

import com.app.tgtg.customview.LandingButtonStyle

import com.app.tgtg.R

import com.app.tgtg.R.styleable as StyleableAttrs

import androidx.core.content.ContextCompat as ContextDrawables

import androidx.core.widget.TextViewCompat as TextAppearanceHelper

import compat.ContextColors

import app.auth.dpToPx

import com.app.tgtg.customview.LandingButtonStyle as ButtonStyleMapper

class LandingContinueButton : LinearLayout {
    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet,
        0,
        R.style.rounded_button
    ) {
        // This variant is used when the attribute is absent or no attribute set is given, and
        // every later LandingButtonStyle call is keyed by it.
        var styleResId: Int = 1

        if (attributeSet != null) {
            val typedArray = context.obtainStyledAttributes(
                attributeSet,
                StyleableAttrs.LandingContinueButton,
                0,
                0
            )

            // Index 0 is the only attribute read; without it the default variant stays.
            if (typedArray.hasValue(0)) {
                val index =
                    typedArray.getInt(0, 0)

                // Map the XML enum index to one of the button variants
                styleResId =
                    ButtonStyleMapper.values(3)[index]
            }

            typedArray.recycle()
        }

        val drawableRes = LandingButtonStyle.e(styleResId)

        val tint = ContextColors.DrawableLoader.getDrawable(
            context,
            drawableRes
        )

        val size =
            18.dpToPx()

        // setCompoundDrawables draws with the drawable's own bounds, so they are fixed here to an
        // 18 dp square; a drawable with empty bounds would not show.
        tint?.setBounds(
            0,
            0,
            size,
            size
        )

        val textView = TextView(context)

        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        layoutParams.gravity = Gravity.CENTER

        textView.layoutParams = layoutParams
        // The text view takes no clicks or focus, so taps and focus go to this LinearLayout, which
        // carries the button background.
        textView.background = null
        textView.isClickable = false
        textView.isFocusable = false
        textView.minWidth = 0
        textView.minHeight = 0

        TextAppearanceHelper.setTextAppearance(
            textView,
            LandingButtonStyle.d(styleResId)
        )

        textView.setText(LandingButtonStyle.g(styleResId))

        textView.setCompoundDrawables(
            tint,
            null,
            null,
            null
        )

        // This padding is in pixels, not dp, so the gap between icon and text changes with screen
        // density.
        textView.compoundDrawablePadding = 40

        addView(textView)

        val backgroundDrawableRes =
            LandingButtonStyle.c(styleResId)

        // A non-positive id keeps the background from the rounded_button default style.
        if (backgroundDrawableRes > 0) {
            background = ContextDrawables.getDrawable(
                context,
                backgroundDrawableRes
            )
        }
    }

    override fun startAnimation(animation: Animation?) {
        // Setting the view visible first lets an entrance animation run on a view that was hidden
        // or gone.
        visibility = View.VISIBLE

        super.startAnimation(
            animation
        )
    }
}
