/*
 * Supplies a continuation's coroutine context and caches its interceptor-wrapped form.
 * intercepted() asks the context's ContinuationInterceptor once and stores the result, or this
 * when there is no interceptor. releaseIntercepted() hands a wrapped result back to the
 * interceptor, then sets the cache to CompletedContinuation.
 */
package app.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class ContinuationImpl : BaseContinuationImpl {
    // This is implementation of BaseContinuationImpl that can be used by compiler-generated classes.
    public constructor(completion: Continuation<Any?>?) : super(completion) {
        _context = completion?.context
    }

    public constructor(completion: Continuation<Any?>?, coroutineContext: CoroutineContext?) : super(completion) {
        _context = coroutineContext
    }

    private val _context: CoroutineContext?

    @Transient
    private var intercepted: Continuation<Any?>? = null

    /**
     * Throws if no context was set, as when the completion is null and none is passed.
     */
    override val context: CoroutineContext
        get() = _context!!

    /**
     * Resolves the intercepted continuation once and caches it.
     */
    public fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Skips release when nothing was intercepted or the interceptor returned this continuation
        // itself.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }
}
