/*
 * Coroutine body that deletes the locally stored order with the given id through the view model's
 * order repository. invoke builds a fresh instance via create and runs it from step 0. Step 0
 * starts the deletion with this object as its continuation and returns if it suspends, and step 1
 * is the resumption. Any other label throws. The deletion result is discarded, and the body always
 * completes with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.contactus

import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import app.coroutines.internal.SuspendLambda
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

@DebugMetadata(
    c = "com.app.tgtg.activities.tabmorestuff.contactus.ContactUsViewModel\$removeLocalOrder\$1",
    f = "ContactUsViewModel.kt",
    l = [246],
    m = "invokeSuspend"
)
class RemoveLocalOrderCoroutine(
    val viewModel: ContactUsViewModel,
    val orderId: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RemoveLocalOrderCoroutine(viewModel, orderId, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as RemoveLocalOrderCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val outcome = result.value
        when (label) {
            0 -> {
                androidx.activity.o_2.d0(outcome)
                val repository = viewModel.orderRepository
                label = 1
                // Because the deletion runs with this object as its continuation, a suspended
                // deletion resumes invokeSuspend at label 1, which is set just above.
                val removed = (suspend { repository.orderStore.deleteById(orderId) }).startCoroutineUninterceptedOrReturn(this)
                if (removed === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }

            1 -> androidx.activity.o_2.d0(outcome)

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
