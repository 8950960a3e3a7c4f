/*
 * Pops the parent fragment manager's back stack when it has entries. With none, the press goes to
 * the activity's dispatcher, which runs its enabled callbacks or finishes the activity.
 */
package app.review

import androidx.fragment.app.Fragment

/**
 * A page of a review flow held in a fragment back stack; its back arrow leaves the page.
 */
open class ReviewFragment : Fragment() {

    /** The previous page of the flow comes back; on the first page the screen handles the back press. */
    fun handleBack() {
        if (parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        } else {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
