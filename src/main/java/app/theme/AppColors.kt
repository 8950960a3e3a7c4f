/*
 * Holds the app's Compose colour constants as properties of a singleton object. Property
 * initializers and init blocks run once, in the order written, when the object is first accessed.
 * Some of the named properties supply the colours for the text styles in AppTextStyles.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Colour palette.
 */
object AppColors {
    // Palette colours that are created without a stored reference
    init {
        Color(0xFF044C4E)
    }

    /**
     * Colour literals are ARGB, with the top byte as alpha, so a leading 0xFF makes the colour
     * fully opaque. This one colours captionStyle in AppTextStyles.
     */
    val brandColor = Color(0xFF056364)

    init {
        Color(0xFF007A78)
        Color(0xFF136657)
        Color(0xFF339A72)
        Color(0xFF67D695)
        Color(0xFFA7F2B7)
        Color(0xFFE2FCE3)
        Color(0xFF7A1633)
        Color(0xFFB73949)
        Color(0xFFFF7973)
        Color(0xFFFFBCAB)
        Color(0xFFFFEDE3)
        Color(0xFFFFF70A)
        Color(0xFFFFFA70)
        Color(0xFFFFFB9B)
        Color(0xFFFFFDC3)
        Color(0xFFFFFEEB)
        Color(0xFF2A4976)
        Color(0xFF6E92B1)
        Color(0xFFDCEEF7)
        Color(0xFFECF9FC)
        Color(0xFFF9FEFE)
        Color(0xFFB38478)
        Color(0xFFD6B9AF)
        Color(0xFFF9F3F0)
        Color(0xFFFBF7F4)
    }

    val lightBG           = Color(0xFFFDFAF7)
    /**
     * Text colour for the headline, title, body and label styles in AppTextStyles.
     */
    val secondaryColor    = Color(0xFF252D2D)

    init {
        Color(0xFF5F6D6D)
    }

    val middleGray        = Color(0xFF859494)

    init {
        Color(0xFFA8B3B3)
        Color(0xFFC8D0D0)
        Color(0xFFDEE3E3)
        Color(0xFFF4F6F6)
    }

    /**
     * Text colour for smallStyle in AppTextStyles.
     */
    val whiteColor        = Color(0xFFFFFFFF)

    init {
        Color(0x7E000000)
        Color(0x4D000000)
        Color(0x33000000)
        Color(0x1A000000)
        Color(0x1A000000)
        Color(0x66000000)
        Color(0x33000000)
        Color(0x80000000)
        Color(0xCCE2E2E2)
        Color(0xCCFFFFFF)
        Color(0xB3FFFFFF)
        Color(0x99FFFFFF)
        Color(0x80FFFFFF)
        Color(0x00FFFFFF)
        Color(0x4DFCF8F2)
        Color(0x7327574F)
        Color(0x30736F6F)
        Color(0xFFBEEAE5)
        Color(0x4D171414)
        Color(0xFF1778F2)
        Color(0x80FF7276)
        Color(0xFFFEC43A)
        Color(0xFFD1B572)
        Color(0xFF008CFF)
        Color(0xFF5B8BB3)
        Color(0xFFCC0066)
        Color(0xFFA1567C)
        Color(0xFFFF5B24)
        Color(0xFFC87E65)
        Color(0xFFFF4785)
        Color(0xFFDF6F95)
        Color(0xFFA6A7A8)
        Color(0xFF3A4550)
        Color(0xFFE6640C)
    }
}
