/*
 * A bottom sheet for sharing after a purchase. For each share target whose activity class name
 * matches one of two fixed names, it shows the story row or the feed row with that target's icon.
 * It then attaches click listeners to both icons and opens the sheet fully expanded.
 */
package app.ui

import android.content.DialogInterface
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.checkout.payment.ViewClickDispatcher
import app.main.handlers.MainClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import sharing.ShareTargetItem

class ShareSelectorSheet(activity: PurchaseSuccessActivity, shareTargets: ArrayList<ShareTargetItem>, val onStoryShare: Runnable, val onFeedShare: Runnable, val onCancel: DialogInterface.OnCancelListener) : BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme) {

    /**
     * Holds the targets in the order they were passed in. Only this order affects which icon wins
     * when a class name appears more than once.
     */
    val shareTargets: List<ShareTargetItem>

    // The row click handlers read the story row's action as pendingAction and the feed row's
    // action as onCancelAction.
    val pendingAction: Runnable get() = onStoryShare
    val onCancelAction: Runnable get() = onFeedShare

    init {
        this.shareTargets = shareTargets
        val contentView = View.inflate(getContext(), R.layout.instagram_bottom_sheet_selector, null)
        setContentView(contentView)

        // Targets matching neither class name are skipped. A later target with the same class name
        // overwrites the icon set by an earlier one. A row with no matching target keeps the
        // visibility set in the layout.
        for (item: ShareTargetItem in this.shareTargets) {
            val drawable = item.icon
            val activityName = item.packageClassName

            if (activityName == "com.instagram.share.handleractivity.StoryShareHandlerActivity") {
                val storyViewBinding: ImageView = findViewById<ImageView>(R.id.storyIcon)!!
                val storyTextBinding: TextView = findViewById<TextView>(R.id.storyText)!!
                val storyLayoutBinding: LinearLayout = findViewById<LinearLayout>(R.id.storyBox)!!
                storyViewBinding.setBackground(drawable)
                storyTextBinding.setText(this.getContext().getText(R.string.purchase_success_shareable_instagram_story))
                storyLayoutBinding.setVisibility(View.VISIBLE)

            } else if (activityName == "com.instagram.share.handleractivity.ShareHandlerActivity") {
                val feedTextBinding: TextView = findViewById<TextView>(R.id.feedText)!!
                val feedViewBinding: ImageView = findViewById<ImageView>(R.id.feedIcon)!!
                val feedLayoutBinding: LinearLayout = findViewById<LinearLayout>(R.id.feedBox)!!
                feedTextBinding.setText(this.getContext().getText(R.string.purchase_success_shareable_instagram_feed))
                feedViewBinding.setBackground(drawable)
                feedLayoutBinding.setVisibility(View.VISIBLE)
            }
        }

        // Both icons receive listeners built with this sheet, whether or not their rows were made
        // visible. The listeners read the sheet's actions when tapped.
        findViewById<ImageView>(R.id.storyIcon)!!.setOnClickListener(ViewClickDispatcher(13, this))

        findViewById<ImageView>(R.id.feedIcon)!!.setOnClickListener(MainClickListener(5, this))

        // The onCancel listener runs when the sheet is cancelled, for example by tapping outside
        // it or pressing back.
        setOnCancelListener(onCancel)

        // The content view's parent exists only after setContentView, so this step must come after
        // it. STATE_EXPANDED opens the sheet at full height instead of its peek height.
        val behavior = BottomSheetBehavior.from(contentView.getParent() as View)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        val sheetCallback = ShareSheetCallback(this)
        behavior.setBottomSheetCallback(sheetCallback)

        // The window animation is set only when a window exists. With no window, the default
        // animation applies.
        var dialogAnim: Window? = null
        if (getWindow() != null) {
            dialogAnim = getWindow()
            dialogAnim!!.getAttributes().windowAnimations = R.style.DialogAnimation
        }
    }
}
