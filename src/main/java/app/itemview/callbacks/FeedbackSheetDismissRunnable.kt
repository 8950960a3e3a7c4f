/*
 * Posted as a delayed Runnable that dismisses the sheet it holds, if that sheet is still showing.
 */
package app.itemview.callbacks

import android.app.Dialog

/**
 * Closes the feedback sheet once its thank-you state has been shown (caseId 15, the only case its
 * callers post).
 */
class FeedbackSheetDismissRunnable(
    @JvmField val caseId: Int,
    @JvmField val target: Any
) : Runnable {

    /**
     * caseId is never read, so every value behaves the same. A target that is not a Dialog makes
     * the cast below throw ClassCastException.
     */
    override fun run() {
        // The target is the feedback sheet (a bottom sheet dialog).
        val sheet = target as Dialog
        // The sheet may already be gone when the user closed it during the delay.
        if (sheet.isShowing) {
            sheet.dismiss()
        }
    }
}
