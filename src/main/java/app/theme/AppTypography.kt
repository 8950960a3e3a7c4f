/*
 * Defines the app's Compose text styles, all built on one font family that maps four font
 * resources to weights. Each style is a fixed TextStyle created once, when the object is first
 * used. AppTextStyles copies several of them to add colour.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.app.tgtg.R

/**
 * Text styles built on the Tenon font family.
 */
object AppTypography {
    /**
     * Each Font entry ties one resource to a weight, so a style asking for ExtraBold, Bold, Medium
     * or Normal uses the matching file from this family.
     */
    val tenonFont = FontFamily(
        Font(R.font.tenon_x_bold, FontWeight.ExtraBold),
        Font(R.font.tenon_bold, FontWeight.Bold),
        Font(R.font.tenon_medium, FontWeight.Medium),
        Font(R.font.tenon_regular, FontWeight.Normal),
    )

    /**
     * Sizes and line heights are in sp, so both scale with the user's font-size setting.
     */
    val display = TextStyle(
        fontFamily = tenonFont,
        fontWeight = FontWeight.ExtraBold,
        fontSize = 26.6.sp,
        lineHeight = 32.sp,
    )

    val headline = TextStyle(
        fontFamily = tenonFont,
        fontWeight = FontWeight.Bold,
        fontSize = 24.sp,
        lineHeight = 24.sp,
    )

    /**
     * Copied by headlineStyle in AppTextStyles.
     */
    val title = TextStyle(
        fontFamily = tenonFont,
        fontWeight = FontWeight.Bold,
        fontSize = 20.25.sp,
        lineHeight = 24.sp,
    )

    val title2 = TextStyle(
        fontFamily = tenonFont,
        fontWeight = FontWeight.Bold,
        fontSize = 18.sp,
        lineHeight = 24.sp,
    )

    /**
     * Copied by titleStyle in AppTextStyles.
     */
    val subtitle = TextStyle(
        fontFamily = tenonFont,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        lineHeight = 24.sp,
    )

    /**
     * Copied by bodyStyle in AppTextStyles.
     */
    val bodyBold = TextStyle(
        fontFamily = tenonFont,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 22.sp,
    )

    val body = TextStyle(
        fontFamily = tenonFont,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        lineHeight = 22.sp,
    )

    val bodySmall = TextStyle(
        fontFamily = tenonFont,
        fontWeight = FontWeight.Normal,
        fontSize = 13.3.sp,
        lineHeight = 16.sp,
    )

    val bodySmallStrong = TextStyle(
        fontFamily = tenonFont,
        fontWeight = FontWeight.Bold,
        fontSize = 13.3.sp,
        lineHeight = 16.sp,
    )

    val label = TextStyle(
        fontFamily = tenonFont,
        fontWeight = FontWeight.Bold,
        fontSize = 13.3.sp,
        lineHeight = 16.sp,
    )

    val button = TextStyle(
        fontFamily = tenonFont,
        fontWeight = FontWeight.Bold,
        fontSize = 19.2.sp,
        lineHeight = 24.sp,
    )

    /**
     * Base for the label, caption and small styles in AppTextStyles, which differ from each other
     * only in colour.
     */
    val buttonStyle = TextStyle(
        fontFamily = tenonFont,
        fontWeight = FontWeight.Medium,
        fontSize = 16.sp,
        lineHeight = 24.sp,
    )

    val smallEmphasis = TextStyle(
        fontFamily = tenonFont,
        fontWeight = FontWeight.Medium,
        fontSize = 13.33.sp,
        lineHeight = 16.sp,
    )

    /**
     * Line height equals the font size here, so consecutive lines sit one font size apart.
     */
    val smallBody = TextStyle(
        fontFamily = tenonFont,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 16.sp,
    )
}
