/*
 * Draws the inside of a help-center action button: a full-width padded row with the label text on
 * the left and a gray-tinted right chevron at the end. It takes the form of a function that
 * receives a Composer and changed flags, so it can be called from already-lowered composables such
 * as ActionButton.
 */
package app.helpcenter.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.helpdesk.ui.composeIn
import app.theme.AppColors
import app.theme.AppTextStyles
import com.app.tgtg.R

class ActionButtonContent(
    val labelRes: Int,
    changedFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The body is skipped only when changed masked with 0xB equals 0x2 and the composer also
        // allows skipping; in every other case the row is built again.
        if (((changed and 0xB) == 0x2) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composeIn(composer) { Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val text = stringResource(id = labelRes)
                // weight(1f) gives the label all the width the chevron leaves, which keeps the
                // icon at the row's end.
                Text(
                    text = text,
                    modifier = Modifier.weight(1f),
                    style = AppTextStyles.labelStyle
                )
                Image(
                    painter = painterResource(R.drawable.system_icon_chevron_right_primary_30),
                    contentDescription = null,
                    alignment = Alignment.CenterEnd,
                    colorFilter = ColorFilter.tint(AppColors.middleGray)
                )
            } }
        }
    }
}
