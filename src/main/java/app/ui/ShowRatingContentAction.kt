/*
 * Switches a RatingBottomSheet to its star-rating step. Each star gets a click handler, the title
 * text changes, and the stars become visible. The two buttons and the body text are hidden, the
 * close icon and top space are shown, and the root fades to full opacity.
 */
package app.ui

import android.view.View
import android.widget.ImageView
import com.app.tgtg.R
import id.ViewExtensions

class ShowRatingContentAction(owner: RatingBottomSheet) : Function0<Unit> {

    val owner: RatingBottomSheet

    init {
        this.owner = owner
    }

    override fun invoke() {
        val owner2 = this.owner
        for (star: ImageView in owner2.starViews) {
            // Each star tap is passed to RatingBottomSheet.onStarClicked, together with the sheet
            // and a callback that runs allSteps on the owner.
            ViewExtensions.setOnClick(star) {
                RatingBottomSheet.onStarClicked(it, owner2) {
                    owner2.allSteps()
                }
            }
        }

        var footerView = this.owner.binding.title
        footerView.setText(
            this.owner.getContext()
                .getString(R.string.order_rating_bottomsheet_title_content_rating)
        )

        for (view: View? in this.owner.starViews) {
            view!!.setVisibility(View.VISIBLE)
        }
        this.owner.binding.btnNegative.setVisibility(View.GONE)
        this.owner.binding.btnPositive.setVisibility(View.GONE)
        this.owner.binding.bodyText.setVisibility(View.GONE)
        this.owner.binding.ivClose.setVisibility(View.VISIBLE)
        this.owner.binding.topSpace.setVisibility(View.VISIBLE)
        // Fades to alpha 1 over 250 ms. If the root is already fully opaque, nothing visibly
        // changes.
        this.owner.binding.root.animate().alpha(1.0f).setDuration(250L)
    }
}
