/*
 * Shows the intro screen of the store sign-up, with two large buttons, after checking that the
 * layout holds its required views. It paints the status bar and the toolbar in beige. Each button
 * only posts a navigation id to the view model's navigationEvent, and nothing in this screen calls
 * the nav controller directly.
 */
package com.app.tgtg.activities.alrivel

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.auth.setStatusBarColor
import app.databinding.IconButtonPairBinding
import app.alrivel.AlriVelFragment
import com.app.tgtg.customview.LargeIconButton
import com.app.tgtg.R
import common.Resource
import extensions.setOnClick

class AlriVelIntroFragment : AlriVelFragment(R.layout.store_signup_main_view) {

    private lateinit var binding: IconButtonPairBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The required views are checked in order, and the exception names the first one that is
        // missing. Only signUpButton and suggestStoreBtn are passed to the binding, while
        // description, image and title only have to exist.
        binding = run {
            // Remembers which view is being looked up for the error message
            var missingId = R.id.description
            val description: TextView? = ViewBindings.findChildViewById(view, R.id.description)
            if (description != null) {
                missingId = R.id.image
                val image: ImageView? = ViewBindings.findChildViewById(view, R.id.image)
                if (image != null) {
                    missingId = R.id.signUpButton
                    val signUpButton: LargeIconButton? = ViewBindings.findChildViewById(view, R.id.signUpButton)
                    if (signUpButton != null) {
                        missingId = R.id.suggestStoreBtn
                        val suggestStoreBtn: LargeIconButton? = ViewBindings.findChildViewById(view, R.id.suggestStoreBtn)
                        if (suggestStoreBtn != null) {
                            missingId = R.id.title
                            val title: TextView? = ViewBindings.findChildViewById(view, R.id.title)
                            if (title != null) {
                                view as ConstraintLayout
                                return@run IconButtonPairBinding(signUpButton, suggestStoreBtn)
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        val window = requireActivity().window
        val activity = requireActivity()
        // The status bar and the toolbar below get the same beige colour, so the top of the screen
        // shows as one colour.
        setStatusBarColor(
            window,
            activity, R.color.beige_10
        )

        // toolbar belongs to AlriVelFragment and must be non-null by this point, or the !! throws.
        toolbar!!.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.beige_10))

        binding.firstButton.setOnClick {
            // postValue queues the value for the main thread, so whatever observes navigationEvent
            // acts after this click handler returns. The id posted here is the action from the
            // main screen to the name screen.
            viewModel.navigationEvent.postValue(Resource(R.id.action_alriVelMainFragment_to_alriVelNameFragment))
        }
        binding.secondButton.setOnClick {
            // This takes the same path as the first button, but wraps a different id in the
            // Resource.
            viewModel.navigationEvent.postValue(Resource(321))
        }
    }
}
