/*
 * Plays the walkthrough as a chain of animations. revealNext() fades in the next step's dotted
 * line; when that fade ends it shows the step's card and number, advances currentStep and calls
 * itself again, until the final step brings the close button. currentStep lives in the view model,
 * so after a configuration change onCreate shows the steps already seen at once and resumes the
 * chain from there. isAnimating keeps a second chain from starting while a fade runs. Closing goes
 * through close(), which after sign-up may first ask for the location and finish once the
 * permission answer arrives.
 */
package com.app.tgtg.activities.howdoesitwork

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.auth.AnimatorEndListener
import app.ixnelor.ActivityLayoutListener
import base.BaseActivity
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

/**
 * The how-it-works walkthrough: the steps of saving a meal appear one after the other, each led in
 * by a dotted line from the step before, and the last step brings the button that closes the
 * screen. Opened from the discover card, the `how-it-works` link, and after sign-up
 * (extra `IS_FROM_SIGN_UP`), where closing asks for the location if the app has none.
 */
class HowDoesItWorkActivity : BaseActivity() {

    private val viewModel: HowDoesItWorkViewModel by viewModels()

    /**
     * Filled by findCachedViewById. getOrPut searches again for any id whose stored view is null,
     * so only views that were found are reused.
     */
    private val cachedViews = HashMap<Int, View?>()

    /** True while a step is being revealed; steps do not change meanwhile. */
    var isAnimating = false

    /** The step shown last, 0 to [STEP_COUNT] - 1; -1 before the first step. */
    var currentStep: Int
        get() = viewModel.currentStep
        set(value) {
            // Stored in the view model so progress survives configuration changes; the value
            // STEP_COUNT marks the final step as shown.
            viewModel.currentStep = value
        }

    /**
     * Read from the IS_FROM_SIGN_UP extra in onCreate; it decides whether close() may ask for the
     * location.
     */
    private var isFromSignUp = false

    /** Set once the location was asked for on closing, so it is asked only once. */
    private var askedForLocation = false

    /** The dotted line, card and number of each step, in order; the last one is the final step. */
    private val stepDots = intArrayOf(
        R.id.firstStepDottedAnimation,
        R.id.secondStepDottedAnimation,
        R.id.thirdStepDottedAnimation,
        R.id.fourthStepDottedAnimation,
        R.id.fifthStepDottedAnimation
    )
    /**
     * This array and stepNumbers must keep the same length and order as stepDots, since
     * revealNext, setStepShown and adjustStepViews index all three with one step number.
     */
    private val stepViews = intArrayOf(
        R.id.firstStepView,
        R.id.secondStepView,
        R.id.thirdStepView,
        R.id.fourthStepView,
        R.id.fifthStepView
    )
    private val stepNumbers = intArrayOf(
        R.id.firstStepNumber,
        R.id.secondStepNumber,
        R.id.thirdStepNumber,
        R.id.fourthStepNumber,
        R.id.fifthStepNumber
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_how_does_it_work)
        isFromSignUp = intent.getBooleanExtra("IS_FROM_SIGN_UP", false)

