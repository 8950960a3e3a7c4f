/*
 * Handles two kinds of click chosen by the action code: code 0 commits the edited filter and
 * closes the sheet, and any other code toggles the baked-goods food type. Committing saves the
 * working copy held in the repository's previous field through AppConfig, loads it back as the
 * repository's current value, posts an event on the view model, logs the applied values to
 * analytics and then dismisses the fragment.
 */
package app.filters

import android.view.View
import android.widget.Toast
import analytics.AnalyticsEvent
import com.app.tgtg.R
import config.AppConfig
import filtermodel.ItemDisplayKind
import common.Resource
import app.auth.isNetworkConnected

class ApplyFiltersClickListener(val fragment: FiltersBottomSheetFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val context = fragment.requireContext()
                // When offline, nothing is saved and the sheet stays open, so the user's edits
                // remain in the working copy.
                if (!isNetworkConnected(context)) {
                    Toast.makeText(fragment.activity, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, Toast.LENGTH_SHORT).show()
                } else {
                    val repository = fragment.filtersViewModel.filtersRepository
                    AppConfig.saveFilter(repository.previous)
                    // The current value comes from what AppConfig.loadFilter returns after the
                    // save, not from previous directly.
                    repository.setValue(AppConfig.loadFilter())
                    fragment.filtersViewModel.events.setValue(Resource(Unit))
                    fragment.filtersViewModel.run {
                        // A null source name falls back to an empty string for the Screen value.
                        val screen = fragment.sourceName ?: ""
                        // Read after setValue so the event shows the values just
                        // applied.
                        analyticsTracker.trackEvent(
                            AnalyticsEvent.ACTION_FILTER_ENABLED,
                            mapOf(
                                "Hide_Sold_Out" to filtersRepository.value.hideSoldOut,
                                "Day" to filtersRepository.value.days.map { it.name },
                                "Has_Time_Filter" to filtersRepository.value.hasTimeFilter(),
                                "Selected_Category" to filtersRepository.value.categories.map { it.name },
                                "Selected_DietType" to filtersRepository.value.dietTypes.map { it.name },
                                "Screen" to screen
                            )
                        )
                    }
                    // Dismissal comes last, after the event and the analytics call have used the
                    // fragment's view model and source name.
                    fragment.dismiss()
                }
            }

            else -> {
                fragment.toggleFoodType(ItemDisplayKind.BAKED_GOODS)
            }
        }
    }
}
