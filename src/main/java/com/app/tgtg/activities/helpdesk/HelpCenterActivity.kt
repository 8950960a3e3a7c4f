/*
 * Hosts the help centre's navigation graph. onCreate inflates the layout and registers back
 * handling. It then picks the graph's start screen from the topic saved in the view model,
 * attaches the graph and wires the footer back button. The back callback added in onCreate is
 * removed in onDestroy.
 */
package com.app.tgtg.activities.helpdesk

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.auth.goBack as handleBack
import base.BaseActivity
import com.app.tgtg.R
import app.databinding.ConstraintPairBinding
import app.extensions.onClick

class HelpCenterActivity : BaseActivity() {

    private val viewModel: HelpCenterViewModel by viewModels()
    lateinit var binding: ConstraintPairBinding

    private val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ConstraintPairBinding.inflate(layoutInflater)
        onBackPressedDispatcher.addCallback(backPressCallback)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        val graph = navHostFragment.navController.navInflater
            .inflate(R.navigation.helpcenter)

        // setStartDestination returns Unit, which is non-null, so the elvis branch runs only when
        // no topic is saved. A saved topic skips the topic list and opens the question list
        // directly.
        viewModel.getHelpCenterTopic()?.let {
            graph.setStartDestination(R.id.questionFragment)
        } ?: graph.setStartDestination(R.id.topicFragment)

        // The graph is set only after its start destination is chosen, because setGraph navigates
        // to that destination straight away.
        navHostFragment.navController.setGraph(graph, null)

        with(binding.includedFooter) {
            backButton.onClick {
                // popBackStack returns false when nothing is left to pop, that is on the start
                // screen, so the activity closes with a slide animation instead.
                if (!navHostFragment.navController.popBackStack()) {
                    finish()
                    overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
                }
            }
        }
        setContentView(binding.rootLayout)
        setUpNavigation()
    }

    /**
     * Keeps the toolbar and the navigation host clear of the system bars.
     */
    private fun setUpNavigation() {
        applyMargins()
    }

    override fun onDestroy() {
        // The callback is detached before super.onDestroy so the dispatcher no longer holds this
        // activity's callback.
        backPressCallback.remove()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
