/*
 * Base for suspend-function frames. resumeWith runs invokeSuspend, turns its return value or
 * exception into a Result, releases the frame and passes that Result to the caller's frame.
 */
package app.coroutines.internal

import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * State machine of one suspending function call; [completion] is the caller's continuation, null
 * for a lambda that is not bound yet.
 */
abstract class BaseContinuationImpl(
    val completion: Continuation<Any?>?
) : Continuation<Any?>, Serializable {

    /**
     * Runs [invokeSuspend] and hands its outcome up the chain of completions, in a loop rather
     * than by recursion, until a step suspends or a completion of another kind is reached.
     */
    final override fun resumeWith(result: Result<Any?>) {
        var current = this
        var param = result
        while (true) {
            // A frame without a completion has nowhere to report its result, so it fails before
            // its body runs.
            val completion = current.completion
                ?: throw IllegalStateException("Trying to resume continuation without completion")
            val outcome: Result<Any?> = try {
                val value = current.invokeSuspend(param)
                // The frame is not released here; whoever resumes it later re-enters this loop.
                if (value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (exception: Throwable) {
                Result.failure(exception)
            }
            current.releaseIntercepted()
            // Frames of this class run in this same loop instead of through their resumeWith,
            // which keeps the stack flat. For example, if A returns 5, its caller B runs with
            // success(5); if B then throws, B's caller C, which is not of this class, receives the
            // failure through C.resumeWith.
            if (completion is BaseContinuationImpl) {
                current = completion
                param = outcome
            } else {
                completion.resumeWith(outcome)
                return
            }
        }
    }

    /** Body of the state machine; returns [COROUTINE_SUSPENDED] when it suspends. */
    protected abstract fun invokeSuspend(result: Result<Any?>): Any?

    /** Called once this frame is done; subclasses give back what they intercepted. */
    protected open fun releaseIntercepted() {
        // This frame intercepted nothing.
    }

    override fun toString(): String = "Continuation at ${javaClass.name}"
}
