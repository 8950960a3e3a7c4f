/*
 * Holds the paused state of ContactUsActivity.handleConsumerSupport, which has two suspension
 * points, keeping the activity reference, the last resumed value and the step label. On resumption
 * invokeSuspend stores the value, flags the label and calls handleConsumerSupport again with this
 * object to continue from the saved step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.contactus

import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import java.io.FileNotFoundException
import kotlin.coroutines.Continuation
import app.coroutines.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity",
    f = "ContactUsActivity.kt",
    l = [913, 917],
    m = "handleConsumerSupport"
)
class ConsumerSupportContinuation(
    val activity: ContactUsActivity,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var activityRef: ContactUsActivity? = null
    var result: Any? = null
    var label: Int = 0

    @Throws(FileNotFoundException::class)
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // the high bit marks a resumed call
        label = label or Int.MIN_VALUE
        return ContactUsActivity.handleConsumerSupport(activity, this)
    }
}
