/*
 * Hosts a three-page ViewPager2 with a tab indicator. The page-change callback and the back
 * callback both receive this activity, so they can react to page moves and to the system back
 * press. Selections on the quiz page come back through onAnswerSelected and are kept in a set of
 * positions. The binding lives from onCreate until onDestroy; code running after that finds it
 * null.
 */
package com.app.tgtg.activities.main.fragments.manufacturers.about

import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.auth.nextPage
import app.auth.previousPage
import app.databinding.AboutScreenBinding
import app.manufacturer.about.AboutPageChangeCallback
import app.manufacturer.about.AboutPagerAdapter
import app.manufacturer.about.AnswerCallback
import app.manufacturer.about.ManufacturerAbout1Fragment
import app.manufacturer.about.ManufacturerAbout2Fragment
import app.manufacturer.about.ManufacturerAbout3Fragment
import app.manufacturer.about.ManufacturerAboutBackCallback
import base.BaseActivity
import com.app.tgtg.R
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Explains delivered parcels in three pages: an introduction, a quiz and its answer. Back and next
 * move through the pages, "got it" on the last page and the skip icon close the screen.
 */
class ManufacturerAboutActivity : BaseActivity(), AnswerCallback {

    /** Set by the activity injector. */
    var trackingManager: AnalyticsManager = AnalyticsManager

    /**
     * Returns trackingManager, so replacing that field also changes what this returns.
     */
    val eventTrackingManager: AnalyticsManager
        get() = trackingManager

    /**
     * Set in onCreate and cleared in onDestroy.
     */
    var binding: AboutScreenBinding? = null

    /** The back button fades in the next time the quiz page is reached from the first page. */
    var animateBackButton = true

    /** The quiz answers the user has selected, by position. */
    private val selectedAnswers = HashSet<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screen = DataBindingUtil.setContentView<AboutScreenBinding>(this, R.layout.mnu_about_fragment)
        // Stored before the pager and listeners are set up, so callbacks fired during setup can
        // already reach the views.
        binding = screen

        val pagerAdapter = AboutPagerAdapter(this)
        // The order of these adds is the page order: 0 is the introduction, 1 the quiz and 2 the
        // answer.
        pagerAdapter.items.add(ManufacturerAbout1Fragment())
        pagerAdapter.items.add(ManufacturerAbout2Fragment())
        pagerAdapter.items.add(ManufacturerAbout3Fragment())
        screen.viewPager.adapter = pagerAdapter
        screen.viewPager.registerOnPageChangeCallback(AboutPageChangeCallback(this))
        // The configuration lambda does nothing, so the tabs have no text or icons and only mark
        // the current page.
        TabLayoutMediator(screen.tabLayout, screen.viewPager) { _, _ -> }.attach()

        screen.button.setOnClickListener { screen.viewPager.previousPage() }
        screen.thirdButton.setOnClickListener { screen.viewPager.nextPage() }
        // Only this button logs that the onboarding was completed; the skip icon below closes the
        // screen without logging.
        screen.secondButton.setOnClickListener {
            eventTrackingManager.logEvent(AnalyticsEvent.ACTION_ONBOARDING_COMPLETED)
            finish()
        }
        screen.iconView.setOnClickListener { finish() }

        // Registered with this activity as the lifecycle owner, so it is removed when the activity
        // is destroyed.
        onBackPressedDispatcher.addCallback(this, ManufacturerAboutBackCallback(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Positions are kept in a set, so selecting one twice keeps it once, and deselecting removes
     * it.
     */
    override fun onAnswerSelected(position: Int, selected: Boolean) {
        if (selected) {
            selectedAnswers.add(position)
        } else {
            selectedAnswers.remove(position)
        }
    }

    companion object {
        /** The page the screen opens on. */
        const val DEFAULT_VALUE = 0
    }
}
