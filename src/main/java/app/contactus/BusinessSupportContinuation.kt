/*
 * Holds the paused state of ContactUsActivity.handleBusinessSupport across suspensions, keeping
 * the activity reference, the last resumed value and the step label. On resumption invokeSuspend
 * stores the value, flags the label and calls handleBusinessSupport again with this object, which
 * resumes it at the saved step rather than starting over.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.contactus

import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import kotlin.coroutines.Continuation
import app.coroutines.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity",
    f = "ContactUsActivity.kt",
    l = [864],
    m = "handleBusinessSupport"
)
class BusinessSupportContinuation(
    val activity: ContactUsActivity,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var activityRef: ContactUsActivity? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // the high bit marks a resumed call
        label = label or Int.MIN_VALUE
        return ContactUsActivity.handleBusinessSupport(activity, this)
    }
}
