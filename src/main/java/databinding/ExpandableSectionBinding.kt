package databinding

import android.view.View
import android.view.ViewGroup

/**
 * Views of an expandable section: the card that holds it, the arrow that shows its state and the
 * details part that is shown or hidden.
 */
class ExpandableSectionBinding(
    val cardView: ViewGroup,
    val arrowView: View,
    val detailsView: View,
)
