/*
 * Binds the sheet's positive button once: the first call flips the shared flag and makes the
 * button run RetryContentAction; later calls find the flag set and do nothing.
 */
package app.ui

import extensions.setOnClickAction
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class PositiveButtonBinder(
    private val owner: RatingBottomSheet,
    private val state: Ref.BooleanRef
) : () -> Unit {
    override fun invoke() {
        if (!state.element) {
            state.element = true
            val button = owner.binding.btnPositive
            button.setOnClickAction { RetryContentAction(owner)() }
        }
    }
}
