/*
 * Action code 0 discards pending edits by reloading the stored filter into the repository's
 * working copy and closing the sheet; any other code toggles the meal food type.
 */
package app.filters

import android.view.View
import config.AppConfig
import filtermodel.ItemDisplayKind

class ConfirmDateClickListener(val fragment: FiltersBottomSheetFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val repository = fragment.filtersViewModel.filtersRepository
                // Nothing is saved here, so edits made since the last apply are replaced by the
                // stored filter.
                repository.previous = AppConfig.loadFilter()
                fragment.dismiss()
            }

            else -> {
                fragment.toggleFoodType(ItemDisplayKind.MEAL)
            }
        }
    }
}
