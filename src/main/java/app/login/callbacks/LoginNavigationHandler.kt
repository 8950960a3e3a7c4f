/*
 * Turns screen events from the login flow into UI actions: navigation events start an activity
 * with a slide animation, and dialog events create and show a bottom sheet.
 */
package app.login.callbacks

import androidx.core.app.ActivityCompat
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import navigation.ScreenEvent as LoginEvent
import navigation.NavigationEvent
import events.ShowDialogEvent

class LoginNavigationHandler(private val activity: LoginActivity): (LoginEvent) -> Unit{

    override fun invoke(event: LoginEvent) {
        when (event) {
            is NavigationEvent -> {
                // The transition override follows startActivity so it applies to this launch.
                activity.startActivity(event.getIntent(activity))
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
                // finishAffinity closes this activity and the ones below it in the same task.
                if (event.finishActivity) {
                    ActivityCompat.finishAffinity(activity)
                }
            }
            is ShowDialogEvent -> {
                // The dialog class is built through its public no-argument constructor. A class
                // without one, or that is not a BottomSheetDialogFragment, throws here.
                val fragment: BottomSheetDialogFragment =
                    event.dialogClass.getConstructor().newInstance() as BottomSheetDialogFragment
                // Arguments are set only when the event carries them.
                event.args?.run {
                    fragment.arguments = this
                }
                // Every dialog is shown under the tag "TERMS".
                fragment.show(activity.supportFragmentManager, "TERMS")
            }
        }
    }
}
