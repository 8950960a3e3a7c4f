/*
 * Gives hand-lowered help center code Kotlin functions with the lowered parameter lists of Compose
 * calls. Each function wraps the real composable in a lambda and runs it through composeIn or
 * valueIn with the caller's composer. For every parameter it reads that parameter's bit in the
 * default mask and passes either the given argument or the composable's own default. Packed Long
 * arguments are turned back into Color and TextUnit values on the way. The changed ints are
 * accepted but never passed on; the wrapping lambda always gets 0.
 */
package app.helpdesk.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Card
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/*
 * Calls of the help center's composables written in lowered form (an explicit composer and the
 * $changed/$default ints). Kotlin cannot call a composable by its lowered signature, so each call
 * here runs the real composable inside a composable lambda that is invoked with the given
 * composer, the way the compiled code of a @Composable lambda is called. A parameter whose
 * $default bit is set takes the composable's own default.
 */

/** Runs [content] in the composition of [composer], as the lowered code runs a composable lambda. */
@Suppress("UNCHECKED_CAST")
fun composeIn(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/**
 * Like composeIn, but returns what the lambda produces, for value-producing composables such as
 * stringResource. The unchecked cast works because a composable lambda without parameters is, at
 * runtime, a function of a Composer and an Int.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> valueIn(composer: Composer, content: @Composable () -> T): T =
    (content as (Composer, Int) -> T).invoke(composer, 0)

/**
 * Infix and binds tighter than !=, so this reads (mask and (1 shl bit)) != 0. With mask 12
 * (0b1100), bit 3 gives 12 and 8 = 8, so true; bit 1 gives 12 and 2 = 0, so false.
 */
private fun isDefault(mask: Int, bit: Int) = mask and (1 shl bit) != 0

/** A TextUnit from its packed value (type in the upper bits: 1 sp, 2 em; else unspecified). */
private fun textUnitOf(packed: Long): TextUnit {
    // The low 32 bits are the Float's raw IEEE bits. For packed 0x141800000 they are 0x41800000,
    // which is 16f.
    val value = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
    // Only bits 32 to 39 are compared, so 0x141800000 masks to 0x100000000.
    return when (packed and 0xFF00000000L) {
        // Type 1 is sp, so the example above gives 16.sp.
        0x100000000L -> value.sp
        // Type 2 is em; any other type, 0 included, falls to Unspecified and the value bits are
        // dropped.
        0x200000000L -> value.em
        else -> TextUnit.Unspecified
    }
}

/** stringResource(id) */
fun loweredStringResource(id: Int, composer: Composer): String =
    valueIn(composer) { stringResource(id) }

/** painterResource(id) */
fun loweredPainterResource(id: Int, composer: Composer): Painter =
    valueIn(composer) { painterResource(id) }

/** Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter) */
@Suppress("UNUSED_PARAMETER")
fun loweredImage(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier?,
    alignment: Alignment?,
    contentScale: ContentScale?,
    alpha: Float,
    colorFilter: ColorFilter?,
    composer: Composer,
    changed: Int,
    default: Int
) = composeIn(composer) {
    // Bits count Image's parameters from painter as 0, so modifier is 2 and colorFilter is 6; bits
    // 0 and 1 are never read. Where a bit is clear and the code uses !!, a null argument throws
    // NullPointerException. With default 12 (bits 2 and 3 set), modifier and alignment become
    // Modifier and Alignment.Center, while contentScale, alpha and colorFilter are the passed
    // ones.
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = if (isDefault(default, 2)) Modifier else modifier!!,
        alignment = if (isDefault(default, 3)) Alignment.Center else alignment!!,
        contentScale = if (isDefault(default, 4)) ContentScale.Fit else contentScale!!,
        alpha = if (isDefault(default, 5)) 1f else alpha,
        colorFilter = if (isDefault(default, 6)) null else colorFilter
    )
}

/**
 * Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
 * textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, onTextLayout, style) of
 * compose material; color and the text units come packed, as compiled code passes them.
 */
