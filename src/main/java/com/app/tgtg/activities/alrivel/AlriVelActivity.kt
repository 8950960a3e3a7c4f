/*
 * Runs the store sign-up screen: it titles the toolbar from resources, sends both the toolbar back
 * icon and the system back press to goBack(), and gives the navigation host a graph whose start
 * screen depends on the SKIP_INTRO extra. findCachedView keeps each view it finds in a map, so
 * later lookups skip findViewById.
 */
package com.app.tgtg.activities.alrivel

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import app.auth.goBack
import base.BaseActivity
import com.app.tgtg.R

class AlriVelActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.store_signup_view)

        findCachedView<TextView>(R.id.tvToolbarTitle)!!.text =
            resources.getString(R.string.join_tgtg_toolbar_title)

        setupToolbar()
        onBackPressedDispatcher.addCallback(backPressedCallback)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.store_signup_fragment) as NavHostFragment
        val inflater = navHostFragment.navController.navInflater
        val graph =
            inflater.inflate(R.navigation.join_tgtg_navigation)
        // A missing extra counts as false, so a plain launch starts on the main intro screen,
        // while SKIP_INTRO=true starts on the name screen.
        val skipIntro = intent.getBooleanExtra("SKIP_INTRO", false)
        if (skipIntro) {
            graph.setStartDestination(R.id.alriVelNameFragment)
        } else {
            graph.setStartDestination(R.id.alriVelMainFragment)
        }
        // The start destination is set on the inflated graph before setGraph, so the controller
        // opens on the chosen screen.
        navHostFragment.navController.setGraph(graph, null)
    }

    /**
     * This callback is created with the activity and enabled from the start, so every system back
     * press goes to goBack() until onDestroy removes it.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            goBack()
        }
    }

    /** The toolbar's back button takes the same step back as the system back press. */
    private fun setupToolbar() {
        findCachedView<View>(R.id.ivToolbarBack)!!.setOnClickListener { goBack() }
    }

    override fun onDestroy() {
        backPressedCallback.remove()
        super.onDestroy()
    }

    private val viewCache = mutableMapOf<Int, View?>()

    @Suppress("UNCHECKED_CAST")
    fun <V : View?> findCachedView(id: Int): V? {
        var cachedView = viewCache[id]
        // Only views that are found get stored, so an id that returns null is looked up again on
        // the next call.
        if (cachedView == null) {
            cachedView = findViewById(id)
            if (cachedView != null) {
                viewCache[id] = cachedView
            }
        }
        return cachedView as V?
    }
}
