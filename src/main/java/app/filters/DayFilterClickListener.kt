/*
 * Action code 0 toggles the today collection day on the fragment; any other code toggles the OTHER
 * food type.
 */
package app.filters

import android.view.View
import filtermodel.CollectionDay
import filtermodel.ItemDisplayKind

class DayFilterClickListener(val fragment: FiltersBottomSheetFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.toggleCollectionDay(CollectionDay.TODAY)
            }

            else -> {
                fragment.toggleFoodType(ItemDisplayKind.OTHER)
            }
        }
    }
}
