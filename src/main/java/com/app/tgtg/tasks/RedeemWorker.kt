/*
 * Turns one repository redeem call into a WorkManager result. The input data names the order, the
 * repository makes the call, and the worker only sorts the outcome into success, failure or retry.
 */
package com.app.tgtg.tasks

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import network.Status
import order.OrderRepository
import retrofit2.HttpException

/**
 * Redeems an order in the background when the redeem could not reach the server at once: the work
 * carries the "orderId" (and, for a charity order, the "redeemToken") and is retried with backoff
 * while the server cannot be reached. An answer from the server ends the work: the redeemed order
 * is stored by the repository, a refusal (an HTTP error) fails the work.
 */
class RedeemWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val orderRepository: OrderRepository,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // Without an order id there is nothing to redeem, so the work fails at once instead of
        // being retried.
        val orderId = inputData.getString(KEY_ORDER_ID) ?: return Result.failure()
        val redeemToken = inputData.getString(KEY_REDEEM_TOKEN)
        val result = orderRepository.redeemOrder(orderId, redeemToken, syncLater = false)
        return when {
            // The order id is echoed in the output data, so an observer of the finished work can
            // tell which order was redeemed.
            result.status == Status.SUCCESS -> Result.success(Data.Builder().putString(KEY_ORDER_ID, orderId).build())
            // Only an HttpException ends the work as failed; every other non-success outcome falls
            // to retry.
            result.error is HttpException -> Result.failure()
            else -> Result.retry()
        }
    }

    companion object {
        const val KEY_ORDER_ID = "orderId"
        const val KEY_REDEEM_TOKEN = "redeemToken"
    }
}
