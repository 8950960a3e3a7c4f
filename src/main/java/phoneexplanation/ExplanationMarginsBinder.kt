/*
 * A function object passed where a Margins callback is expected. Each call applies the reported
 * bottom inset to the explanation screen's negative button.
 */
package phoneexplanation

import app.auth.addBottomMargin
import app.ui.flow.MarginActivity
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationActivity

/**
 * Adds the bottom inset reported in margins as bottom margin on the negative button, so it stays
 * clear of the navigation bar.
 */
class ExplanationMarginsBinder(private val activity: PhoneExplanationActivity) :
    (MarginActivity.Margins) -> Unit {
    override fun invoke(margins: MarginActivity.Margins) {
        activity.binding.negativeButton.addBottomMargin(margins.bottom)
    }
}
