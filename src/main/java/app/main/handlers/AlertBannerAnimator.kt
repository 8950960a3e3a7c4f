/*
 * Runnable that shows the main screen's alert banner. It makes the banner visible and limits the
 * popup height when a banner or tooltip is shown, then slides and fades the views in over 400 ms.
 * The popup box and triangle join the slide, and the popup root joins the fade, only while
 * AppConfig.hasAnimatedBanners() is false. The run ends by setting that flag to true, so later
 * runs animate the banner alone.
 */
package app.main.handlers

import android.view.View
import android.view.animation.LinearInterpolator
import config.AppConfig
import com.app.tgtg.activities.main.MainActivity

class AlertBannerAnimator(
    private val activity: MainActivity,
    private val showBanner: Boolean,
    private val showTooltip: Boolean,
) : Runnable {
    override fun run() {
        activity.binding.alertBanner.visibility = View.VISIBLE
        if (showBanner || showTooltip) activity.limitAlertBannerPopupHeight()
        activity.binding.alertBanner.clearAnimation()
        arrayListOf<View>(activity.binding.alertBanner).apply {
            if (!AppConfig.hasAnimatedBanners()) {
                add(activity.binding.alertBannerPopup.svPopupBox)
                add(activity.binding.alertBannerPopup.ivTriangle)
            }
        }.forEach {
            // translationY(0f) moves each view back to its laid-out position, so a view only
            // visibly slides if it was offset before this run.
            it.animate().translationY(0f).setInterpolator(LinearInterpolator()).setDuration(400)
                .start()
        }
        arrayListOf<View>(activity.binding.alertBanner).apply {
            // The popup root is also left out of the fade while the tooltip container is visible.
            if (!AppConfig.hasAnimatedBanners() && activity.binding.tooltipContainer.visibility != View.VISIBLE) {
                add(activity.binding.alertBannerPopup.root)
            }
        }.forEach {
            it.animate().alpha(1f).setInterpolator(LinearInterpolator()).setDuration(400)
                .start()
        }
        AppConfig.setAnimatedBanners(true)
    }
}
