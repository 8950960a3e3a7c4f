/*
 * Loads the country list in a coroutine, shows the country section, and hands the list with the
 * user's country ISO to the activity. If loading throws, it does the same with the sorted
 * countries from the app settings.
 */
package app.editdata.ui

import android.view.View
import app.databinding.ActivityEditDataBinding
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import kotlinx.coroutines.CoroutineScope

class InitCountryUiCoroutine(
    val activity: EditDataActivity,
    val binding: ActivityEditDataBinding
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val countries = activity.viewModel.loadSortedCountries()
            // Made visible before the list is shown. The catch block does the same, so the section
            // appears on both paths.
            binding.countryLayout.visibility = View.VISIBLE
            val countryIso = activity.viewModel.userRepository.getUser().countryIso
            // A null list becomes an empty one.
            EditDataActivity.showCountries(activity, countries ?: ArrayList(), countryIso)
        } catch (e: Throwable) {
            // Loading failed: fall back to the countries from the app settings
            binding.countryLayout.visibility = View.VISIBLE
            // An exception thrown by this fallback is not caught and leaves invoke.
            val countries = activity.viewModel.userRepository.appSettingsManager.getAppSettings().sortedCountries
            val countryIso = activity.viewModel.userRepository.getUser().countryIso
            EditDataActivity.showCountries(activity, countries ?: ArrayList(), countryIso)
        }
    }
}
