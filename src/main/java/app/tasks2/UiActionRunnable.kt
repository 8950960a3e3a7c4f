/*
 * Runs one of several UI, analytics or callback actions chosen by kind, casting receiver and
 * argument to the types each branch expects. Branches animate picker and order screens, remove
 * discover rows, cancel a pending future, deliver batched request callbacks, buffer events, log
 * analytics or run a runnable while reporting its exceptions. Kinds 4 and 7 change shared state: a
 * preference string of dismissed orders, and the static event buffer with its flush count.
 */
package app.tasks2

import analytics.AnalyticsManager as Analytics
import android.animation.ValueAnimator
import android.util.Pair
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import async.AsyncResult
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.RatingCard
import config.AppConfig as PreferencesHolder
import app.discover.AnimationConstants
import discover.BucketView
import app.discover.DiscoverRowAdapter
import app.discover.DiscoverRowView
import discoverrows.BucketAdapter
import eventbuffer.CommonEvent
import eventbuffer.EventBuffer
import executors.ResultCallbackHolder
import executors.ResultCallbackHolder.ErrorSink
import futures.ObservableFuture
import app.location.picker.BottomSheetHost
import app.location.picker.MapPaddingAnimatorListener
import maps.MapAdapter
import sdk.PendingRequests
import sdk.Request
import sdk.Response
import utils.ArrayUtils
import work.GooglePayAvailabilityCallback

class UiActionRunnable(
    @JvmField val receiver: Any?,
    @JvmField val kind: Int,
    @JvmField val argument: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val db = receiver as QueryInterceptorDatabase
                val query = argument as String
                // This path always ends in a NullPointerException.
                throw NullPointerException()
            }
            // The future is cancelled, with interruption allowed, only while the callback's state
            // is still Pending; any other state leaves it untouched.
            1 -> {
                val listener = receiver as GooglePayAvailabilityCallback
                val future = argument as ObservableFuture<*>
                if (listener.pendingState.value is AsyncResult.Pending<*>) {
                    future.cancel(true)
                }
            }
            2 -> {
                val host = receiver as BottomSheetHost
                val map = argument as MapAdapter

                // bottomSheetBehavior must be set, or !! throws; for example, if B() returns 800
                // and the top panel is 120 tall, the animator runs from 0 to 680 over 200 ms and
                // the overlay offset becomes 680 at once.
                val height = host.bottomSheetBehavior!!.B() - (host.findCachedView(R.id.topPanel) as RelativeLayout).height
                val markerView = host.findCachedView(R.id.shadowMarker) as ImageView
                val layoutParams = markerView.layoutParams as ConstraintLayout.LayoutParams
                ValueAnimator.ofInt(0, height).apply {
                    addUpdateListener(MapPaddingAnimatorListener(host, this, layoutParams))
                    duration = 200
                }.start()

                (host.findCachedView(R.id.locationOverLay) as LocationPickerOverlay).setOffset(height)
                (host.findCachedView(R.id.locationOverLay) as LocationPickerOverlay).setMap(map)
            }
            3 -> {
                val activity = receiver as OrderActivity
                val animation = argument as TranslateAnimation
                (activity.findCachedView(R.id.orderBottomSheet) as CoordinatorLayout).startAnimation(animation)
            }
            4 -> {
                val animationConstants = receiver as AnimationConstants
                val rowAdapter = argument as DiscoverRowAdapter
                val animationCellType = animationConstants.getBucket()
                val position: Int = rowAdapter.indexOfRowType(animationCellType)
                if (position != -1) {
                    rowAdapter.rows.removeAt(position)
                    rowAdapter.notifyItemRemoved(position)
                    rowAdapter.onRowRemoved?.invoke()
                }
                // This runs even when no row was removed; a bucket that is not a RatingCard throws
                // ClassCastException, and a missing orderId is appended as null.
                val orderId = (animationCellType as RatingCard).bucket.ratingOrder?.orderId
                val prefs = PreferencesHolder.appsettings
                // Dismissed ids form one semicolon-joined string: the first id 57 gives
                // DismissedOrderList;57, and a later id 58 gives DismissedOrderList;57;58.
                prefs.edit().putString("_orderratingdismissed",
                        String.format("%s;%s", PreferencesHolder.appsettings.getString("_orderratingdismissed", "DismissedOrderList"), orderId)
                    ).apply()
            }
            5 -> {
                val discoverRowView = receiver as DiscoverRowView
                val bucketAdapter = argument as BucketAdapter
                val bucket = (discoverRowView as BucketView).bucket
                val position: Int = bucketAdapter.indexOfBucket(bucket)
                if (position != -1) {
                    bucketAdapter.rows.removeAt(position)
                    bucketAdapter.notifyItemRemoved(position)
                }
                // Unlike kind 4, there is no removal callback, and the consumer receives true
                // whether or not the bucket was found; a null consumer is skipped.
                val consumer = bucketAdapter.getConsumer()
                consumer?.accept(true)
            }
            6 -> {
                val callbacks = receiver as ArrayList<Pair<Request.Callback, Response>>
                val requests = argument as PendingRequests
                // All callbacks run in list order before any pending request hears of the batch;
                // an exception from one stops the rest.
                for (callbackAndResponse in callbacks) {
                    val callback = callbackAndResponse.first
                    val response = callbackAndResponse.second
                    callback.onResult(response)
                }
                for (inProgressRequest in requests.pending) {
                    inProgressRequest.onBatchCompleted(requests)
                }
            }
            7 -> {
                val eventType = receiver as Int?
                val processedEvents = argument as List<CommonEvent>
                // The ignore list wins: a type in both lists is dropped, as is a type in neither.
                if (ArrayUtils.contains(EventBuffer.eventsToIgnore, eventType)) {
                    return
                }
                if (ArrayUtils.contains(EventBuffer.eventsToTrack, eventType)) {
                    // Starting from a count of 0, five tracked batches are prepended, newest
                    // first, raising the count to 5; the sixth clears the buffer, resets the count
                    // and is itself dropped.
                    if (EventBuffer.flushCount >= 5) {
                        EventBuffer.buffer().clear()
                        EventBuffer.flushCount = 0
                    } else {
                        EventBuffer.buffer().addAll(0, processedEvents)
                        EventBuffer.flushCount++
                    }
                }
            }
            8 -> {
                val buttonText = receiver as String
                val queriedEvent = argument as String
                Analytics.logEvent(queriedEvent, buttonText, FloatArray(0))
            }
            else -> {
                val runnable = receiver as Runnable
                val callback = argument as ResultCallbackHolder.ResultCallback<Any>
                // The runnable runs on the current thread; any Exception is reported through the
                // callback as an ErrorSink and then rethrown, so the caller still sees it.
                try {
                    runnable.run()
                } catch (exception: Exception) {
                    (callback as ErrorSink).report(exception)
                    throw exception
                }
            }
        }
    }

    /**
     * The two strings swap places: UiActionRunnable("tap", "Save") stores Save as receiver and tap
     * as argument, so run logs event tap with button text Save.
     */
    constructor(receiver: String, argument: String) :
            this(argument, 8, receiver)
}
