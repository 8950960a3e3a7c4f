/*
 * Serves the user's orders by calling the remote API and writing the results into the local orders
 * table through orderStore. Every API call goes through withRefresh, which checks the token first
 * and retries once after a refresh on a 401. getOrder, redeemOrder and setOrderNotCollected return
 * a RepositoryResult that falls back to the stored order on failure. The other fetchers and
 * cancelOrder let exceptions reach the caller. Active orders also drive background work: the
 * latest pickup end schedules CheckIfUnredeemedJob, and a redeem that fails for lack of a
 * connection is queued for RedeemWorker.
 */
package order

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.auth.TimeFormatter
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.tasks.CheckIfUnredeemedJob
import com.app.tgtg.tasks.RedeemWorker
import java.io.IOException
import app.auth.TokenUtil
import app.order.DaoOrder
import app.order.SettingsStore
import app.orderview.RepositoryResult
import app.remote.api.RemoteApiService
import app.repository.UserRepository
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.CharityPickupDocumentResponse
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderListMonthlyResult
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrder
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.user.requests.RedeemCharityOrderRequest
import id.isHttpError
import network.Status

/**
 * The user's orders: asked from the server and kept in the orders table of the local database, so
 * they can be shown when the server can't be reached. Every server call is preceded by a token
 * check and retried once after a refresh when it answers 401.
 */
