/*
 * Shows the explanation for one TrackingConsentCategory passed in the "Details" extra: its title,
 * its header, and each description's header followed by its bullet points, all built in code into
 * descriptionLayout. Without a usable extra it shows a generic error toast and finishes. The back
 * button and system back both leave through finishWithTransition.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import com.app.tgtg.R
import base.BaseActivity as BaseDetailActivity
import app.databinding.BulletPointBinding
import util.UiUtils.dpToPx
import navigation.finishWithTransition
import app.auth.setStatusBarColor
import app.databinding.ToolbarBaseBinding
import app.tracking.consent.TrackingConsentCategory

class TrackingConsentDetailActivity : BaseDetailActivity() {
    private lateinit var binding: ToolbarBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.tracking_detail_view)
        window.setStatusBarColor(this, R.color.neutral_10)
        onBackPressedDispatcher.addCallback(backCallback)
        // Both the key and a non-null parcel must be present; otherwise control falls through to
        // the error toast below.
        if (intent.hasExtra("Details") && intent.getParcelableExtra<TrackingConsentCategory>("Details") != null) {
            val category = intent.getParcelableExtra<TrackingConsentCategory>("Details")
            binding.backButton.setOnClickListener {
                finishWithTransition()
            }

            val layout = binding.descriptionLayout
            // Clears the layout so that only the generated views remain.
            layout.removeAllViews()

            category?.let {
                binding.titleText.setText(category.title)
                layout.addView(createDetailTextView(category.header))
                // Views are added in order. For example, two descriptions with two and one bullets
                // give 1 + (1+2) + (1+1) = 6 children.
                category.descriptions.forEach { entry ->
                    layout.addView(createDetailTextView(entry.header))

                    // Add bullet points
                    entry.bulletPoints.forEach { bulletPoint ->
                        val bulletPointView = DataBindingUtil.inflate<BulletPointBinding>(layoutInflater, R.layout.bullet_text_view, layout, false)
                        // Bullet points are string resource ids resolved here; each view is
                        // inflated unattached and then added once.
                        bulletPointView.setTitle(getString(bulletPoint))
                        layout.addView(bulletPointView.root)
                    }
                }
                layout.requestLayout()
            }
            // Returning keeps the success path from reaching the error toast.
            return
        }
        Toast.makeText(
            this,
            getString(R.string.generic_err_undefined_error),
            Toast.LENGTH_SHORT
        ).show()
        finishAfterTransition()
    }

    /**
     * text is a string resource id. Each view fills the width, with 16dp side, 8dp top and 6dp
     * bottom margins converted to pixels.
     */
    private fun createDetailTextView(text: Int): TextView {
        val textView = TextView(this)
        textView.setText(text)
        TextViewCompat.setTextAppearance(textView, R.style.Body1_Bold_Green)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(
            dpToPx(16),
            dpToPx(8),
            dpToPx(16),
            dpToPx(6)
        )
        textView.setLayoutParams(layoutParams)
        return textView
    }

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishWithTransition()
        }
    }

    override fun onDestroy() {
        // The callback is detached before the superclass teardown runs.
        backCallback.remove()
        super.onDestroy()
    }
}
