/*
 * Maps a variant number to the background, text style, icon and label it draws with; every lookup
 * is a when over the same three constants.
 */
package com.app.tgtg.customview

import com.app.tgtg.R

/**
 * The variants of [LandingContinueButton], numbered from 1 in the order of the XML enum
 * `landingButtonType` (facebook, google, email), with the resources each variant draws with.
 */
object LandingButtonStyle {
    const val FACEBOOK = 1
    const val GOOGLE = 2
    const val EMAIL = 3

    /** The first [count] variants, indexed by the XML enum value. */
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }

    /** The background: the green rounded button for email. */
    @JvmStatic
    fun c(variant: Int): Int = when (variant) {
        // Any number other than 1 or 2 falls to the email resources, here and in e and g; that
        // covers EMAIL and also out-of-range values such as 0.
        FACEBOOK -> R.drawable.landing_button_facebook
        GOOGLE -> R.drawable.landing_button_google
        else -> R.drawable.round_corners_button_green
    }

    /** The label's text appearance. */
    @JvmStatic
    fun d(variant: Int): Int = when (variant) {
        // Only GOOGLE gets the dark text; facebook and email share the white style.
        GOOGLE -> R.style.LandingButtonText_Dark
        else -> R.style.Button_M_White
    }

    /** The leading icon. */
    @JvmStatic
    fun e(variant: Int): Int = when (variant) {
        FACEBOOK -> R.drawable.ic_landing_facebook
        GOOGLE -> R.drawable.ic_landing_google
        else -> R.drawable.ic_landing_email
    }

    /** The label. */
    @JvmStatic
    fun g(variant: Int): Int = when (variant) {
        FACEBOOK -> R.string.landing_continue_facebook
        GOOGLE -> R.string.landing_continue_google
        else -> R.string.landing_continue_email
    }
}
