package app.filters

import android.widget.CompoundButton
import com.app.tgtg.activities.login.email.EmailAccessActivity

/**
 * kind 0 is the hide-sold-out switch in the filters sheet; any other kind enables the submit
 * button in EmailAccessActivity.
 */
class FilterCheckedChangeListener(val kind: Int, val target: Any) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val fragment = target as FiltersBottomSheetFragment
                fragment.filtersViewModel.apply {
                    val filter = filtersRepository.pendingFilter
                    filter.hideSoldOut = isChecked
                    // Publishes the changed filter so the rest of the sheet updates.
                    categoryLiveData.value.l(filter)
                }

                // This flag lets only every other change trigger a refresh; a skipped change
                // clears it and a refreshing change sets it.
                if (fragment.ignoreNextCheckedChange) {
                    fragment.ignoreNextCheckedChange = false
                } else {
                    fragment.refreshResults()
                    fragment.ignoreNextCheckedChange = true
                }
            }

            else -> {
                val activity = target as EmailAccessActivity
                activity.binding!!.submitButton.isEnabled = isChecked
            }
        }
    }
}
