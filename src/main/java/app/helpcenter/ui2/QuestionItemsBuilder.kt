/*
 * Renders one row of the help-center list: an ActionButton labelled with the question at that
 * index, with a QuestionClickHandler for the same index. Its signature matches a lazy list's item
 * content, so the list can call it with each row's index.
 */
package app.helpcenter.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.helpcenter.HelpCenterExtras
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel

class QuestionItemsBuilder(
    val viewModel: HelpCenterViewModel,
    val questions: HelpCenterExtras
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var flags = changed
        if ((changed and 0x70) == 0) {
            flags = flags or (if (composer.changed(index)) 32 else 16)
        }
        // A row skips only when the flags masked with 721 equal 144 and the composer can skip. If
        // changed has no 0x70 bits, flags gain 32 or 16 here; 32 and 721 is 0, and 16 and 721 is
        // 16, so neither case skips.
        if ((flags and 721) != 144 || !composer.skipping) {
            ActionButton(
                labelRes = questions.listOfQuestions[index].label,
                onClick = QuestionClickHandler(viewModel, questions, index),
                composer = composer,
                changed = 0
            )
        } else composer.skipToGroupEnd()
    }
}
