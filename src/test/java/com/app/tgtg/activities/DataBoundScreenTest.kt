/*
 * Checks data binding end to end under Robolectric. One test starts the tracking consent screen,
 * takes the binding attached to its content root and presses its accept button. The other inflates
 * a layout through DataBindingUtil and expects the generated binding class back.
 */
package com.app.tgtg.activities

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.AddSomethingBinding
import app.databinding.TrackingConsentBinding
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import config.AppConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Screens on BaseActivity, started by the app, with their data-bound layouts found through the app's binder mapper. */
@RunWith(RobolectricTestRunner::class)
class DataBoundScreenTest {
    @Test
    fun consentScreenBindsItsLayoutAndAcceptingStoresTheConsent() {
        val activity = Robolectric.buildActivity(TrackingConsentActivity::class.java).setup().get()
        // android.R.id.content holds the inflated layout as its first child, which is the root
        // view the binding is attached to.
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val binding = DataBindingUtil.getBinding<TrackingConsentBinding>(root)!!
        assertSame(root.findViewById<View>(R.id.btnAcceptAll), binding.firstButton)
        // Clearing the preferences first makes the saved flag start false, whatever an earlier
        // test in the same process stored.
        AppConfig.prefs().edit().clear().commit()
        assertFalse(AppConfig.consent().saved)

        binding.firstButton.performClick()

        assertTrue(AppConfig.consent().saved)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theMapperGivesALayoutItsBindingClass() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        // Inflating with no parent returns the binding typed only as ViewDataBinding, so the class
        // check is what proves the mapper matched the layout to its binding.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.add_something_button, null, false)
        assertTrue(binding is AddSomethingBinding)
    }
}
