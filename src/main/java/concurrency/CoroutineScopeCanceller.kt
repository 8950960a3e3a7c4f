/*
 * Builds standalone coroutine scopes from a given context. The caller owns each scope and must
 * cancel it itself.
 */
package concurrency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Scopes for work started outside any lifecycle (widget providers, receivers): each scope has its
 * own supervisor job, so one failed child does not cancel the others, and the scope can be
 * cancelled as a whole.
 */
object CoroutineScopeCanceller {
    /**
     * With SupervisorJob() + context, a Job already inside context replaces the new SupervisorJob,
     * because the right-hand element wins.
     */
    fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(SupervisorJob() + context)
}
