/*
 * Shows a horizontally snapping carousel with page dots that moves itself on every 3 seconds.
 * Binding a CarouselBucket copies the bucket's items into the adapter and draws the dots. Every
 * dot refresh, whether it comes from binding, scrolling or an auto-scroll, cancels any pending
 * CarouselAutoScroll and posts a new one, and that keeps the loop going. A fling turns
 * auto-scrolling off through a flag that every carousel shares. When the adapter reports that it
 * is empty, the view cancels its pending scroll and runs the removal runnable its owner supplied.
 */
package app.discover

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.databinding.CarouselBinding
import app.discover.items.CarouselAdapter
import app.auth.dpToPx
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.CarouselBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.customview.SpeedyLinearLayoutManager

class DiscoverCarouselView(context: Context) : DiscoverRowView(context) {
    private var currentRow: DiscoverRow? = null
    val binding: CarouselBinding
    val adapter: CarouselAdapter
    val layoutManager: SpeedyLinearLayoutManager
    /**
     * Created on first use and bound to the looper of the thread that first reads it. In this file
     * it holds only auto-scroll posts, so clearing it cancels nothing else.
     */
    private val nextPageHandler: Handler by lazy { Handler() }
    var rowItems: ArrayList<DiscoverRow> = arrayListOf()
    /**
     * Passes each touch to the fling detector but returns false, so the RecyclerView still
     * receives and handles the touch.
     */
    @SuppressLint("ClickableViewAccessibility")
    private val touchListener: OnTouchListener = OnTouchListener { _, event ->
        gestureDetector.onTouchEvent(event)
        false
    }
    val gestureDetector: GestureDetector
    private var removeSelfRunnable: Runnable? = null

    init {
        binding = CarouselBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutManager = SpeedyLinearLayoutManager()
        layoutManager.setOrientation(RecyclerView.HORIZONTAL)
        val carouselHelper = PagerSnapHelper()
        adapter = CarouselAdapter()
        with(binding.recyclerView) {
            carouselHelper.attachToRecyclerView(this)
            layoutManager = this@DiscoverCarouselView.layoutManager
            adapter = this@DiscoverCarouselView.adapter
            setOnTouchListener(touchListener)
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // With one item or fewer, no dots are drawn. A position of -1 means no
                        // item is fully visible, as happens mid-scroll, and it is skipped.
                        if (this@DiscoverCarouselView.adapter.items.size > 1) {
                            val position = this@DiscoverCarouselView.layoutManager.findFirstCompletelyVisibleItemPosition()
                            if (position >= 0) {
                                showPageDots(position)
                            }
                        }
                    }
                }
            )
        }
        gestureDetector = GestureDetector(context, FlingListener())
    }

    /**
     * Throws until setDiscoverRow has bound a CarouselBucket.
     */
    fun getBucket(): DiscoverRow {
        return this.currentRow
            ?: throw UninitializedPropertyAccessException("lateinit property discoverRow has not been initialized")
    }

    fun getTouchListener(): OnTouchListener {
        return touchListener
    }

    fun setSelfRemovalRunnable(removeSelfFromParent: Runnable) {
        this.removeSelfRunnable = removeSelfFromParent
    }

    private fun setCarouselPadding(hasMultipleItems: Boolean) {
        val carouselBinding = binding
        // Uses 24 dp of side padding when there are several items and 8 dp when there is one or
        // none.
        if (hasMultipleItems) {
            carouselBinding.recyclerView.setPadding(24.dpToPx(), 0, 24.dpToPx(), 0)
        } else {
            carouselBinding.recyclerView.setPadding(8.dpToPx(), 0, 8.dpToPx(), 0)
        }
    }

    fun showPageDots(pageIndex: Int) {
        val carouselBinding = binding
        // The dots are rebuilt from scratch on each call. With a negative index or a single item,
        // no dots remain and no auto-scroll is scheduled.
        carouselBinding.dotContainer.removeAllViews()
        if (pageIndex >= 0 && adapter.items.size > 1) {
            for (i in 0 until adapter.items.size) {
                val dot = TextView(context)
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(9.dpToPx(), 0, 9.dpToPx(), 0)
                    height = 7.dpToPx()
                    width = 7.dpToPx()
                }
                dot.layoutParams = params
                dot.background = if (i == pageIndex) {
                    context.getDrawable(R.drawable.discover_carousel_filled_dot_background)
                } else {
                    context.getDrawable(R.drawable.discover_carousel_empty_dot_background)
                }
                carouselBinding.dotContainer.addView(dot)
                // This runs once per dot, but each post first clears the handler. As a result,
                // exactly one CarouselAutoScroll for the current page stays pending, and it fires
                // 3000 ms later.
                if (autoScrollEnabled) {
                    val autoScroll = CarouselAutoScroll(pageIndex, this)
                    nextPageHandler.removeCallbacksAndMessages(null)
                    nextPageHandler.postDelayed(autoScroll, 3000L)
                }
            }
        }
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is CarouselBucket) return

        currentRow = discoverRow
        // The items are copied, so later changes to the bucket's own list do not reach rowItems.
        rowItems = ArrayList(discoverRow.items)
        setCarouselPadding(rowItems.size > 1)
        adapter.apply {
            items.clear()
            items.addAll(rowItems)
            notifyDataSetChanged()
            // This is set on each bind and replaces the previous callback. Inside this block,
            // items means the adapter's list.
            onChanged = {
                // an emptied carousel removes itself, otherwise dots and padding are refreshed
                if (items.isEmpty()) {
                    nextPageHandler.removeCallbacksAndMessages(null)
                    removeSelfRunnable?.run()
                } else {
                    // Reads the first fully visible position 100 ms later on a separate Handler,
                    // so clearing nextPageHandler does not cancel this refresh.
                    Handler().postDelayed({
                        showPageDots(layoutManager.findFirstCompletelyVisibleItemPosition())
                        setCarouselPadding(items.size > 1)
                    }, 100L)
                }
            }
        }
        // Starts on the first page's dot, which also schedules the first auto-scroll.
        showPageDots(0)
    }

    /**
     * Only switches auto-scrolling off; it returns false on every path and so never consumes the
     * fling.
     */
    class FlingListener : GestureDetector.SimpleOnGestureListener() {
        private val minFlingX = 300
        private val minFlingVelocity = 300

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            try {
                // e2.x is the final touch's x coordinate in pixels, not the length of the fling.
                // Both it and the horizontal velocity must exceed 300.
                if (autoScrollEnabled &&
                    Math.abs(e2.x) > minFlingX &&
                    Math.abs(velocityX) > minFlingVelocity
                ) {
                    autoScrollEnabled = false
                }
                return false
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
    }

    companion object {
        /**
         * Shared by all carousels. Nothing in this file sets it back to true, so after one fling
         * clears it, no carousel here schedules an auto-scroll again.
         */
        var autoScrollEnabled: Boolean = true
    }
}
