/*
 * Handles a tap on the question at a given index. Id 9 switches straight to the FAQ topic; any
 * other question is first stored as the view model's navigator, and then the question-answer topic
 * is selected.
 */
package app.helpcenter.ui2

import app.helpcenter.HelpCenterExtras
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel

class QuestionClickHandler(
    val viewModel: HelpCenterViewModel,
    val questions: HelpCenterExtras,
    val index: Int
) : Function0<Unit> {
    override fun invoke() {
        val question = questions.listOfQuestions[index]
        if (question.id == 9) {
            viewModel.selectTopic(HelpCenterViewModel.HelpTopic.FaqTopic)
        } else {
            viewModel.navigator = question
            viewModel.selectTopic(HelpCenterViewModel.HelpTopic.QuestionAnswerAction())
        }
    }
}
