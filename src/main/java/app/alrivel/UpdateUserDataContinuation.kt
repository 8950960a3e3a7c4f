/*
 * Keeps the paused state of AlriVelViewModel.updateUserData between suspensions, holding the view
 * model reference, the last resumed value and the step label. When resumed, invokeSuspend records
 * the value, flags the label and calls updateUserData again with null and this object, so that
 * function continues from its saved step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.alrivel

import com.app.tgtg.activities.alrivel.AlriVelViewModel
import kotlin.coroutines.Continuation
import app.coroutines.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.app.tgtg.activities.alrivel.AlriVelViewModel",
    f = "AlriVelViewModel.kt",
    l = [155],
    m = "updateUserData"
)
class UpdateUserDataContinuation(
    val viewModel: AlriVelViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var viewModelRef: AlriVelViewModel? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // the high bit marks a resumed call
        label = label or Int.MIN_VALUE
        return AlriVelViewModel.updateUserData(viewModel, null, this)
    }
}
