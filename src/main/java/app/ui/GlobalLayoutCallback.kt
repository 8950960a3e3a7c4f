/*
 * One-shot layout listener that saves the feedback sheet's laid-out root height into sheetHeight,
 * then runs the given callback.
 */
package app.ui

import android.view.View
import android.view.ViewTreeObserver

class GlobalLayoutCallback(
    private val view: View,
    private val feedbackSheet: FeedbackBottomSheet,
    private val callback: () -> Unit,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so that later layout passes do not rerun it or overwrite sheetHeight.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        feedbackSheet.sheetHeight = feedbackSheet.binding.root.height
        callback()
    }
}
