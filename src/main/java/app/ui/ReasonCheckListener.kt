/*
 * Single-choice reason picker: a click unchecks every tag in items, checks this tag, enables the
 * positive button, and stores the tag's reason as the content or service reason according to type;
 * any other type skips storing.
 */
package app.ui

import android.view.View

class ReasonCheckListener(
    private val items: ArrayList<ReasonTagView>,
    private val reason: ReasonTagView,
    private val sheet: RatingBottomSheet,
    private val type: String
) : (View) -> Unit {
    override fun invoke(it: View) {
        for (reason in items)
            reason.setChecked(false)

        reason.setChecked(true)
        sheet.binding.btnPositive.isEnabled = true
        if (type == "content")
            sheet.contentReason = reason.getReason()
        else if (type == "service")
            sheet.serviceReason = reason.getReason()
    }
}
