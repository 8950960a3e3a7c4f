/*
 * Action code 0 toggles the tomorrow collection day on the fragment; any other code toggles the
 * vegetarian dietary preference.
 */
package app.filters

import android.view.View
import filtermodel.CollectionDay
import filtermodel.DietType

class TomorrowFilterClickListener(val fragment: FiltersBottomSheetFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.toggleCollectionDay(CollectionDay.TOMORROW)
            }

            else -> {
                fragment.toggleDietaryPreference(DietType.VEGETARIAN)
            }
        }
    }
}
