/*
 * Used as ActionButton's restart block: when Compose reruns that scope, it calls ActionButton
 * again with the same label and click handler, and the stored flags with bit 0x1 set.
 */
package app.helpcenter.ui2

import androidx.compose.runtime.Composer

class ActionButtonWrapper(
    val label: Int,
    val onClick: () -> Unit,
    val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        ActionButton(
            labelRes = label,
            onClick = onClick,
            composer = composer,
            changed = flags or 0x1
        )
    }
}
