/*
 * Draws the inside of an action button card: a padded row holding a 30dp icon followed by a text
 * label in the app label style. The row's layout node is emitted by hand. The groups are opened,
 * then the node is created on first composition or reused afterwards. Its measure policy and
 * environment values are written through Updater, the row modifier is materialized, the children
 * are composed, and the groups and the node are closed in reverse order. iconRes and titleRes are
 * resource ids resolved during composition.
 */
package app.helpdesk.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.theme.AppTextStyles

// Content of an action button: the icon followed by its label in a row
class HelpdeskHeaderContent(
    val iconRes: Int,
    changed: Int,
    val titleRes: Int
) : Function2<Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The body is skipped only when the flags masked with 0xb equal exactly 2 and the composer
        // is skipping; any other value, such as one with bit 0 set by a restart, rebuilds the row.
        if (changedFlags and 0xb != 2 || !composer.skipping) {
            isTraceInProgress()

            val modifier = Modifier

            val startPadding = 20f

            val verticalPadding = 23f

            // Row padding from loweredPadding; the vertical value 23 is passed twice, with 20 and
            // 16 for the other sides.
            val rowModifier =
                loweredPadding(
                    modifier,
                    startPadding,
                    verticalPadding,
                    16f,
                    verticalPadding
                )

            // Each replaceable group opened here is matched by an endReplaceableGroup at the end,
            // innermost first, so starts and ends must stay balanced if steps are added or
            // removed.
            composer.startReplaceableGroup(693286680)

            val rowPolicy: MeasurePolicy = LayoutInternals.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)

            composer.startReplaceableGroup(-1323940314)

            // Density, layout direction and view configuration are read from composition locals so
            // the row node gets the values in force at this point in the tree.
            val density: Density = composer.consume(LocalDensity)

            val layoutDirection: LayoutDirection = composer.consume(LocalLayoutDirection)

            val viewConfiguration: ViewConfiguration = composer.consume(LocalViewConfiguration)

            val rowApplier = LayoutInternals.nodeConstructor()

            val rowContent = LayoutInternals.materializerOf(rowModifier)

            // Calls invalidApplier when the composer's applier is not an Applier, before any node
            // is emitted.
            if (composer.applier !is Applier<*>) {
                LayoutInternals.invalidApplier()
            }

            composer.startReusableNode()

            // On first composition a new row node is created; on recomposition useNode moves to
            // the existing one, so the updates below change it in place.
            if (composer.inserting) {
                composer.createNode(rowApplier)
            } else {
                composer.useNode()
            }

            // Reusing is switched off while the node's properties are written and switched back on
            // right after.
            composer.disableReusing()

            // Updater.set applies a value on insertion or when it differs from the one stored last
            // time, so unchanged values cost no node update.
            Updater<Any>(composer).set(rowPolicy, LayoutInternals.setMeasurePolicy())

            Updater<Any>(composer).set(density, LayoutInternals.setDensity())

            Updater<Any>(composer).set(layoutDirection, LayoutInternals.setLayoutDirection())

            Updater<Any>(composer).set(viewConfiguration, LayoutInternals.setViewConfiguration())

            composer.enableReusing()

            // Applies the materialized row modifier to the node before the icon and label are
            // composed as its children.
            rowContent.invoke(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)

            val image_painter =
                loweredPainterResource(
                    iconRes,
                    composer
                )

            val alignment = Alignment.Center

            val iconSize = 30f

            Modifier

            isDebugInspectorInfoEnabled

            // Min and max width and height are all 30dp, so the icon is always exactly 30dp
            // square.
            val imageModifier = Modifier.sizeIn(iconSize.dp, iconSize.dp, iconSize.dp, iconSize.dp)

            modifier.then(imageModifier)

            // The icon has no content description (null) and is centered in its 30dp box.
            loweredImage(
                image_painter,
                null,
                imageModifier,
                alignment,
                null,
                0f,
                null,
                composer,
                3512,
                112
            )

            val labelStyle = AppTextStyles.labelStyle

            // The label text is resolved from titleRes during composition and drawn with the
            // shared label style.
            loweredText(
                loweredStringResource(
                    titleRes,
                    composer
                ),
                loweredPadding(startPadding, 0f, 0f, 14),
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
                labelStyle,
                composer,
                48,
                196608,
                32764
            )

            // Closes the two child groups, then the node, then the two outer groups, mirroring the
            // order they were opened.
            composer.endReplaceableGroup()

            composer.endReplaceableGroup()

            composer.endNode()

            composer.endReplaceableGroup()

            composer.endReplaceableGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
