/*
 * Renders one row of the helpdesk topic list. The row is an action button for the topic at the
 * given index. Its icon and title come from HashUtils by topic type, and its click selects the
 * topic through TopicClickAction. Topics are read by index, so the index must lie within the list
 * passed in.
 */
package app.helpdesk.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import helpcategory.HashUtils
import app.helpcenter.HelpCenterExtras

// List item: an action button for the topic at the given index
class TopicListItemContent(val topics: List<HelpCenterExtras>, val viewModel: HelpCenterViewModel) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var changedInstructionCount = changed
        if (changed and 0x000e == 0) {
            changedInstructionCount = changed or (if (composer.changed(lazyItemScope)) 4 else 2)
        }
        if (changed and 0x0070 == 0) {
            changedInstructionCount = changedInstructionCount or (if (composer.changed(index)) 32 else 16)
        }
        // Skips only when the flags masked with 731 equal 146: scope and index both unchanged (2
        // and 16), the incoming third slot at 128 and bit 0 clear. A new index marks 32 instead of
        // 16, giving 130, so the row is rebuilt.
        if (changedInstructionCount and 731 != 146 || !composer.skipping) {
            isTraceInProgress()
            val topic = topics[index]
            // Passes 0 as flags, so actionButton compares all three of its arguments itself.
            actionButton(
                HashUtils.iconRes(
                    topic.type
                ),
                HashUtils.titleRes(
                    topic.type
                ),
                TopicClickAction(
                    viewModel,
                    topic
                ),
                composer,
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
