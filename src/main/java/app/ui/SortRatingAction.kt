/*
 * Click handler that ignores the clicked view and calls SortBottomSheet.applySort with rating
 * sorting for its owner.
 */
package app.ui

import android.view.View
import filtermodel.SortOrder as SortOption

class SortRatingAction(owner: SortBottomSheet) : Function1<View, Unit> {

    val owner: SortBottomSheet

    init {
        this.owner = owner
    }

    override fun invoke(it: View) {
        SortBottomSheet.applySort(owner, SortOption.RATING)
    }
}
