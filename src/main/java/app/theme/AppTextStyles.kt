/*
 * Builds coloured text styles by copying AppTypography styles with only the colour replaced, so
 * each keeps the size, weight and line height of its source style.
 */
package app.theme

/**
 * Text styles with a colour applied.
 */
object AppTextStyles {
    val headlineStyle = AppTypography.title.copy(color = AppColors.secondaryColor)
    val titleStyle = AppTypography.subtitle.copy(color = AppColors.secondaryColor)
    val bodyStyle = AppTypography.bodyBold.copy(color = AppColors.secondaryColor)
    val labelStyle = AppTypography.buttonStyle.copy(color = AppColors.secondaryColor)
    val captionStyle = AppTypography.buttonStyle.copy(color = AppColors.brandColor)
    val smallStyle = AppTypography.buttonStyle.copy(color = AppColors.whiteColor)
}
