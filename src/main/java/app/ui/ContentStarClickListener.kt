/*
 * The decision runs as the block handed to RatingBottomSheet.onStarClicked and reads the content
 * score from orderRating. reasonsShown is a shared Ref, so every holder sees that the list was
 * opened. For example, a tap scoring 2 shows the reasons and sets the flag; a later 5 clears
 * contentReason and enables btnPositive rather than showing the list again.
 */
package app.ui

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Star tap on the content step. A score below 4 asks for a content reason (the list is shown
 * once); a score of 4 or 5 drops a picked reason and lets the user go on.
 */
class ContentStarClickListener(
    private val sheet: RatingBottomSheet,
    private val reasonsShown: Ref.BooleanRef
) : (View) -> Unit {
    override fun invoke(view: View) {
        RatingBottomSheet.onStarClicked(view, sheet) {
            if (sheet.orderRating.content.score < 4) {
                if (!reasonsShown.element) {
                    reasonsShown.element = true
                    sheet.showReasons(type = "content", reasons = sheet.contentReasons)
                }
            } else {
                sheet.contentReason = null
                if (reasonsShown.element) {
                    sheet.binding.btnPositive.isEnabled = true
                } else if (sheet.binding.btnPositive.visibility != View.VISIBLE) {
                    sheet.showNextButton()
                }
            }
        }
    }
}
