/*
 * One-shot layout-change listener that resets a feedback button to the NONE rating after the
 * view's next layout change.
 */
package app.ui

import android.view.View
import com.app.tgtg.customview.UserFeedbackButton
import com.app.tgtg.model.remote.feedback.FeedbackRating

class UserFeedbackButtonResetListener(private val button: UserFeedbackButton) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        i1: Int,
        i2: Int,
        i3: Int,
        i4: Int,
        i5: Int,
        i6: Int,
        i7: Int,
        i8: Int,
    ) {
        // Removed first so later layout changes leave the button's state alone; the bounds
        // arguments are not used.
        view.removeOnLayoutChangeListener(this)
        button.setupViews(FeedbackRating.NONE)
    }
}
