/*
 * Runs one of two deferred UI actions, chosen by the secondary constructor used: a scale bounce on
 * one star view, or a state change on a side sheet. Each constructor sets type, which picks the
 * branch in run, and target is cast to match it. As a result, each instance acts only on the kind
 * of object its constructor accepted.
 */
package app.discover

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import app.auth.AnimatorEndListener
import app.order.ui.ScaleUpdateListener
import app.order.ui.ScaleUpdateListenerAlt
import app.order.ui.StarBackgroundConsumer
import com.google.android.material.sidesheet.SideSheetBehavior

class AnimationRunnable private constructor(
  val type: Int,
  val index: Int,
  val target: Any
) : Runnable {

  override fun run() {
    when (type) {
      0 -> {
        val constants = target as AnimationConstants
        // The index becomes the decimal part of the peak scale: index 2 gives 1.2, while index 10
        // gives "1.10", which is 1.1.
        val parseFloat = "1.$index".toFloat()
        // index must point to a non-null entry in stars.
        val view = constants.stars[index]!!

        val mainAnimator = ValueAnimator.ofFloat(1.0f, parseFloat)
        mainAnimator.interpolator = OvershootInterpolator()
        mainAnimator.duration = 250
        mainAnimator.addUpdateListener(ScaleUpdateListener(view, 1))

        val secondaryAnimator = ValueAnimator.ofFloat(parseFloat, 1.0f)
        secondaryAnimator.interpolator = AccelerateInterpolator()
        secondaryAnimator.duration = 100
        secondaryAnimator.addUpdateListener(ScaleUpdateListenerAlt(view, 1))

        val animatorSet = AnimatorSet()
        // The 250 ms overshoot up to the peak runs first and the 100 ms return to 1.0 second; the
        // end listener fires after both.
        animatorSet.play(mainAnimator).before(secondaryAnimator)
        val animatorEndListener = AnimatorEndListener()
        animatorEndListener.endAction = StarBackgroundConsumer(view, 1)
        animatorSet.addListener(animatorEndListener)
        animatorSet.start()
      }
      1 -> {
        val behaviorSheet = target as SideSheetBehavior<View>
        // Settles the sheet into the state given as index; the behaviour holds its view weakly
        // and does nothing if it has already been collected.
        behaviorSheet.setState(index)
      }
    }
  }

  /**
   * The two constructors differ only in argument order: (index, constants) gives type 0 and
   * (sheet, index) gives type 1.
   */
  constructor(index: Int, target: AnimationConstants) : this(0, index, target)

  constructor(target: SideSheetBehavior<*>, index: Int) : this(1, index, target)
}
