/*
 * Keeps the edit text's background drawable across setError and then clears any colour filter on
 * it.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/**
 * A text input layout whose edit text keeps its own background: the error state colours only the
 * error text, not the field.
 */
class NoChangingBackgroundTextInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextInputLayout(context, attrs) {

    override fun setError(errorText: CharSequence?) {
        // Read before super.setError so the same drawable can be put back afterwards; with no edit
        // text there is nothing to restore.
        val background = editText?.background
        super.setError(errorText)
        background?.let { editText?.background = it }
        editText?.background?.clearColorFilter()
    }
}
