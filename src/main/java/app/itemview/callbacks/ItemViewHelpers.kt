package app.itemview.callbacks

import android.content.Context
import android.widget.TextView
import com.adyen.checkout.components.ui.Validation
import com.google.android.material.textfield.TextInputLayout
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope

object ItemViewHelpers {

    @JvmStatic
    fun sum(
        selection: Int,
        unit: Int,
        i: Int,
        i2: Int
    ): Int {
        return selection + unit + i + i2
    }

    @JvmStatic
    fun showValidationError(
        validation: Validation.Invalid,
        context: Context,
        layout: TextInputLayout
    ) {
        // validation.reason is used as a string resource id, so getString throws if it names no
        // string resource.
        layout.error = context.getString(validation.reason)
    }

    // Checks the value against the given parameter name before passing the key on
    @JvmStatic
    fun invokeWithCallback(
        number: Number,
        paramName: String,
        value: Any?,
        target: Composer,
        key: Int
    ) {
        number.toInt()
        // Throws with paramName in the message when value is null. This happens before the group
        // starts, so no group is opened on failure.
        Intrinsics.checkNotNullParameter(value, paramName)
        target.startReplaceableGroup(key)
    }

    // Formats the first `count` arguments; `expression` names the result in the null check
    @JvmStatic
    fun setFormattedText(
        args: Array<out Any?>,
        count: Int,
        format: String,
        expression: String,
        view: TextView
    ) {
        // copyOf(count) cuts or pads the arguments with nulls. Three args with count 2 format only
        // the first two, and a negative count throws.
        val s2 = String.format(format, *args.copyOf(count))
        Intrinsics.checkNotNullExpressionValue(s2, expression)
        view.text = (s2)
    }

    @JvmStatic
    suspend fun runWithDefault(
        state: CoroutineScope,
        block: suspend Any?.() -> Unit
    ): Any? {
        // The block runs on Dispatchers.Default with state as its receiver. The caller suspends
        // until it finishes and gets the block's Unit back.
        return kotlinx.coroutines.withContext(Dispatchers.Default) { block(state) }
    }

    @JvmStatic
    fun networkTypeToString(int: Int): String {
        // Codes 1 to 6 map to names. Any other code, including 0, returns the string "null".
        return int.let {
            if (it == 1) {
                return "NOT_REQUIRED"
            } else if (it == 2) {
                return "CONNECTED"
            } else if (it == 3) {
                return "UNMETERED"
            } else if (it == 4) {
                return "NOT_ROAMING"
            } else if (it == 5) {
                return "METERED"
            } else if (it == 6) {
                return "TEMPORARILY_UNMETERED"
            } else {
                return "null"
            }
        }
    }

    @JvmStatic
    fun resultToString(int: Int): String {
        // Codes 1 to 4 map to names. Any other value returns the string "null".
        return int.let {
            if (it == 1) {
                return "OK"
            } else if (it == 2) {
                return "TRANSIENT_ERROR"
            } else if (it == 3) {
                return "FATAL_ERROR"
            } else if (it == 4) {
                return "INVALID_PAYLOAD"
            } else {
                return "null"
            }
        }
    }

}
