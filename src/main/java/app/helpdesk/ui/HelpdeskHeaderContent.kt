package app.helpdesk.ui

import a0.f0_2
import a0.g0_2
import a0.s
import androidx.compose.ui.platform.b1_2
import androidx.compose.ui.platform.m2_2
import androidx.compose.ui.platform.o1_2
import g2.i_2
import h0.d0_2
import j0.c0_2
import j0.i2
import n1.w_2
import nh.v0_2
import app.theme.AppTextStyles

// Content of an action button: the icon followed by its label in a row
class HelpdeskHeaderContent(
    val iconRes: Int,
    changed: Int,
    val titleRes: Int
) : Function2<j0.g, Int, Unit> {
    override fun invoke(composer: j0.g, changedFlags: Int) {
        // Skips only when the changed bits report the content as unchanged and the composer
        // permits skipping. Otherwise the whole row is emitted again.
        if (changedFlags and 0xb != 2 || !composer.o()) {
            c0_2.a_5

            val modifier = u0.h_2.a_2.b

            // The same start padding is used for the row and as the gap before the label, so the
            // icon and the text stay aligned to one inset.
            val startPadding = 20f

            val verticalPadding = 23f

            val rowModifier =
                v0_2.A(
                    modifier,
                    startPadding,
                    verticalPadding,
                    16f,
                    verticalPadding
                )

            // Every group opened here is closed again by the matching calls at the end of the else
            // branch. Their number and order have to stay in step.
            composer.e(693286680)

            val rowPolicy: w_2 = s.a(a0.a_2.a, composer)

            composer.e(-1323940314)

            val density: g2.b_2 = composer.t(b1_2.e_4)

            val layoutDirection: i_2 = composer.t(b1_2.k_3)

            val viewConfiguration: m2_2 = composer.t(b1_2.o_3)

            val rowApplier = p1.f_2.a_2.b_5

            val rowContent = id.a_2.S(rowModifier)

            // The row node can only be emitted by the expected applier type. Any other applier is
            // handled by the call below before emission.
            if (composer.q() !is j0.d_2) {
                zh.b_2.R()
            }

            composer.n()

            // When inserting, a new node is created from the factory. Otherwise the existing node
            // is reused.
            if (composer.j()) {
                composer.r(rowApplier)
            } else {
                composer.x()
            }

            composer.p()

            // These four values are written to the node in a fixed order: policy, density, layout
            // direction, then view configuration.
            mh.e_2.j0(composer, rowPolicy, p1.f_2.a_2.e_4)

            mh.e_2.j0(composer, density, p1.f_2.a_2.d_4)

            mh.e_2.j0(composer, layoutDirection, p1.f_2.a_2.f)

            mh.e_2.j0(composer, viewConfiguration, p1.f_2.a_2.g)

            composer.g()

            rowContent.invoke(i2(composer), composer, 0)
            composer.e(2058660585)
            composer.e(-678309503)

            val image_painter =
                mh.e_2.c0(
                    iconRes,
                    composer
                )

            val alignment = u0.a_2.a_3.b

            val iconSize = 30f

            f0_2.a

            o1_2.a_5

            // The icon is given a fixed 30 by 30 size.
            val imageModifier = g0_2(iconSize, iconSize, iconSize, iconSize)

            modifier.a0(imageModifier)

            x.b1_2.a(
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

            val labelStyle = AppTextStyles.label

            d0_2.b(
                zh.b_2.g0(
                    titleRes,
                    composer
                ),
                v0_2.B(startPadding, 0f, 0f, 14),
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

            // This closes the groups opened above, in reverse order, with the node end between
            // them.
            composer.A()

            composer.A()

            composer.B()

            composer.A()

            composer.A()
        } else {
            composer.u()
        }
    }
}
