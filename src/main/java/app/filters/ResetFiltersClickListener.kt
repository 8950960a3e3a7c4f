/*
 * Action code 0 resets the filters and refreshes results; any other code toggles the groceries
 * food type.
 */
package app.filters

import android.view.View
import filtermodel.ItemDisplayKind
import com.app.tgtg.activities.filter.FiltersViewModel

class ResetFiltersClickListener(val fragment: FiltersBottomSheetFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // The reset and refresh are skipped when the working copy has no active filters,
                // so in that case the click does nothing.
                if (fragment.filtersViewModel.filtersRepository.previous.hasActiveFilters()) {
                    FiltersViewModel.resetFilters(fragment.filtersViewModel)
                    fragment.refreshResults()
                }
            }

            else -> {
                fragment.toggleFoodType(ItemDisplayKind.GROCERIES)
            }
        }
    }
}
