/*
 * On each margins change, animates the fragment root's bottom padding over 420 ms toward the
 * system bottom inset plus the banner offset, passing the top margin to the update listener.
 */
package app.browse

import android.animation.ValueAnimator
import app.ui.flow.MarginActivity

/**
 * Animates the bottom padding of the fragment's root view when the margins change.
 */
class BottomPaddingAnimator(private val fragment: BrowseFragment) : (MarginActivity.Margins) -> Unit {
    override fun invoke(margins: MarginActivity.Margins) {
        val systemBottom = margins.bottom

        // For example, a bottom inset of 48 and a banner offset of 56 give a target of 104.
        val desiredPadding = systemBottom + fragment.mainActivity.getBannerOffset(false)
        val animator = ValueAnimator.ofInt(fragment.binding.root.paddingBottom, desiredPadding).apply {
            duration = 420
            addUpdateListener(PaddingUpdateListener(fragment,margins.top))
        }
        animator.start()
    }
}
