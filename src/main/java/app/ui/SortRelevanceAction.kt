/*
 * Click handler that ignores the clicked view and asks SortBottomSheet.applySort to apply
 * relevance sorting to its owner.
 */
package app.ui

import android.view.View
import filtermodel.SortOrder as SortOption

class SortRelevanceAction(owner: SortBottomSheet) : Function1<View, Unit> {

    val owner: SortBottomSheet

    init {
        this.owner = owner
    }

    override fun invoke(it: View) {
        SortBottomSheet.applySort(owner, SortOption.RELEVANCE)
    }
}
