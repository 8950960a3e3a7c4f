/*
 * Re-invokes actionButton with the same icon, title and click action when its restart scope is
 * invalidated, adding bit 0 to the original flags so the restarted call never skips.
 */
package app.helpdesk.ui

import androidx.compose.runtime.Composer

// Restarts an action button when its recompose scope is invalidated
class ButtonContentWrapper(
    val iconRes: Int,
    val titleRes: Int,
    val changed: Int,
    val onClick: () -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedInstructionCount: Int) {
        actionButton(
            iconRes = iconRes,
            titleRes = titleRes,
            onClick = onClick,
            composer = composer,
            changed = changed or 1
        )
    }
}
