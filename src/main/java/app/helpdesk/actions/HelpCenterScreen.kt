/*
 * Draws a help-center screen from the view model's nullable state. A card shows a title, a
 * description and optional phone and Instagram buttons, and an optional further-help link sits
 * below the card. Each element is skipped when its state field is null or its flag is not true, so
 * a null state leaves only the empty card. Every click goes back to the view model:
 * selectContactUs, openInstagram, or selectTopic with a Question chosen from state.type. The two
 * button composables share the same styling and differ only in where the label comes from.
 */
package app.helpdesk.actions

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import contact.Question
import contact.ContactTopic.BAD_ORDER_EXPERIENCE
import contact.ContactTopic.CONSUMER_GENERAL_QUESTION
import contact.NO_SELECTION
import app.theme.AppColors.lightBG as sbColorGray50
import app.theme.AppColors.brandColor as sbColorPrimaryActive
import app.theme.AppTextStyles.bodyStyle as sbTextBody
import app.theme.AppTextStyles.headlineStyle as sbTextHeadXL
import app.theme.AppTextStyles.smallStyle as stringCtaSmall
import app.theme.AppTextStyles.captionStyle as stringCtaVerticalXS
import helpcenter.ShowBadOrderExperienceType

/**
 * Reads viewModel.state afresh for each element on every recomposition, rather than taking one
 * snapshot for the whole screen.
 */
@Composable
fun HelpCenterContent(
    viewModel: HelpCenterViewModel,
) {
    // The outer column fills the screen, so the gray background shows around the card and behind
    // the further-help section.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(sbColorGray50),
    ) {
        // The card holds every element that comes from the state's text and contact flags, and has
        // a 15dp margin and 10dp elevation.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp),
            shape = RoundedCornerShape(10.dp),
            elevation = 10.dp,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
            ) {
                // A title of 0 means none is set, so the default title is shown instead
                val state = viewModel.state
                (if (state != null && state.title == 0) state.defaultTitle else state?.title)?.let { title ->
                    Text(
                        text = stringResource(id = title),
                        modifier = Modifier.fillMaxWidth(),
                        style = sbTextHeadXL
                    )
                }
                // The description shows only when the state and its description are both non-null,
                // and the value goes to stringResource, so it must be a string resource id.
                viewModel.state?.description?.let { description ->
                    Text(
                        text = stringResource(id = description),
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .fillMaxWidth(),
                        style = sbTextBody
                    )
                }
                // Shows the button only when showPhoneUs is exactly true and phoneUsNumberResId is
                // non-null. The phone number resource itself becomes the button label, and a click
                // calls selectContactUs.
                if (viewModel.state?.showPhoneUs == true) viewModel.state?.phoneUsNumberResId?.let { phoneNumber ->
                    StringResButton(
                        labelResId = phoneNumber,
                        onClick = {
                            viewModel.selectContactUs()
                        }
                    )
                }
                // Both checks must pass. A null or empty instagramUrl from getClientSetting hides
                // the button even when showInstagram is true.
                if (viewModel.state?.showInstagram == true && !viewModel.getClientSetting().instagramUrl.isNullOrEmpty()) {
                    ContactUsButton(
                        onClick = {
                            viewModel.openInstagram()
                        }
                    )
                }
            }
        }

        // A null state or a needHelp that is false or null leaves out the whole further-help
        // section.
        if (viewModel.state?.needHelp == true) {
            // The click is tracked first, and then selectTopic gets a Question that depends on
            // state.type, which is read at click time rather than at composition time.
            NeedFurtherHelpSection(
                onClick = {
                    viewModel.trackNeedFurtherHelpShowButtonClicked()
                    when (viewModel.state?.type) {
                        // CUSTOMER_SUPPORT, CHATBOT and CONTACT_FORM each build the same Question:
                        // a bad-order-experience question with the phone option on and origin
                        // "helpDesk".
                        ShowBadOrderExperienceType.CUSTOMER_SUPPORT -> {
                            viewModel.selectTopic(
                                HelpCenterViewModel.HelpTopic.QuestionSelected(
                                    Question(
                                        category = BAD_ORDER_EXPERIENCE,
                                        showPhoneUsOption = true,
                                        origin = "helpDesk"
                                    )
                                )
                            )
                        }

                        // Builds the same Question as the CUSTOMER_SUPPORT branch.
                        ShowBadOrderExperienceType.CHATBOT -> {
                            viewModel.selectTopic(
                                HelpCenterViewModel.HelpTopic.QuestionSelected(
                                    Question(
                                        category = BAD_ORDER_EXPERIENCE,
                                        showPhoneUsOption = true,
                                        origin = "helpDesk"
                                    )
                                )
                            )
                        }

                        // Builds the same Question as the two branches above.
                        ShowBadOrderExperienceType.CONTACT_FORM -> {
                            viewModel.selectTopic(
                                HelpCenterViewModel.HelpTopic.QuestionSelected(
                                    Question(
                                        category = BAD_ORDER_EXPERIENCE,
                                        showPhoneUsOption = true,
                                        origin = "helpDesk"
                                    )
                                )
                            )
                        }

                        // Differs from the three branches above only in showPhoneUsOption, which
                        // is false here.
                        ShowBadOrderExperienceType.STATIC_FAQ -> {
                            viewModel.selectTopic(
                                HelpCenterViewModel.HelpTopic.QuestionSelected(
                                    Question(
                                        category = BAD_ORDER_EXPERIENCE,
                                        showPhoneUsOption = false,
                                        origin = "helpDesk"
                                    )
                                )
                            )
                        }

                        else -> {
                            // Reached when the state or its type is null, or for any other type.
                            // Asks a general consumer question and sets selectedOption to
                            // NO_SELECTION, which no other branch sets.
                            viewModel.selectTopic(
                                HelpCenterViewModel.HelpTopic.QuestionSelected(
                                    Question(
                                        category = CONSUMER_GENERAL_QUESTION,
                                        showPhoneUsOption = true,
                                        selectedOption = NO_SELECTION,
                                        origin = "helpDesk"
                                    )
                                )
                            )
                        }
                    }
                })
        }
    }
}

