/*
 * Handles touches for three targets, chosen by kind: the location picker's search field, a
 * discover carousel, and a search field state. For the picker, a release within the end drawable's
 * width from the field's right edge clears the adapter, search text and selection, and consumes
 * the event. The carousel forwards each event to its gesture detector and treats a
 * NullPointerException as not handled. The third kind tracks release timing on the state and never
 * consumes the event.
 */
package app.location.picker

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.discover.DiscoverCarouselView
import app.search.SearchFieldState
import com.app.tgtg.R

class TouchHandler(
  val kind: Int,
  val target: Any,
) : View.OnTouchListener {
  override fun onTouch(view: View?, event: MotionEvent): Boolean {
    when (kind) {
      0 -> {
        val pickerView = target as LocationPickerView
        view?.performClick()
        if (event.action == MotionEvent.ACTION_UP) {
          val searchInput = pickerView.findCachedViewById(R.id.searchField) as EditText
          // Index 2 is the right drawable in the left, top, right, bottom array.
          val end = searchInput.compoundDrawables[2]
          // A release over the end drawable clears the search
          if (end != null && event.rawX >= searchInput.right - end.bounds.width()) {
            pickerView.adapter?.clear()
            pickerView.clearSearch()
            pickerView.viewFragment.clearSelection()
            return true
          }
        }
        return false
      }
      1 -> {
        val carousel = target as DiscoverCarouselView
        val enableAutoScroll = DiscoverCarouselView.autoScrollEnabled
        return try {
          carousel.gestureDetector.onTouchEvent(event)
        } catch (e: NullPointerException) {
          false
        }
      }
      else -> {
        val searchFieldState = target as SearchFieldState
        if (event.action == MotionEvent.ACTION_UP) {
          val elapsed = System.currentTimeMillis() - searchFieldState.lastActionTime
          // The flag is only kept when this release follows the previous one within 300 ms
          if (!(elapsed >= 0L && elapsed <= 300L)) {
            searchFieldState.active = false
          }
          // A release 200 ms after the last one refreshes with active still as the previous
          // release left it, true; a release 500 ms later, or a negative gap, refreshes with
          // active false.
          searchFieldState.refresh()
          searchFieldState.active = true
          searchFieldState.lastActionTime = System.currentTimeMillis()
        }
        return false
      }
    }
  }
}
