/*
 * Applies the bottom value of the received margins to the email explanation screen's negative
 * button by adding to its bottom margin.
 */
package app.postpurchase.email

import app.auth.addBottomMargin
import app.ui.flow.MarginActivity
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationActivity

class ButtonMarginsAction(private val activity: EmailExplanationActivity) :
    (MarginActivity.Margins) -> Unit {
    override fun invoke(margins: MarginActivity.Margins) {
        activity.binding.negativeButton.addBottomMargin(margins.bottom)
    }
}
