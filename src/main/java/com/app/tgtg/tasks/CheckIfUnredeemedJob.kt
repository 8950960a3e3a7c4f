/*
 * A JobService injects itself through Hilt's service component manager. Each start launches one
 * coroutine on an IO scope that walks the local orders, fetches the due active ones again and
 * calls jobFinished with a reschedule flag. onStopJob cancels that coroutine, and onDestroy
 * cancels the whole scope.
 */
package com.app.tgtg.tasks

import android.app.job.JobParameters
import android.app.job.JobService
import app.auth.TimeFormatter
import app.jobs.CheckIfUnredeemedJobInjector
import com.app.tgtg.model.remote.order.OrderState
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import network.Status
import order.OrderRepository
import timber.log.Timber

/**
 * Background job that checks the stored orders whose pickup window has ended while they were still
 * active: each is fetched again from the server, so the stored copy takes the state the server
 * gives it (redeemed, or unredeemed when it was not collected), and the order screens show that
 * state. The job is rescheduled when an order could not be fetched.
 */
class CheckIfUnredeemedJob : JobService(), GeneratedComponentManagerHolder {
    /**
     * Set in onCreate before any job starts. It serves both the local order list and the server
     * fetch.
     */
    @Inject
    lateinit var storageHelper: OrderRepository

    private val componentManager: ServiceComponentManager by lazy { ServiceComponentManager(this) }

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the scope for later starts. IO fits
     * the storage and network calls.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The coroutine of the latest start, kept so that onStopJob can cancel it.
     */
    private var running: Job? = null

    override fun componentManager(): ServiceComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        // Injected before super.onCreate, as for the app's other injected components.
        (generatedComponent() as CheckIfUnredeemedJobInjector).injectCheckIfUnredeemedJob(this)
        super.onCreate()
    }

    /**
     * Each start launches a fresh coroutine and overwrites running.
     */
    override fun onStartJob(params: JobParameters): Boolean {
        running = scope.launch {
            var failed = false
            try {
                for (order in storageHelper.getLocalOrders()) {
                    // Orders that are not active are skipped without a request.
                    if (order.state != OrderState.ACTIVE) continue
                    val end = order.pickupInterval?.intervalEnd
                    // Only orders whose pickup window is over can have turned unredeemed.
                    if (TimeFormatter.isUnset(end) || !TimeFormatter.isInPast(end)) continue
                    // The result is only checked for its status and logged. A failed fetch sets
                    // the reschedule flag, but the loop still goes on to the remaining orders.
                    val result = storageHelper.getOrder(order.orderId)
                    if (result.status != Status.SUCCESS) {
                        failed = true
                    } else if (result.data?.state == OrderState.UNREDEEMED) {
                        Timber.d("Order %s is unredeemed", order.orderId)
                    }
                }
            } catch (e: Exception) {
                // An exception from the listing or from a fetch ends the loop early and also asks
                // for a reschedule.
                Timber.e(e)
                failed = true
            }
            // The reschedule flag is true when any fetch failed or an exception stopped the loop.
            // It is false when every due order was fetched.
            jobFinished(params, failed)
        }
        // The work goes on in the coroutine; jobFinished ends it.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // Cancels only this start's coroutine and leaves the scope usable for later starts.
        running?.cancel()
        // Stopped before it was done: run it again later.
        return true
    }

    override fun onDestroy() {
        // Cancels every coroutine still running in the scope when the service goes away.
        scope.cancel()
        super.onDestroy()
    }
}
