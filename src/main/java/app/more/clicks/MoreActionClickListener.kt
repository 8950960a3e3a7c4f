/*
 * Handles clicks for a More-page action chosen by the index given at construction. Index 0 opens
 * AlriVelActivity for a result when the network is connected, and otherwise shows a connection
 * error. Any other index shows a loading popup on the fragment's view and schedules two
 * ModeSwitchAction steps on the main looper.
 */
package app.more.clicks

import android.content.Intent
import android.view.View
import android.os.Handler
import android.os.Looper
import app.auth.isNetworkConnected
import app.ui.LoadingPopup
import com.app.tgtg.R
import com.app.tgtg.activities.alrivel.AlriVelActivity

public class MoreActionClickListener(private val fragment: MoreStuffFragment, private val index: Int) : View.OnClickListener {

    public override fun onClick(view: View) {
        when (index) {

            0 -> {
                val ctx = fragment.requireContext()
                if (isNetworkConnected(ctx)) {
                    fragment.requireActivity().run {
                        // Request code 710 is the value the activity's result handling must match
                        // to see this screen's result.
                        startActivityForResult(
                            Intent(this, AlriVelActivity::class.java),
                            710
                        )
                        // The slide transition is set right after the start call, so it applies to
                        // this launch.
                        overridePendingTransition(
                            R.anim.slide_in_from_right_to_left,
                            R.anim.slide_out_from_right_to_left
                        )
                    }
                } else {
                    fragment.showConnectionError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
                }
            }

            else -> {

                // The popup is created once and then reused by later clicks through the fragment's
                // field.
                if (fragment.loadingPopup == null) {
                    fragment.loadingPopup = LoadingPopup(fragment.context)
                }
                fragment.loadingPopup?.showAtAnchor(fragment.view)
                // Step 0 runs 500 ms and step 1 runs 1000 ms after the click, so step 0 always
                // runs first.
                Handler(Looper.getMainLooper()).postDelayed(
                    ModeSwitchAction(fragment, 0),
                    500L
                )
                Handler(Looper.getMainLooper()).postDelayed(
                    ModeSwitchAction(fragment, 1),
                    1000L)
            }
        }
    }
}
