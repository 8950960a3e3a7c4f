/*
 * Holds the paused state of ContactUsViewModel.getReceipts, which has two suspension points,
 * keeping the view model reference, a receipts field, the last resumed value and the step label.
 * invokeSuspend records the resumed value, flags the label and calls getReceipts with this object
 * so it continues at the saved step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.contactus

import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsViewModel
import kotlin.coroutines.Continuation
import app.coroutines.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.app.tgtg.activities.tabmorestuff.contactus.ContactUsViewModel",
    f = "ContactUsViewModel.kt",
    l = [92, 94],
    m = "getReceipts"
)
class ReceiptsContinuation(
    val viewModel: ContactUsViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var viewModelRef: ContactUsViewModel? = null
    var receipts: List<*>? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // the high bit marks a resumed call
        label = label or Int.MIN_VALUE
        return viewModel.getReceipts(this)
    }
}
