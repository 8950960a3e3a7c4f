/*
 * Builds the binding for a page of five answer cards by hand, checking each required child view
 * first. It then labels every card and wires it to an AnswerClickListener that toggles its
 * selection and reports it to the host activity. On smaller screens it also adds inner padding to
 * the rows. The fragment keeps the binding and the answerCallback that the click listeners read.
 */
package app.manufacturer.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import util.UiUtils as NumberUtils
import util.UiUtils.dpToPx
import app.databinding.CardTitleBinding
import app.databinding.FiveRowBinding
import logging.Logger2
import com.app.tgtg.R

class ManufacturerAbout2Fragment : Fragment() {

    /**
     * Set only when onCreateView finds every required view; onViewCreated asserts that it is
     * non-null.
     */
    var binding: FiveRowBinding? = null
    /**
     * Assigned in onViewCreated, and only if the host activity implements AnswerCallback; reading
     * it before then throws.
     */
    lateinit var answerCallback: AnswerCallback

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.manufacturer_about2, container, false)
        // missingId always holds the ID being checked next, so a failed check leaves the ID of the
        // first missing view for the error message.
        var missingId = R.id.about2BodyTv
        // The body text, the title text and the top guideline are only checked for presence; they
        // are not kept in the binding.
        if ((ViewBindings.findChildViewById(view, R.id.about2BodyTv) as AppCompatTextView?) != null) {
            missingId = R.id.about2Button0
            val button0View = ViewBindings.findChildViewById<View>(view, R.id.about2Button0)
            if (button0View != null) {
                // Each answer card is bound with CardTitleBinding in order, and these become the
                // five rows of FiveRowBinding.
                val button0Binding = CardTitleBinding.bind(button0View)
                missingId = R.id.about2Button1
                val button1View = ViewBindings.findChildViewById<View>(view, R.id.about2Button1)
                if (button1View != null) {
                    val button1Binding = CardTitleBinding.bind(button1View)
                    missingId = R.id.about2Button2
                    val button2View = ViewBindings.findChildViewById<View>(view, R.id.about2Button2)
                    if (button2View != null) {
                        val button2Binding = CardTitleBinding.bind(button2View)
                        missingId = R.id.about2Button3
                        val button3View = ViewBindings.findChildViewById<View>(view, R.id.about2Button3)
                        if (button3View != null) {
                            val button3Binding = CardTitleBinding.bind(button3View)
                            missingId = R.id.about2Button4
                            val button4View = ViewBindings.findChildViewById<View>(view, R.id.about2Button4)
                            if (button4View != null) {
                                val button4Binding = CardTitleBinding.bind(button4View)
                                missingId = R.id.about2TitleTv
                                if ((ViewBindings.findChildViewById(view, R.id.about2TitleTv) as AppCompatTextView?) != null) {
                                    missingId = R.id.topGuide
                                    if ((ViewBindings.findChildViewById(view, R.id.topGuide) as Guideline?) != null) {
                                        // The root itself must be a ConstraintLayout; any other
                                        // type throws ClassCastException.
                                        val layout = view as ConstraintLayout
                                        binding = FiveRowBinding(
                                            layout,
                                            button0Binding,
                                            button1Binding,
                                            button2Binding,
                                            button3Binding,
                                            button4Binding,
                                        )
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if about2Button2 is absent, the checks for the body text, button 0 and button 1
        // pass. missingId is left at about2Button2, and its resource name appears in the
        // exception.
        val name = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the activity does not implement AnswerCallback, answerCallback stays unset and the
        // first card click throws.
        if (getActivity() is AnswerCallback) {
            this.answerCallback = getActivity() as AnswerCallback
        }
        val binding = this.binding!!
        val firstRow = binding.firstRow
        firstRow.titleText.setText(getString(R.string.mnu_about2_button0))
        val secondRow = binding.secondRow
        secondRow.titleText.setText(getString(R.string.mnu_about2_button1))
        val thirdRow = binding.thirdRow
        thirdRow.titleText.setText(getString(R.string.mnu_about2_button2))
        val fourthRow = binding.fourthRow
        fourthRow.titleText.setText(getString(R.string.mnu_about2_button3_v2))
        val fifthRow = binding.fifthRow
        fifthRow.titleText.setText(getString(R.string.mnu_about2_button4))
        val firstCardView = firstRow.cardView
        // Positions 0 to 4 follow the row order, so the index passed to onAnswerSelected names the
        // row that was clicked.
        setupAnswerButton(firstCardView, firstRow.titleText, 0)
        val secondCardView = secondRow.cardView
        setupAnswerButton(secondCardView, secondRow.titleText, 1)
        val thirdCardView = thirdRow.cardView
        setupAnswerButton(thirdCardView, thirdRow.titleText, 2)
        val fourthCardView = fourthRow.cardView
        setupAnswerButton(fourthCardView, fourthRow.titleText, 3)
        val fifthCardView = fifthRow.cardView
        setupAnswerButton(fifthCardView, fifthRow.titleText, 4)
        val context = getContext()
        // Width and height stay null when the fragment has no context, which skips the padding
        // step below.
        var screenHeight: Number? = null
        val resources = context?.resources
        val configuration = resources?.configuration
        val screenWidth: Number? =
            if (configuration != null) NumberUtils.dpToPx(configuration.screenWidthDp) else null
        if (configuration != null) {
            screenHeight = NumberUtils.dpToPx(configuration.screenHeightDp)
        }
        val logger = Logger2.instance
        // Null sizes are logged as the text null.
        logger.log("width = " + screenWidth + ",    height = " + screenHeight)
        if (screenWidth != null) {
            val width = screenWidth.toInt()
            if (screenHeight != null) {
                val height = screenHeight.toInt()
                // One dimension below its threshold is enough. Results of 1200 by 1900 still pad
                // every row, while 1100 by 2100 leave the padding unchanged.
                if (width < 1060 || height < 2000) {
                    val constraintLayout = binding.firstRow.constraintLayout
                    // Each row's constraint layout gets dpToPx(8) on all four sides; the five
                    // blocks are identical.
                    constraintLayout.setPadding(
                        dpToPx(8).toInt(),
                        dpToPx(8).toInt(),
                        dpToPx(8).toInt(),
                        dpToPx(8).toInt(),
                    )
                    val constraintLayout2 = binding.secondRow.constraintLayout
                    constraintLayout2.setPadding(
                        dpToPx(8).toInt(),
                        dpToPx(8).toInt(),
                        dpToPx(8).toInt(),
                        dpToPx(8).toInt(),
                    )
                    val constraintLayout3 = binding.thirdRow.constraintLayout
                    constraintLayout3.setPadding(
                        dpToPx(8).toInt(),
                        dpToPx(8).toInt(),
                        dpToPx(8).toInt(),
                        dpToPx(8).toInt(),
                    )
                    val constraintLayout4 = binding.fourthRow.constraintLayout
                    constraintLayout4.setPadding(
                        dpToPx(8).toInt(),
                        dpToPx(8).toInt(),
                        dpToPx(8).toInt(),
                        dpToPx(8).toInt(),
                    )
                    val constraintLayout5 = binding.fifthRow.constraintLayout
                    constraintLayout5.setPadding(
                        dpToPx(8).toInt(),
                        dpToPx(8).toInt(),
                        dpToPx(8).toInt(),
                        dpToPx(8).toInt(),
                    )
                }
            }
        }
    }

    /**
     * Starts every card deactivated, so the first click on it always selects it. The listener is
     * bound to this row's position.
     */
    fun setupAnswerButton(card: CardView, titleView: TextView, position: Int) {
        card.setActivated(false)
        card.setOnClickListener(AnswerClickListener(card, this, titleView, position))
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX: Int = 0
    }
}