@Suppress("UNUSED_PARAMETER")
fun loweredText(
    text: String,
    modifier: Modifier?,
    color: Long,
    fontSize: Long,
    fontStyle: FontStyle?,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: Long,
    textDecoration: TextDecoration?,
    textAlign: TextAlign?,
    lineHeight: Long,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    onTextLayout: ((TextLayoutResult) -> Unit)?,
    style: TextStyle?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    default: Int
) = composeIn(composer) {
    // Text is bit 0, so modifier is 1 and style is 15, all in the single default int; changed1,
    // like changed, is unused. When their bits are clear, fontSize, letterSpacing and lineHeight
    // go through textUnitOf, so a packed type other than 1 or 2 still ends up Unspecified.
    // overflow is matched against the hash codes of Clip, Ellipsis and Visible; when none matches,
    // first throws NoSuchElementException. A defaulted onTextLayout becomes an empty lambda, and a
    // defaulted style is read from LocalTextStyle inside this composition.
    Text(
        text = text,
        modifier = if (isDefault(default, 1)) Modifier else modifier!!,
        color = if (isDefault(default, 2)) Color.Unspecified else Color(color.toULong()),
        fontSize = if (isDefault(default, 3)) TextUnit.Unspecified else textUnitOf(fontSize),
        fontStyle = if (isDefault(default, 4)) null else fontStyle,
        fontWeight = if (isDefault(default, 5)) null else fontWeight,
        fontFamily = if (isDefault(default, 6)) null else fontFamily,
        letterSpacing = if (isDefault(default, 7)) TextUnit.Unspecified else textUnitOf(letterSpacing),
        textDecoration = if (isDefault(default, 8)) null else textDecoration,
        textAlign = if (isDefault(default, 9)) null else textAlign,
        lineHeight = if (isDefault(default, 10)) TextUnit.Unspecified else textUnitOf(lineHeight),
        overflow = if (isDefault(default, 11)) TextOverflow.Clip else listOf(TextOverflow.Clip, TextOverflow.Ellipsis, TextOverflow.Visible).first { it.hashCode() == overflow },
        softWrap = if (isDefault(default, 12)) true else softWrap,
        maxLines = if (isDefault(default, 13)) Int.MAX_VALUE else maxLines,
        onTextLayout = if (isDefault(default, 14)) ({}) else onTextLayout!!,
        style = if (isDefault(default, 15)) LocalTextStyle.current else style!!
    )
}

/** TextStyle.copy of the given colour (packed), font weight and text alignment ([mask] bits 0, 2, 14 leave them). */
fun loweredStyleCopy(style: TextStyle, color: Long, fontWeight: FontWeight?, textAlign: TextAlign?, mask: Int): TextStyle =
    style.copy(
        color = if (isDefault(mask, 0)) style.color else Color(color.toULong()),
        fontWeight = if (isDefault(mask, 2)) style.fontWeight else fontWeight,
        textAlign = if (isDefault(mask, 14)) style.textAlign else textAlign!!
    )

/** Modifier.padding(start, top, end, bottom) in dp on [modifier]. */
fun loweredPadding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

/** Modifier.padding(start, top, bottom) in dp, each left at 0 when its [mask] bit (0, 1, 3) is set. */
fun loweredPadding(start: Float, top: Float, bottom: Float, mask: Int): Modifier =
    Modifier.padding(
        start = if (isDefault(mask, 0)) 0.dp else start.dp,
        top = if (isDefault(mask, 1)) 0.dp else top.dp,
        bottom = if (isDefault(mask, 3)) 0.dp else bottom.dp
    )

/** Card(modifier, shape, elevation in dp, content) of compose material. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun loweredCard(modifier: Modifier, shape: Shape, elevationDp: Int, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) =
    composeIn(composer) {
        // The content cast is unchecked and only changes the static type, so the lambda has to be
        // callable with a Composer and an Int when Card runs it. elevationDp is in whole dp and
        // converted with dp; changed is dropped.
        Card(modifier = modifier, shape = shape, elevation = elevationDp.dp, content = content as @Composable () -> Unit)
    }

/**
 * LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement,
 * horizontalAlignment, flingBehavior, userScrollEnabled, content)
 */
@Suppress("UNUSED_PARAMETER")
fun loweredLazyColumn(
    modifier: Modifier?,
    state: LazyListState?,
    contentPadding: PaddingValues?,
    reverseLayout: Boolean,
    verticalArrangement: Arrangement.Vertical?,
    horizontalAlignment: Alignment.Horizontal?,
    flingBehavior: FlingBehavior?,
    userScrollEnabled: Boolean,
    content: (LazyListScope) -> Unit,
    composer: Composer,
    changed: Int,
    default: Int
) = composeIn(composer) {
    // Bits 0 to 7 follow the parameters from modifier to userScrollEnabled; content has no bit and
    // is always passed. A defaulted state is remembered in this composition, and a defaulted
    // flingBehavior comes from ScrollableDefaults. A defaulted arrangement is Bottom when the
    // reverseLayout argument is true and Top otherwise.
    LazyColumn(
        modifier = if (isDefault(default, 0)) Modifier else modifier!!,
        state = if (isDefault(default, 1)) androidx.compose.foundation.lazy.rememberLazyListState() else state!!,
        contentPadding = if (isDefault(default, 2)) PaddingValues(0.dp) else contentPadding!!,
        reverseLayout = if (isDefault(default, 3)) false else reverseLayout,
        verticalArrangement = if (isDefault(default, 4)) (if (reverseLayout) Arrangement.Bottom else Arrangement.Top) else verticalArrangement!!,
        horizontalAlignment = if (isDefault(default, 5)) Alignment.Start else horizontalAlignment!!,
        flingBehavior = if (isDefault(default, 6)) androidx.compose.foundation.gestures.ScrollableDefaults.flingBehavior() else flingBehavior!!,
        userScrollEnabled = if (isDefault(default, 7)) true else userScrollEnabled,
        content = content
    )
}

/**
 * [lambda] as the lowered function type it is called as. A Kotlin `as` to a function type checks
 * the arity, and takes a ComposableLambda (a function of every arity) for one of two arguments.
 */
@Suppress("UNCHECKED_CAST")
fun <T> composableAs(lambda: Any): T = lambda as T
