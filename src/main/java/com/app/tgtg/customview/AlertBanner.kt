/*
 * Banner view that inflates the image-label layout into itself; showMessage, and setSubtitle
 * through it, make firstText visible and set its text.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ImageLabelBinding

/**
 * A null context throws here because of the non-null assertion.
 */
class AlertBanner(context: Context?, attrs: AttributeSet?)
    : ConstraintLayout(context!!, attrs) {

    val binding: ImageLabelBinding

    init {
        // With attachToRoot true the inflated views become children of this banner.
        binding = ImageLabelBinding.inflate(
            LayoutInflater.from(this.context), this, true
        )
    }

    /** The banner's views under the names the main screen uses. */
    val bannerBinding: AlertBannerViews by lazy { AlertBannerViews(binding) }

    /** Shows [subtitle] under the banner's title. */
    fun setSubtitle(subtitle: String?) {
        showMessage(subtitle)
    }

    fun showMessage(messageText: String?) {
        with(binding) {
            firstText.visibility = View.VISIBLE
            firstText.text = messageText
        }
    }
}
