/*
 * Builds the help-center screen as a lazy column with one tappable card for each question in the
 * view model's current topic. Both functions open a restart group, then either draw or skip, close
 * the group, and register how to run themselves again. Each list row goes through
 * QuestionItemsBuilder into ActionButton, which wraps ActionButtonContent in a clickable card.
 */
package app.helpcenter.ui2

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.cache
import app.helpdesk.ui.composeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel

// lowered form: the composer and the changed flags are passed in
fun HelpCenterScreen(viewModel: HelpCenterViewModel, composer: Composer, changed: Int) {
    composer.startRestartGroup(2011295970)
    val helpCenterTopic = viewModel.getHelpCenterTopic()
    // With no topic nothing is drawn, but the group is still closed below, so the start and end
    // calls always stay paired.
    if (helpCenterTopic != null) {
        val modifier = Modifier
            .background(AppColors.whiteColor, RectangleShape)
        composeIn(composer) { LazyColumn(modifier) {
            val listOfQuestions = helpCenterTopic.listOfQuestions
            val size = listOfQuestions.size
            // One row is made per question; the builder gets each row's index and reads that
            // question's label and click target from the same topic.
            items(size, itemContent = QuestionItemsBuilder(viewModel, helpCenterTopic) as @Composable LazyItemScope.(Int) -> Unit)
        } }
    }
    // On recomposition the screen calls itself again with the next composer and bit 0x1 added to
    // the flags.
    composer.endRestartGroup()?.updateScope { nextComposer, _ ->
        HelpCenterScreen(viewModel, nextComposer, changed or 0x1)
    }
}

// lowered form, as HelpCenterScreen
fun ActionButton(
    @StringRes labelRes: Int,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(-1712458479)
    var flags = changed
    // A parameter's bits are filled in only when the caller left them 0: 4 if labelRes changed,
    // else 2; likewise 32 or 16 for onClick.
    if ((changed and 0xE) == 0) {
        flags = flags or (if (composer.changed(labelRes)) 4 else 2)
    }
    if ((changed and 0x70) == 0) {
        flags = flags or (if (composer.changed(onClick)) 32 else 16)
    }
    // From QuestionItemsBuilder changed is 0, so an unchanged label and handler give 2 or 16 = 18,
    // and 18 and 91 is 18; only that case skips, and only while the composer can skip.
    if ((flags and 91) != 18 || !composer.skipping) {
        val modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
        // the click handler is kept across recompositions while onClick stays the same
        val clickAction = composer.cache(composer.changed(onClick)) { OnClickLambda(onClick) }
        composeIn(composer) { Card(
            modifier = modifier
                .clickable(onClick = clickAction)
                .background(AppColors.whiteColor, RectangleShape),
            shape = RoundedCornerShape(10.dp),
            elevation = 2.dp
        ) {
            // Content gets changed 0, and 0 and 0xB is 0, so its own skip check never fires from
            // this call.
            ActionButtonContent(labelRes, flags).invoke(composer, 0)
        } }
    } else composer.skipToGroupEnd()
    // The wrapper stores the caller's original changed value rather than the computed flags.
    composer.endRestartGroup()?.updateScope(ActionButtonWrapper(labelRes, onClick, changed))
}