/**
 * A heading plus a tappable call-to-action line, placed below the card.
 */
@Composable
fun NeedFurtherHelpSection(onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(id = R.string.helpdesk_need_further_help),
            modifier = Modifier.padding(top = 26.dp),
            style = sbTextBody,
        )

        // Only this second text is clickable, so tapping the heading does nothing.
        Text(modifier = Modifier
            .padding(top = 6.dp, bottom = 10.dp)
            .clickable(onClick = { onClick() }),
            text = stringResource(id = R.string.helpdesk_need_further_help_btn),
            style = stringCtaVerticalXS,
        )
    }
}

/**
 * The label is always the Instagram button string; only the click action comes from the caller.
 */
@Composable
fun ContactUsButton(
    onClick: () -> Unit,
) {
    // Horizontal padding of 54dp on each side narrows the button inside the card, and
    // defaultMinSize keeps it at least 44dp tall even with short text.
    Button(
        onClick = onClick,
        modifier = Modifier
            .padding(start = 54.dp, top = 28.dp, end = 54.dp, bottom = 20.dp)
            .defaultMinSize(minHeight = 44.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = sbColorPrimaryActive
        )
    ) {
        Text(
            text = stringResource(id = R.string.discover_not_live_here_insta_button),
            style = stringCtaSmall,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Looks the same as ContactUsButton, but labelResId supplies the label, which the annotation
 * requires to be a string resource id.
 */
@Composable
fun StringResButton(@StringRes labelResId: Int, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .padding(start = 54.dp, top = 28.dp, end = 54.dp, bottom = 20.dp)
            .defaultMinSize(minHeight = 44.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = sbColorPrimaryActive
        )
    ) {
        // Resolves the label through stringResource, so an id that is not a string resource fails
        // at composition time.
        Text(
            text = stringResource(id = labelResId),
            style = stringCtaSmall,
            textAlign = TextAlign.Center
        )
    }
}