        // Without a known name, the layout's own title text stays.
        viewModel.firstName()?.let {
            (findCachedViewById(R.id.tvTitle) as TextView).text = getString(R.string.how_it_works_title_with_name, it)
        }
        // The back button and the final button both go through close(), so the location request
        // after sign-up applies to either.
        findCachedViewById(R.id.backButton)?.setOnClickListener { close() }
        (findCachedViewById(R.id.btnPositive) as Button).setOnClickListener { close() }
        findCachedViewById(R.id.readMoreText)?.setOnClickListener {
            val details = findCachedViewById(R.id.readMoreDetails)!!
            // Each tap toggles the details between shown and gone.
            details.visibility = if (details.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        // Steps already shown (after a configuration change) appear at once; the rest are
        // revealed one by one.
        for (step in 0 until STEP_COUNT) {
            // For example, after a rotation with currentStep 2, steps 0 to 2 are visible at once
            // and steps 3 and 4 stay invisible until revealed.
            val shown = step <= currentStep
            setStepShown(step, shown)
        }
        // The final step shows only once currentStep has reached STEP_COUNT.
        setFinalStepShown(currentStep >= STEP_COUNT)
        (findCachedViewById(R.id.lastStepDottedAnimation) as View).viewTreeObserver
            .addOnGlobalLayoutListener(ActivityLayoutListener(this))
        // Resumes the chain. From -1 it starts at step 0, and from STEP_COUNT - 1 it goes straight
        // to the final step.
        if (currentStep < STEP_COUNT) {
            revealNext()
        }
    }

    /** The view with [id] in this screen, looked up once. */
    fun findCachedViewById(id: Int): View? =
        cachedViews.getOrPut(id) { findViewById(id) }

    /** Reveals the step after [currentStep], or the final step after the last one. */
    private fun revealNext() {
        // Only one fade runs at a time; a call made during one is ignored.
        if (isAnimating) {
            return
        }
        // For example, from currentStep 1 this reveals step 2, while from 4 (STEP_COUNT - 1) it
        // takes the else branch and shows the final step.
        val step = currentStep + 1
        isAnimating = true
        if (step < STEP_COUNT) {
            val dots = findCachedViewById(stepDots[step]) as LottieAnimationView
            // Alpha is set to 0 before the view is made visible, so the line does not flash at
            // full opacity before fading in.
            dots.alpha = 0f
            dots.visibility = View.VISIBLE
            dots.animate().alpha(1f).setDuration(STEP_DURATION_MS).setListener(AnimatorEndListener {
                revealStep(
                    dots,
                    findCachedViewById(stepViews[step]) as LinearLayout,
                    findCachedViewById(stepNumbers[step]) as TextView
                )
                // Cleared before the recursive call; otherwise revealNext would return at once and
                // the chain would stop.
                isAnimating = false
                // Advanced before recursing, so the next call computes the following step.
                currentStep = step
                revealNext()
            })
        } else {
            val dots = findCachedViewById(R.id.lastStepDottedAnimation) as LottieAnimationView
            dots.alpha = 0f
            dots.visibility = View.VISIBLE
            dots.animate().alpha(1f).setDuration(STEP_DURATION_MS).setListener(AnimatorEndListener {
                showFinalStep(
                    dots,
                    findCachedViewById(R.id.btnPositive) as Button,
                    findCachedViewById(R.id.readMoreText) as TextView
                )
                isAnimating = false
                // currentStep becomes STEP_COUNT here and the chain ends, since revealNext is not
                // called again.
                currentStep = step
            })
        }
    }

    /** Shows one step: its dotted line stays, its card and number fade in. */
    fun revealStep(dottedLine: LottieAnimationView, stepView: LinearLayout, stepNumber: TextView) {
        dottedLine.visibility = View.VISIBLE
        // The card and number fade in together over STEP_DURATION_MS; the dotted line is already
        // visible from revealNext.
        for (view in arrayOf(stepView, stepNumber)) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(STEP_DURATION_MS).start()
        }
    }

    /** Shows the end of the walkthrough: the last dotted line, the close button and "read more". */
    fun showFinalStep(dottedLine: LottieAnimationView, button: Button, readMore: TextView) {
        dottedLine.visibility = View.VISIBLE
        for (view in arrayOf<View>(button, readMore)) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(STEP_DURATION_MS).start()
        }
    }

    /**
     * Keeps each dotted line as tall as the card it leads to, so the line reaches the card's number
     * whatever the text length.
     */
    fun adjustStepViews() {
        // Steps whose views are missing are skipped.
        for (step in 0 until STEP_COUNT) {
            val dots = findCachedViewById(stepDots[step]) ?: continue
            val card = findCachedViewById(stepViews[step]) ?: continue
            val height = card.height
            // A card not yet measured (height 0) is left alone. Assigning layoutParams requests a
            // new layout, so it is done only when the height differs.
            if (height > 0 && dots.layoutParams.height != height) {
                dots.layoutParams = dots.layoutParams.also { it.height = height }
            }
        }
    }

    private fun setStepShown(step: Int, shown: Boolean) {
        // INVISIBLE rather than GONE keeps each hidden step's space, so the layout does not shift
        // as steps appear.
        val visibility = if (shown) View.VISIBLE else View.INVISIBLE
        findCachedViewById(stepDots[step])?.visibility = visibility
        findCachedViewById(stepViews[step])?.visibility = visibility
        findCachedViewById(stepNumbers[step])?.visibility = visibility
    }

    private fun setFinalStepShown(shown: Boolean) {
        val visibility = if (shown) View.VISIBLE else View.INVISIBLE
        findCachedViewById(R.id.lastStepDottedAnimation)?.visibility = visibility
        findCachedViewById(R.id.btnPositive)?.visibility = visibility
        findCachedViewById(R.id.readMoreText)?.visibility = visibility
    }

    /** Leaves the walkthrough; after sign-up the location is asked for first if the app has none. */
    private fun close() {
        // askedForLocation limits the request to one time; a second close finishes normally.
        if (isFromSignUp && !askedForLocation && viewModel.needsLocationPermission()) {
            // The screen closes once the user has answered the request.
            askedForLocation = true
            viewModel.requestLocation(this)
            // Returns without finishing. onRequestPermissionsResult calls close() again, which
            // then finishes.
            return
        }
        // Finishes with a left-to-right slide.
        finish()
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any permission result after the location request closes the screen, whatever was
        // granted, because askedForLocation now lets close() finish.
        if (askedForLocation) {
            close()
        }
    }

    companion object {
        /** The numbered steps before the final one. */
        const val STEP_COUNT = 5

        /**
         * The duration of every fade: each dotted line, card and number, and the final button and
         * text.
         */
        const val STEP_DURATION_MS = 400L
    }
}
