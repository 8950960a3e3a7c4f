/*
 * Builds the helpdesk topic screen: a full-size column on the light background, centered
 * horizontally, that stacks an icon, a centered title, a centered description and a lazy list with
 * one action button per topic from the view model. Each button comes from actionButton, which
 * wraps HelpdeskHeaderContent in a rounded clickable card and remembers its click handler across
 * recompositions. Both functions register a restart lambda after endRestartGroup so that, on
 * invalidation, they are called again with bit 0 of the flags set. actionButton skips its body
 * when its three arguments are unchanged; helpdeskScreen runs its body on every call.
 */
package app.helpdesk.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.foundation.lazy.LazyListScope
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import app.theme.AppColors
import app.theme.AppTextStyles


@OptIn(InternalComposeApi::class)
fun helpdeskScreen(viewModel: HelpCenterViewModel, composer: Composer, changed: Int) {
    val ticketIconRes = R.drawable.gfx_light_bulb_icon
    // Opens the restart group that endRestartGroup closes below; every group and node opened in
    // between must be closed before that call.
    val screenComposer: Composer = composer.startRestartGroup(-1661907579)
    isTraceInProgress()
    val horizontalAlignment = Alignment.CenterHorizontally

    // The column fills the full width and height and paints AppColors.lightBG with a rectangle
    // shape.
    val colmn_modi =
        Modifier.fillMaxWidth().fillMaxHeight().background(
            AppColors.lightBG,
            RectangleShape
        )

    screenComposer.startReplaceableGroup(-483455358)

    val helpdeskColumnPolicy = Arrangement.Top

    // Top arrangement with horizontal centering: children stack from the top, each centered across
    // the width.
    val policy: MeasurePolicy = LayoutInternals.columnMeasurePolicy(helpdeskColumnPolicy,
        horizontalAlignment,
        screenComposer, 0
    )

    screenComposer.startReplaceableGroup(-1323940314)

    // These environment values are written into the column node right after it is created or
    // reused.
    val density: Density = screenComposer.consume(LocalDensity)

    val layoutDirection: LayoutDirection = screenComposer.consume(LocalLayoutDirection)

    val viewConfiguration: ViewConfiguration = screenComposer.consume(LocalViewConfiguration)

    val applier = LayoutInternals.nodeConstructor()

    val colmn_foundation = LayoutInternals.materializerOf(colmn_modi)

    if (screenComposer.applier !is Applier<*>) {
        LayoutInternals.invalidApplier()
    }

    screenComposer.startReusableNode()

    // Creates the column node on first composition, otherwise moves to the existing one so the
    // updates below change it in place.
    if (screenComposer.inserting) {
        screenComposer.createNode(applier)
    } else {
        screenComposer.useNode()
    }

    screenComposer.disableReusing()

    Updater<Any>(screenComposer).set(policy, LayoutInternals.setMeasurePolicy())

    Updater<Any>(screenComposer).set(density, LayoutInternals.setDensity())

    Updater<Any>(screenComposer).set(layoutDirection, LayoutInternals.setLayoutDirection())

    Updater<Any>(screenComposer).set(viewConfiguration, LayoutInternals.setViewConfiguration())

    screenComposer.enableReusing()

    // Applies the column's background and size modifier to the node before its children are
    // composed.
    colmn_foundation.invoke(SkippableUpdater(screenComposer), screenComposer, 0)

    screenComposer.startReplaceableGroup(2058660585)

    screenComposer.startReplaceableGroup(-1163856341)

    val ticketIcon =
        loweredPainterResource(
            ticketIconRes,
            screenComposer
        )

    // The icon is drawn with no modifier, no alignment and no content description (null
    // arguments).
    loweredImage(
        ticketIcon,
        null,
        null,
        null,
        null,
        0f,
        null,
        screenComposer,
        56,
        124
    )

    // Modifier for the title text below: full width plus padding, so center alignment spreads
    // across the whole column.
    val image_modi = Modifier.fillMaxWidth().then(
        loweredPadding(
            0f,
            12f,
            0f,
            13
        )
    )

    // Copy of the title style with text alignment set to center.
    val topic_screen_style =
        loweredStyleCopy(
            AppTextStyles.titleStyle,
            0L,
            null,
            TextAlign.Center,
            245759
        )

    loweredText(
        loweredStringResource(
            R.string.helpdesk_topic_title,
            screenComposer
        ),
        image_modi,
        0L,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        0L,
        0,
        false,
        0,
        null,
        topic_screen_style,
        screenComposer,
        48,
        0,
        32764
    )

    val helpdesk_topic_description_res =
        R.string.helpdesk_topic_description

    // Full width for the description as well, so its centered text lines up with the title.
    val topic_screen_description_modi =
        Modifier.fillMaxWidth().then(loweredPadding(0f, 12f, 32f, 5))
    val topic_screen_description_style =
        loweredStyleCopy(
            AppTextStyles.bodyStyle,
            0L,
            null,
            TextAlign.Center,
            245759
        )

    loweredText(
        loweredStringResource(
            helpdesk_topic_description_res,
            screenComposer
        ),
        topic_screen_description_modi,
        0L,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        0L,
        0,
        false,
        0,
        null,
        topic_screen_description_style,
        screenComposer,
        48,
        0,
        32764
    )

    // The list content lambda reads viewModel.topics each time the lazy list runs it, so the item
    // count follows the view model's current list.
    loweredLazyColumn(
        null,
        null,
        null,
        false,
        null,
        null,
        null,
        false,
        { lazyListScope: LazyListScope ->
            val topics = viewModel.topics
            // Declares topics.size items with no key; IndexedItemMapper gives each a null content
            // type and TopicListItemContent draws the item at each index from the same topics
            // list.
            lazyListScope.items(
                topics.size,
                null,
                IndexedItemMapper(topics, NullKeyProvider),
                composableAs<@Composable LazyItemScope.(Int) -> Unit>(composableLambdaInstance(-632812321, true, TopicListItemContent(topics, viewModel)))
            )
        },
        screenComposer,
        0,
        255
    )

    // Closes the two child groups, the column node and the two outer groups in reverse order of
    // opening.
    screenComposer.endReplaceableGroup()

    screenComposer.endReplaceableGroup()

    screenComposer.endNode()

    screenComposer.endReplaceableGroup()

    screenComposer.endReplaceableGroup()

    // endRestartGroup may return null, in which case no restart lambda is registered.
    val scope = screenComposer.endRestartGroup()

    scope?.updateScope(object : Function2<Composer, Int, Unit> {
        override fun invoke(restartComposer: Composer, changedFlags: Int) {
            // Calls the screen again with the original flags plus bit 0.
            helpdeskScreen(
                viewModel,
                restartComposer,
                changed or 1
            )
        }
    })
}

