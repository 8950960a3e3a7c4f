/*
 * Holds helpers for the order-screen tests. They put orders into the stub backend either through
 * the app's API client, as the checkout would, or by writing an Order record straight into the
 * map. They open the order history through the receipts link, follow a row to the order screen,
 * and drag a slider with made-up touch events. orders is the backend's live map, so records
 * written here and the ones the tests poll are the same.
 */
package com.app.tgtg.activities.orderview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.remote.api.ApiClientProvider
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.app.tgtg.model.remote.order.Authorization
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import kotlinx.coroutines.runBlocking
import stubs.server.Order
import testing.backend
import testing.follow
import testing.idle
import testing.startApp
import testing.tap
import testing.viewOnScreen
import testing.waitFor

/** The backend's orders, by id. */
val orders get() = backend.backend.orders

/** Buys [itemId] for the logged-in user as the checkout does (create, then pay by card); the order id. */
fun paidOrder(itemId: String): String = runBlocking {
    val api = ApiClientProvider.getInstance().apiService
    // One unit of the item is ordered; !! fails the test if the response carries no order.
    val order = api.createOrder(itemId, CreateOrderRequest(1)).order!!.orderId
    // The card payment carries a test authorization payload. The result is not read; the caller
    // checks the order's state when needed.
    api.payForOrder(order, CreatePaymentRequest(Authorization(AuthorizationPayload(payloadType = "test", paymentType = "CREDITCARD"), "payload", "ADYEN")))
    order
}

/** A paid order of [email] for [itemId] whose pickup ended yesterday; the order id. */
fun orderCollectableYesterday(email: String, itemId: String): String {
    val b = backend.backend
    // 24 × 3,600,000 ms = 86,400,000 ms, one day.
    val day = 24 * 3_600_000L
    val now = System.currentTimeMillis()
    // The record is built directly rather than through the API. Its times are set one day back,
    // and the last is one hour later than the first two.
    val order = Order(b.id(), b.userByEmail(email)!!, b.items.getValue(itemId), 1, now - day, now - day, now - day + 3_600_000)
    order.status = "PAID"
    // The order goes into the live map only after its status is set, so no poll can see it unpaid.
    orders[order.id] = order
    return order.id
}

/** The screen the app's link [link] opens (Android's VIEW intent, taken by the launcher activity). */
fun openLink(link: String): Activity = startApp(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

/** Opens the order history from the receipts link, and the order whose row shows [rowText]; the order screen. */
fun openFromOrderHistory(rowText: String): Activity {
    val history = openLink("sampleapp://receipts")
    // Fails with a message naming the activity that opened instead of the order history.
    check(history is OrderListActivity) { "the receipts link opened $history" }
    waitFor { viewOnScreen(rowText) != null }
    tap(viewOnScreen(rowText)!!)
    // follow returns the activity that the row tap started.
    return follow(history)
}

/** Drags the slider [bar] from its start to its end with a finger. */
fun swipe(bar: View) {
    // The touches go to the root view, so every x and y is offset by the bar's position in the
    // window.
    val at = IntArray(2).also { bar.getLocationInWindow(it) }
    val y = at[1] + bar.height / 2f
    val t = SystemClock.uptimeMillis()
    // All events share the down time t, and each event's time is t plus its delay.
    fun send(action: Int, x: Float, dt: Long) = bar.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + dt, action, at[0] + x, y, 0))
    // The finger goes down just inside the left padding, where the slider starts.
    send(MotionEvent.ACTION_DOWN, bar.paddingLeft + 2f, 0)
    // Ten moves at 10% to 100% of the width, 20 ms apart: for a 300 px bar, x is 30, 60, … 300 at
    // 20 … 200 ms.
    for (step in 1..10) send(MotionEvent.ACTION_MOVE, bar.width * step / 10f, step * 20L)
    // The finger lifts at the far end 40 ms after the last move.
    send(MotionEvent.ACTION_UP, bar.width.toFloat(), 240)
    // idle runs the work the gesture posted, so the slider's result is handled before the caller
    // polls.
    idle()
}
