/*
 * Buffers analytics events in a bounded queue until a handler is set, then hands the buffered ones
 * to it.
 */
package app.analytics

import tracking.AnalyticsListener
import java.util.concurrent.ArrayBlockingQueue

class EventQueue {

  private val lock = Any()
  /**
   * Holds at most 512 events.
   */
  private val queue = ArrayBlockingQueue<AnalyticsEvent>(512)
  private var handler: ((AnalyticsEvent) -> Unit)? = null

  fun setHandler(listener: AnalyticsListener) {
    // The handler is swapped and the buffer drained under one lock, but the listener runs outside
    // it.
    val buff = synchronized(lock) {
      handler = listener

      ArrayList<AnalyticsEvent>().apply {
        this@EventQueue.queue.drainTo(this)
      }
    }

    buff.forEach { listener.invoke(it) }
  }
}