/**
 * Emits one topic card. changed holds three 3-bit slots for iconRes, titleRes and onClick (masks
 * 0xe, 0x70, 0x380). A slot of 0 makes the function compare that argument itself and mark it 4 if
 * it changed or 2 if not; the other slots use 32/16 and 256/128.
 */
fun actionButton(iconRes: Int, titleRes: Int, onClick: () -> Unit, composer: Composer, changed: Int) {
    val buttonComposer: Composer = composer.startRestartGroup(-755409551)
    var dirty = if (changed and 0xe == 0) {
        (if (buttonComposer.changed(iconRes)) 4 else 2) or changed
    } else {
        changed
    }
    if (changed and 0x70 == 0) {
        dirty = dirty or (if (buttonComposer.changed(titleRes)) 32 else 16)
    }
    if (changed and 0x380 == 0) {
        dirty = dirty or (if (buttonComposer.changed(onClick)) 256 else 128)
    }
    // Skips only when dirty masked with 0x2db equals 146 (2 + 16 + 128: all three arguments
    // unchanged, bit 0 clear). For example, a new onClick is marked 256 instead of 128; 256 lies
    // outside the mask, so the masked value is 18 and the card is rebuilt.
    if (dirty and 0x2db == 146 && buttonComposer.skipping) {
        buttonComposer.skipToGroupEnd()
    } else {
        isTraceInProgress()
        val fillWidth = Modifier.fillMaxWidth()
        val horizontalPadding = 16f
        val verticalPadding = 6f
        // Card padding: 16 horizontal and 6 vertical, each passed twice to loweredPadding.
        val cardModifier = loweredPadding(fillWidth, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        buttonComposer.startReplaceableGroup(1157296644)
        // The wrapper is rebuilt when onClick compares as changed or nothing is stored yet
        // (Composer.Empty), so the clickable modifier keeps the same handler object while onClick
        // stays equal.
        val actionChanged = buttonComposer.changed(onClick)
        // Remembered click handler, recreated only when the action changes
        var rememberedAction = buttonComposer.rememberedValue()
        if (actionChanged || rememberedAction === Composer.Empty) {
            rememberedAction = ActionWrapper(onClick)
            buttonComposer.updateRememberedValue(rememberedAction)
        }
        buttonComposer.endReplaceableGroup()
        // Full-width padded clickable card with 10dp rounded corners; its content is
        // HelpdeskHeaderContent for this icon and title.
        loweredCard(
            cardModifier.clickable(onClick = rememberedAction as Function0<Unit>),
            RoundedCornerShape(10.dp),
            2,
            composableLambda(buttonComposer, 1582148142, true, HelpdeskHeaderContent(iconRes, dirty, titleRes)),
            buttonComposer,
            1769472
        )
    }
    val scope = buttonComposer.endRestartGroup()
    // Registers the restart with the caller's original changed value, not dirty;
    // ButtonContentWrapper adds bit 0 so the restarted call cannot skip.
    scope?.updateScope(ButtonContentWrapper(iconRes, titleRes, changed, onClick))
}
