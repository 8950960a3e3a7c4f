/*
 * Performs one UI action per run: the constructor fixes caseId and target, and run picks the
 * branch, casts target and acts on that screen's views, view model or state. Branches reach
 * straight into the target's binding, fields or companion helpers, so the target must already have
 * its binding and data set when this runs. caseId values with no branch, such as 1 to 6, make run
 * return without doing anything.
 */
package androidx.activity

import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import app.auth.AnimationCallbacks
import checkout.EmbeddedCheckoutFragment
import app.manufacturer.about.ManufacturerAbout1Fragment
import manufacturers.FragmentManufacturer
import navigation.NavigationEvent
import app.order.ui.CardFragment
import purchasesuccess.ScaleInAnimationAction
import app.postpurchase.email.EmailPromptFragment
import app.postpurchase.phone.PhonePromptFragment
import state.ViewState
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.unlock.UnlockHiddenStoreActivity

/**
 * Runnable that runs one of several unrelated actions, picked by caseId, against target. Each case
 * casts target to its own type, so a target that does not match its caseId fails with
 * ClassCastException when run. (The cases that were the libraries' own tasks - tooltip, biometric,
 * emoji, database live data, work dispatcher, attribution, a task listener and the messaging
 * store - are gone; the
 * served libraries run their own.)
 */
class SwitchRunnable(
    @JvmField val caseId: Int,
    @JvmField val target: Any
) : Runnable {

    override fun run() {
        when (caseId) {
            0 -> {
                (target as ComponentActivity).invalidateMenu()
            }

            7 -> {
                val this_runnable = (target as EmbeddedCheckoutFragment)
                this_runnable.showLoading()
            }

            8 -> {
                val this_runnable = (target as FragmentManufacturer)
                FragmentManufacturer.updateState(this_runnable, ViewState.Initial)
            }

            9 -> {
                val this_runnable = (target as ManufacturerAbout1Fragment)
                // binding is nullable here; the !! throws NullPointerException if it is null when
                // this runs.
                val bind = this_runnable.binding!!
                bind.animationView.playAnimation()
            }

            10 -> {
                val this_runnable = (target as CardFragment)
                // order is read with !! each time, so a null order throws before anything changes.
                // It is marked rated and given the overall score before bindOrder redraws from it.
                this_runnable.order!!.isRated = true
                this_runnable.order!!.overallRating = this_runnable.ratingItem.overall.score
                this_runnable.bindOrder(this_runnable.order!!)
            }

            11 -> {
                val this_runnable = (target as EmailPromptFragment)
                // Caps playback at the midpoint of the 0-to-1 progress range, so only the first
                // half of the animation plays and it stops there.
                val progress = 0.5f
                this_runnable.binding.lottieView.setMaxProgress(progress)
                this_runnable.binding.lottieView.playAnimation()
            }

            12 -> {
                val this_runnable = (target as PhonePromptFragment)
                // Uses the same half-way playback as the email prompt branch.
                val progress = 0.5f
                this_runnable.binding.lottieView.setMaxProgress(progress)
                this_runnable.binding.lottieView.playAnimation()
            }

            13 -> {
                val this_runnable = (target as PurchaseSuccessActivity)
                val bind = this_runnable.binding
                val animate_iconImage = bind.iconImage
                animate_iconImage
                    .animate()
                    .alpha(1f)
                    .setDuration(200L)
                // Scales from 40% to 90% of width and from 50% to 120% of height. The pivot sits
                // at the horizontal centre and 80% down the view, and the scale runs alongside the
                // 200 ms fade-in started just above.
                ScaleAnimation(
                    0.4f, 0.9f, // fromX, toX
                    0.5f, 1.2f, // fromY, toY
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.8f
                ).apply {
                    duration = 300L
                    // fillAfter keeps the final scale once the 300 ms run ends, instead of
                    // snapping back to full size.
                    fillAfter = true
                    // Only the second callback slot is filled, with an action built on the same
                    // binding.
                    setAnimationListener(AnimationCallbacks(null, ScaleInAnimationAction(bind)))
                    animate_iconImage.startAnimation(this)
                }

                val staggered_views = arrayListOf(
                    bind.description,
                    bind.tvHashTag,
                    bind.sharingLayout,
                    bind.btnNegative
                )
                // Each view starts 300 ms after the one before, with delays of 800, 1100, 1400 and
                // 1700 ms, so the last 300 ms fade ends at 2000 ms.
                staggered_views
                    .forEachIndexed { index, view ->
                        view
                            .animate()
                            .alpha(1f)
                            .setDuration(300L)
                            .setStartDelay(800L + index * 300)
                    }
            }

            14 -> {
                val this_runnable = (target as SolbeNiaActivity)
                val model = this_runnable.viewModel
                // Targets UnlockHiddenStoreActivity with an empty Bundle and the four flags below.
                val navigationEvent: NavigationEvent =
                    NavigationEvent(
                        UnlockHiddenStoreActivity::class.java,
                        Bundle(),
                        false,
                        true,
                        false,
                        false
                    )
                // The event goes out through the view model's requestGate rather than by starting
                // the activity here.
                model.requestGate.setValue(navigationEvent)
            }

        }
    }
}
