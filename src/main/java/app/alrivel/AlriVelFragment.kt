/*
 * Base fragment for the screens of a signup flow that all share one view model across the
 * join_tgtg_navigation graph. In onViewCreated it binds handlers for the view model's navigation,
 * loading and error values. A screen only posts a value, and this class moves to the next screen,
 * shows or hides the loading popup, or shows a toast. The system back press and the host toolbar's
 * back button both go through closeWithAnimation, which pops one screen and finishes the activity
 * when nothing can be popped.
 */
package app.alrivel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.databinding.a_2
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.api.errors.ApiException
import app.auth.isAccessibilityTouchEnabled
import app.ui.LoadingPopup
import com.app.tgtg.R
import com.app.tgtg.activities.alrivel.AlriVelActivity
import com.app.tgtg.activities.alrivel.AlriVelViewModel
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager
import extensions.setOnClickAction
import contact.Question
import contact.ContactTopic as QuestionType

open class AlriVelFragment(layoutId: Int) : DiscoverFragment(layoutId) {
    protected var toolbar: View? = null

    /**
     * Scoped to the navigation graph, so every fragment of the flow gets the same instance and
     * sees the values the others set.
     */
    val viewModel: AlriVelViewModel
            by navGraphViewModels(R.id.join_tgtg_navigation) { defaultViewModelProviderFactory }

    /**
     * Created on the first true loading value and reused for every later one.
     */
    private var loadingDialog: LoadingPopup? = null

    private val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val navController = findNavController()
            val activity = requireActivity()
            closeWithAnimation(navController, activity)
        }
    }

    override fun onStart() {
        super.onStart()
        // Added on each start and removed in onStop, so back presses reach this fragment only
        // while it is started.
        requireActivity().onBackPressedDispatcher.addCallback(backCallback)
    }

    override fun onStop() {
        backCallback.remove()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException if the host is not an AlriVelActivity.
        val activityAlriVel = FragmentComponentManager.findActivity(context) as AlriVelActivity
        toolbar = activityAlriVel.findCachedView(R.id.toolbar)

        if (isAccessibilityTouchEnabled(requireContext())) {
            // When touch accessibility is on, the layout must contain R.id.title, or this throws
            // NullPointerException.
            val title = view.findViewById<TextView>(R.id.title)!!
            title.requestFocus()
            title.announceForAccessibility(title.text)
        }

        // Any value other than 321 goes to navigate as a destination or action id of the graph.
        a_2.s(viewModel.navigationEvent, viewLifecycleOwner) { value ->
            // 321 is not a navigation destination; it opens the contact form instead.
            if (value == 321) {
                val activity = FragmentComponentManager.findActivity(context) as Activity

                val question = Question(
                    contactTopic = QuestionType.STORE_SUGGESTION
                )

                val intent = Intent(activity, ContactUsActivity::class.java)
                intent.putExtra("entryData", question)
                // The form's result returns to the host activity under request code 1000.
                activity.startActivityForResult(intent, 1000)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
                return@s
            }
            findNavController().navigate(value)
        }

        // True shows the popup anchored on this fragment's root view. False hides it, and does
        // nothing if no popup was ever created.
        a_2.s(viewModel.loadingEvent, viewLifecycleOwner) { value ->
            if (value) {
                if (loadingDialog == null) {
                    loadingDialog = LoadingPopup(context)
                }
                loadingDialog?.showAtAnchor(this.view)
                return@s
            }

            loadingDialog?.hideLoading()
        }

        // Only an ApiException with code EMAIL_ALREADY_IN_USE gets its own message; other codes
        // and all other errors get the generic one.
        a_2.s(viewModel.errorEvent, viewLifecycleOwner) { value ->
            if (value is ApiException) {
                if (value.code == "EMAIL_ALREADY_IN_USE") {
                    Toast.makeText(
                        context,
                        R.string.generic_error_email_already_in_use,
                        Toast.LENGTH_LONG
                    )
                        .show()
                    return@s
                }
            }
            Toast.makeText(
                context,
                R.string.generic_err_undefined_error, Toast.LENGTH_LONG
            )
                .show()
        }

        val backButton = activityAlriVel.findCachedView<View>(R.id.toolbar)!!.findViewById<ImageButton>(R.id.ivToolbarBack)!!
        backButton.setOnClickAction {
            val navController = findNavController()
            val activity = requireActivity()
            closeWithAnimation(navController, activity)
        }
    }


     /**
      * Always returns true. When popBackStack returns false, nothing was popped, so the activity
      * finishes with a left-to-right slide.
      */
     fun closeWithAnimation(
        navController: NavController,
        activity: FragmentActivity
    ): Boolean {
        if (!navController.popBackStack()) {
            activity.finish()
            activity.overridePendingTransition(
                R.anim.slide_in_from_left_to_right,
                R.anim.slide_out_from_left_to_right
            )
        }
        return true
    }
    companion object {
        /**
         * Does nothing when activity is null or no view has focus; otherwise hides the soft
         * keyboard from the focused view's window.
         */
        fun hideKeyboard(
            activity: FragmentActivity?
        ) {
            if (activity != null) {
                if (activity.currentFocus != null) {
                    val inputMethodManager: InputMethodManager =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(
                        activity.currentFocus!!.windowToken,
                        0
                    )
                }
            }

        }
    }
}
