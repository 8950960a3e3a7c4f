/*
 * A two-step chain for the favourites hint, run as end actions of view animations. Step 0 starts a
 * delayed fade-out, and that fade-out's end runs step 1, which takes the view out of layout.
 */
package app.itemview.callbacks

import android.view.View

/**
 * Steps of the add-to-favourites hint: once it has faded in (kind 0) it stays three seconds and
 * fades out again; once faded out (any other kind) it leaves the layout.
 */
class TooltipEndAction(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Three seconds of delay plus a 400 ms fade means the hint is gone 3.4 s after this
            // step runs.
            0 -> view.animate()
                .alpha(0f)
                .setStartDelay(3000L)
                .setDuration(400L)
                .withEndAction(TooltipEndAction(view, 1))
                .start()
            else -> view.visibility = View.GONE
        }
    }
}
