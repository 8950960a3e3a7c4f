/*
 * Back action for activities: pops the back stack of the first NavHostFragment, or finishes the
 * activity with a slide.
 */
package app.auth

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.app.tgtg.R

/**
 * Back step of a screen hosting a navigation graph: pops the graph's back stack; when nothing is
 * left to pop (or the screen hosts no graph), the screen finishes with the reverse slide.
 */
fun FragmentActivity.goBack() {
    // Only top-level fragments are searched; popBackStack returns false when nothing is left to
    // pop.
    val navHost = supportFragmentManager.fragments.firstOrNull { it is NavHostFragment } as NavHostFragment?
    if (navHost == null || !navHost.navController.popBackStack()) {
        finish()
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }
}
