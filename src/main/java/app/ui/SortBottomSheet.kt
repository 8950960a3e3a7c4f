/*
 * The sheet reads the current order from the activity's shared filters state, marks the matching
 * row and gives each row a click action built around this sheet; applySort then writes the pick
 * back, notifies sortListener and dismisses.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import filtermodel.SortOrder

/**
 * Sheet for choosing the order of the search results. The current order is shown selected; a pick
 * is stored in the shared filters, reported to [sortListener] and closes the sheet.
 */
class SortBottomSheet : BottomSheetDialogFragment() {

    /**
     * A plain field, so it is null again after the fragment is recreated, and then a pick only
     * updates the filters.
     */
    var sortListener: (() -> Unit)? = null

    /**
     * Scoped to the activity, so the screen that opened the sheet reads the same filters state.
     */
    val filtersViewModel: FiltersViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sort_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val current = filtersViewModel.filtersRepository.value.sortOrder
        // Each row must exist in the layout; a missing id throws at the !! when the view is
        // created.
        val rows = mapOf(
            SortOrder.RELEVANCE to view.findViewById<View>(R.id.sortRelevance)!!,
            SortOrder.DISTANCE to view.findViewById<View>(R.id.sortDistance)!!,
            SortOrder.PRICE to view.findViewById<View>(R.id.sortPrice)!!,
            SortOrder.RATING to view.findViewById<View>(R.id.sortRating)!!,
        )
        // Exactly one row is selected when the current order is one of the four; otherwise none
        // is.
        rows.forEach { (order, row) -> row.isSelected = order == current }
        rows.getValue(SortOrder.RELEVANCE).setOnClickListener(SortRelevanceAction(this))
        rows.getValue(SortOrder.DISTANCE).setOnClickListener(SortDistanceAction(this))
        rows.getValue(SortOrder.PRICE).setOnClickListener(SortPriceAction(this))
        rows.getValue(SortOrder.RATING).setOnClickListener(SortRatingAction(this))
    }

    companion object {
        /** Stores the chosen order in the filters, tells the listener and closes the sheet. */
        fun applySort(owner: SortBottomSheet, option: SortOrder) {
            val holder = owner.filtersViewModel.filtersRepository
            val state = holder.value
            // The state object is changed in place and then set on the holder again, which passes
            // it on to the holder's observers.
            state.sortOrder = option
            holder.setValue(state)
            // The listener runs after the new order is stored, so it can read it, and before the
            // sheet closes.
            owner.sortListener?.invoke()
            owner.dismiss()
        }
    }
}
