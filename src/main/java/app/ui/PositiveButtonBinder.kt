package app.ui

import id.setOnProcessStart
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class PositiveButtonBinder(
    private val owner: RatingBottomSheet,
    private val state: Ref.BooleanRef
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Runs only on the first call, so the positive button is wired once however many star clicks
     * follow.
     */
    override fun invoke() {
        if (!state.element) {
            state.element = true
            val button = owner.binding.btnPositive
            setOnProcessStart(button, RetryContentAction(owner))
        }
    }
}