class OrderRepository(
    private val context: Context,
    private val cacheDao: SettingsStore,
    private val api: RemoteApiService,
    private val userRepository: UserRepository,
) {
    /**
     * After the device clock changed: the stored active orders are fetched again, so their pickup
     * windows and states are the server's and not computed from the changed clock.
     */
    suspend fun syncTimeSkew() {
        // Runs the full active-orders fetch, so stored orders are overwritten and the unredeemed
        // check is scheduled again. The lists of changed orders it returns are dropped here.
        getActiveAndChangedOrders()
    }

    /** The orders table. */
    val orderStore: DaoOrder = LocalDatabase.getInstance(context).orderDao()

    /**
     * Fetches the active orders and stores them. The second list holds the stored orders whose
     * pickup interval or state the server has changed since they were last stored; their flags
     * say which.
     */
    suspend fun getActiveAndChangedOrders(): Pair<List<Order>, List<Order>> {
        // currentUser is read once per call, and its id goes into the request.
        val userId = userRepository.currentUser().userId
        val active = withRefresh { api.fetchActiveOrders(ListActiveOrdersRequest(userId)) }.orders
        val changed = ArrayList<Order>()
        for (order in active) {
            // The stored copy has to be read before saveOrder below overwrites it. Otherwise the
            // comparison would see the new values.
            val stored = orderStore.getOrder(order.orderId)
            if (stored != null) {
                // A change counts only when an earlier value existed, so an order stored without a
                // pickup interval or state is never flagged. Example: a stored state of ACTIVE
                // against a server state of REDEEMED sets hasCollectionStateChanged, and the order
                // goes into the changed list.
                order.hasCollectionTimeChanged = stored.pickupInterval != null && stored.pickupInterval != order.pickupInterval
                order.hasCollectionStateChanged = stored.state != null && stored.state != order.state
                if (order.hasCollectionTimeChanged || order.hasCollectionStateChanged) changed.add(order)
            }
            // The server's copy is now the stored one, so it no longer waits for a sync.
            order.needsSync = false
            orderStore.saveOrder(order)
        }
        // Scheduled again on every fetch, from the fresh list.
        scheduleUnredeemedCheck(active)
        return Pair(active, changed)
    }

    /** The stored orders, newest purchase first. */
    suspend fun getLocalOrders(): List<Order> = orderStore.getOrders()

    /** Every stored order. */
    suspend fun getCachedOrders(): List<Order> = orderStore.getAllOrders()

    /** One month of the order history; both null asks for the newest month. */
    suspend fun fetchMonthlyOrders(year: Int?, month: Int?): OrderListMonthlyResult? {
        val userId = userRepository.currentUser().userId
        return withRefresh { api.fetchMonthlyOrders(ListOrdersRequest(userId, year, month)) }
    }

    /**
     * Fetches one order and stores it. On failure the stored copy, if any, comes back with the
     * error.
     */
    suspend fun getOrder(orderId: String): RepositoryResult<Order> =
        try {
            // The response's order may be null. In that case nothing is stored and SUCCESS carries
            // null.
            val order = withRefresh { api.fetchOrder(orderId) }.order
            order?.let { orderStore.saveOrder(it) }
            RepositoryResult(Status.SUCCESS, order, null)
        } catch (e: Exception) {
            // Any exception ends here. The result carries the stored copy, or null when the order
            // was never stored.
            RepositoryResult.error(orderStore.getOrder(orderId), e)
        }

    /**
     * Redeems the order and stores what the server answers. A charity order is redeemed in the
     * name given as [redeemToken]. When the server can't be reached and [syncLater], the redeem
     * is kept and sent later.
     */
    suspend fun redeemOrder(orderId: String, redeemToken: String?, syncLater: Boolean = true): RepositoryResult<Order> =
        try {
            // The choice of endpoint sits inside the retried block, so a retry after a 401 repeats
            // the same kind of redeem.
            val response = withRefresh {
                if (redeemToken == null) api.redeemOrder(orderId)
                else api.redeemCharityOrder(orderId, RedeemCharityOrderRequest(redeemToken))
            }
            response.order?.let { orderStore.saveOrder(it) }
            RepositoryResult(Status.SUCCESS, response.order, null)
        } catch (e: Exception) {
            // Only an IOException is queued for later. Any other exception returns the stored
            // order with the error, even when syncLater is true.
            if (syncLater && e is IOException) redeemLater(orderId, redeemToken)
            else RepositoryResult.error(orderStore.getOrder(orderId), e)
        }

    /**
     * The server could not be reached: the stored order is marked redeemed and as needing sync,
     * and RedeemWorker sends the redeem once there is a network.
     */
    private suspend fun redeemLater(orderId: String, redeemToken: String?): RepositoryResult<Order> {
        // The work is unique per order id and uses KEEP, so redeeming the same order again while a
        // request is queued adds no second request. The CONNECTED constraint holds the work until
        // a network is available.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "redeem_$orderId",
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequestBuilder<RedeemWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(workDataOf(RedeemWorker.KEY_ORDER_ID to orderId, RedeemWorker.KEY_REDEEM_TOKEN to redeemToken))
                .build(),
        )
        // SUCCESS is returned before the server has seen the redeem, so the screen can show the
        // order as redeemed at once.
        return RepositoryResult(Status.SUCCESS, orderStore.updateAndGetOrder(orderId, OrderState.REDEEMED, true), null)
    }

    /** CheckIfUnredeemedJob runs once the pickup windows of the active orders are over. */
    private fun scheduleUnredeemedCheck(orders: List<Order>) {
        // Only ACTIVE orders count, and the job waits for the latest pickup end among them.
        // Example: ends at 18:00 and 20:00 schedule the job for 20:00. With no active order, the
        // elvis returns and nothing is scheduled.
        val end = orders.filter { it.state == OrderState.ACTIVE }
            .maxOfOrNull { TimeFormatter.parseToMillis(it.pickupInterval?.intervalEnd) } ?: return
        // JobScheduler replaces a pending job that has the same id, so each schedule supersedes
        // the previous check. When the end has already passed, the latency is 0 and the job can
        // run as soon as any network is available.
        context.getSystemService(JobScheduler::class.java)!!.schedule(
            JobInfo.Builder(UNREDEEMED_CHECK_JOB_ID, ComponentName(context, CheckIfUnredeemedJob::class.java))
                .setMinimumLatency(maxOf(0L, end - System.currentTimeMillis()))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build(),
        )
    }

    /** Marks the order as not collected, then fetches and stores it again. */
    suspend fun setOrderNotCollected(orderId: String): RepositoryResult<Order> =
        try {
            // The response is ignored, and the fresh order comes from getOrder, which also stores
            // it. getOrder catches its own errors, so this catch only sees a failure of the mark
            // call.
            withRefresh { api.markOrderNotCollected(orderId) }
            getOrder(orderId)
        } catch (e: Exception) {
            RepositoryResult.error(orderStore.getOrder(orderId), e)
        }

    /** Cancels the order; a cancelled order leaves the stored list. */
    suspend fun cancelOrder(orderId: String): CancelOrderState? {
        // Exceptions from the call are not caught here and reach the caller.
        val state = withRefresh { api.cancelOrder(orderId, CancelOrderRequest()) }.state
        // The stored row is deleted only on SUCCESS. Any other state leaves it in place.
        if (state == CancelOrderState.SUCCESS) orderStore.deleteById(orderId)
        return state
    }

    suspend fun getCharityPickupDocument(orderId: String): CharityPickupDocumentResponse =
        withRefresh { api.fetchCharityPickupDocumentUrl(orderId) }

    suspend fun getRateableManufacturerOrders(): List<ManufacturerRateableOrder> =
        withRefresh { api.fetchRateableManufacturerOrders() }

    companion object {
        const val UNREDEEMED_CHECK_JOB_ID = 1212
    }

    /**
     * Checks the token before every call. On a 401 it refreshes and calls once more. The retry
     * sits outside the try, so a second failure propagates as it is.
     */
    private suspend fun <T> withRefresh(call: suspend () -> T): T {
        TokenUtil.validateToken()
        return try {
            call()
        } catch (e: Exception) {
            // Only a 401 earns one refresh and one retry; a failed refresh rethrows the 401.
            if (!e.isHttpError(401) || !TokenUtil.refreshToken()) throw e
            call()
        }
    }
}
