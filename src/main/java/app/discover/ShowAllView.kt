/*
 * Inflates the show-all card layout into this FrameLayout at construction and looks up its root,
 * card and title views once. Callers reach those views through binding to set the text, the click
 * and the card's height.
 */
package app.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.app.tgtg.R

/**
 * The "Show all" card at the end of a discover bucket row, which opens the whole bucket. Its card
 * height is animated (AnimationUpdateListener mode 1) to match the item cards beside it.
 */
class ShowAllView(context: Context) : FrameLayout(context) {

    /** The views of the card. */
    class Binding(val root: View, val cardView: CardView, val titleText: TextView)

    val binding: Binding

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.discover_show_all_card, this, true)
        // requireViewById throws if the layout lacks either id.
        binding = Binding(root, root.requireViewById(R.id.showAllCard), root.requireViewById(R.id.showAllText))
    }
}
