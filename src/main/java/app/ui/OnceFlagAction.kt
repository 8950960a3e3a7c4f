/*
 * Runs once per shared flag: the first call sets it and makes the positive button trigger
 * RatingSubmitAction; later calls do nothing.
 */
package app.ui

import extensions.setOnClickAction
import kotlin.jvm.internal.Ref

class OnceFlagAction(private val host: RatingBottomSheet, private val flag: Ref.BooleanRef) : () -> Unit {
    override fun invoke() {
        if (!flag.element) {
            flag.element = true
            host.binding.btnPositive.setOnClickAction { RatingSubmitAction(host)() }
        }
    }
}
