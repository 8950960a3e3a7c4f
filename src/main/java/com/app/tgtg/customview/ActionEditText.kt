/*
 * Edit text that keeps the keyboard's action key: after the base class fills EditorInfo, the
 * no-enter-action flag is cleared.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText

class ActionEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    override fun onCreateInputConnection(
        outAttrs: EditorInfo
    ): InputConnection? {
        // The base call comes first so that the options it sets exist before the flag is removed.
        val conn = super.onCreateInputConnection(outAttrs)

        // Remove the no enter flag
        outAttrs.imeOptions = outAttrs.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION.inv()
        return conn
    }
}
