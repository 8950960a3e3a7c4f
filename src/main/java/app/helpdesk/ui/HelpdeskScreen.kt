package app.helpdesk.ui

import a0.f0_2
import androidx.activity.q_2
import androidx.compose.ui.platform.b1_2
import androidx.compose.ui.platform.m2_2
import b0.j0_2
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import g2.i_2
import h0.d0_2
import j0.c0_2
import j0.i2
import n1.w_2
import nh.v0_2
import app.theme.AppColors
import app.theme.AppTextStyles
import u1.u_2

fun helpdeskScreen(viewModel: HelpCenterViewModel, composer: j0.g, changed: Int) {
    val ticketIconRes = R.drawable.gfx_light_bulb_icon
    // The start of this group is matched by the five closing calls after the list and then the
    // restart registration.
    val screenComposer: j0.h_2 = composer.m(-1661907579)
    c0_2.a_5
    val horizontalAlignment = u0.a_2.a_3.g

    val colmn_modi =
        q_2.o(
            f0_2.a(f0_2.b(u0.h_2.a_2.b)),
            AppColors.background,
            z0.c0_2.a
        )

    screenComposer.e(-483455358)

    val helpdeskColumnPolicy = a0.a_2.a

    val policy: w_2 = a0.e_2.a(
        horizontalAlignment,
        screenComposer
    )

    screenComposer.e(-1323940314)

    val density: g2.b_2 = screenComposer.t(b1_2.e_4)

    val layoutDirection: i_2 = screenComposer.t(b1_2.k_3)

    val viewConfiguration: m2_2 = screenComposer.t(b1_2.o_3)

    val applier = p1.f_2.a_2.b_5

    val colmn_foundation = id.a_2.S(colmn_modi)

    // Emitting the column node needs the expected applier type. Any other type is handled by the
    // call below.
    if (screenComposer.a !is j0.d_2) {
        zh.b_2.R()
    }

    screenComposer.n()

    if (screenComposer.L) {
        screenComposer.r(applier)
    } else {
        screenComposer.x()
    }

    // This resets the composer flag after the node is created or reused and before the node values
    // are written.
    screenComposer.x = false

    mh.e_2.j0(screenComposer, policy, p1.f_2.a_2.e_4)

    mh.e_2.j0(screenComposer, density, p1.f_2.a_2.d_4)

    mh.e_2.j0(screenComposer, layoutDirection, p1.f_2.a_2.f)

    mh.e_2.j0(screenComposer, viewConfiguration, p1.f_2.a_2.g)

    screenComposer.g()

    colmn_foundation.invoke(i2(screenComposer), screenComposer, 0)

    screenComposer.e(2058660585)

    screenComposer.e(-1163856341)

    val ticketIcon =
        mh.e_2.c0(
            ticketIconRes,
            screenComposer
        )

    // The ticket icon is drawn at its own size, with no size or alignment set.
    x.b1_2.a(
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

    val image_modi = f0_2.b(
        v0_2.B(
            0f,
            12f,
            0f,
            13
        )
    )

    // Title and description take the shared styles with only the alignment value 3 replaced.
    val topic_screen_style =
        u_2.a(
            AppTextStyles.title,
            0L,
            null,
            f2.f_2(3),
            245759
        )

    d0_2.b(
        zh.b_2.g0(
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

    val topic_screen_description_modi =
        f0_2.b(v0_2.B(0f, 12f, 32f, 5))
    val topic_screen_description_style =
        u_2.a(
            AppTextStyles.body,
            0L,
            null,
            f2.f_2(3),
            245759
        )

    d0_2.b(
        zh.b_2.g0(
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

    // The topic list is a lazy list, so item content is composed only for the visible indices.
    b0.e_2.a(
        null,
        null,
        null,
        false,
        null,
        null,
        null,
        false,
        { lazyListScope: j0_2 ->
            val topics = viewModel.topics
            // No keys are supplied, so items are identified by their position, and content types
            // come from the null provider.
            lazyListScope.a(
                topics.size,
                null,
                IndexedItemMapper(topics, NullKeyProvider),
                mh.e_2.r(true, -632812321, TopicListItemContent(topics, viewModel))
            )
        },
        screenComposer,
        0,
        255
    )

    // These end calls must mirror the groups opened above. Removing or reordering one throws the
    // composer out of balance.
    screenComposer.Q(false)

    screenComposer.Q(false)

    screenComposer.Q(true)

    screenComposer.Q(false)

    screenComposer.Q(false)

    val scope = screenComposer.T()

    // On invalidation the whole screen is restarted with the original flags plus bit 1.
    scope?.a(object : Function2<j0.g, Int, Unit> {
        override fun invoke(restartComposer: j0.g, changedFlags: Int) {
            helpdeskScreen(
                viewModel,
                restartComposer,
                changed or 1
            )
        }
    })
}

fun actionButton(iconRes: Int, titleRes: Int, onClick: () -> Unit, composer: j0.g, changed: Int) {
    val buttonComposer: j0.h_2 = composer.m(-755409551)
    // For each parameter, changed bits from the caller are used when present. Otherwise they are
    // computed here from the remembered value: iconRes uses 4 or 2, titleRes 32 or 16, and onClick
    // 256 or 128.
    var dirty = if (changed and 0xe == 0) {
        (if (buttonComposer.h(iconRes)) 4 else 2) or changed
    } else {
        changed
    }
    if (changed and 0x70 == 0) {
        dirty = dirty or (if (buttonComposer.h(titleRes)) 32 else 16)
    }
    if (changed and 0x380 == 0) {
        dirty = dirty or (if (buttonComposer.C(onClick)) 256 else 128)
    }
    // Skips only if all three parameters are unchanged and skipping is allowed. Otherwise the card
    // is emitted.
    if (dirty and 0x2db == 146 && buttonComposer.o()) {
        buttonComposer.u()
    } else {
        c0_2.a_5
        val fillWidth = f0_2.b(u0.h_2.a_2.b)
        val horizontalPadding = 16f
        val verticalPadding = 6f
        val cardModifier = v0_2.A(fillWidth, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        buttonComposer.e(1157296644)
        val actionChanged = buttonComposer.C(onClick)
        // Remembered click handler, recreated only when the action changes
        var rememberedAction = buttonComposer.a0()
        // A new wrapper is stored when the action changes or when nothing has been remembered yet.
        // An unchanged action keeps the same wrapper instance.
        if (actionChanged || rememberedAction === j0.g.a_2.a) {
            rememberedAction = ActionWrapper(onClick)
            buttonComposer.E0(rememberedAction)
        }
        buttonComposer.Q(false)
        // The card uses a corner size of 10 and the clickable modifier built from the remembered
        // action.
        zh.b_2.b(
            x.h_2.c(cardModifier, rememberedAction as Function0<Unit>),
            e0.e_2.a(10),
            2,
            mh.e_2.q(buttonComposer, 1582148142, HelpdeskHeaderContent(iconRes, dirty, titleRes)),
            buttonComposer,
            1769472
        )
    }
    val scope = buttonComposer.T()
    // The restart uses the caller's original flags, not the dirty flags computed here.
    scope?.a(ButtonContentWrapper(iconRes, titleRes, changed, onClick))
}
