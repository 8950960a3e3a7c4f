/*
 * A checkbox change listener whose target type depends on the kind code: 0 expects the filters
 * fragment and edits its working filter, and other codes expect EmailAccessActivity and enable its
 * continue button.
 */
package app.filters

import android.widget.CompoundButton
import com.app.tgtg.activities.login.email.EmailAccessActivity

class FilterCheckedChangeListener(val kind: Int, val target: Any) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                // The cast throws if the kind code and the target do not match.
                val fragment = target as FiltersBottomSheetFragment
                fragment.filtersViewModel.apply {
                    // The working copy is changed in place and then posted, so observers of
                    // categoryLiveData receive it.
                    val filter = filtersRepository.previous
                    filter.hideSoldOut = isChecked
                    categoryLiveData.setValue(filter)
                }

                // pendingFlag alternates: a change with the flag false refreshes results and sets
                // it, and the next change only clears it, so two changes in a row cause one
                // refresh.
                if (fragment.pendingFlag) {
                    fragment.pendingFlag = false
                } else {
                    fragment.refreshResults()
                    fragment.pendingFlag = true
                }
            }

            else -> {
                val activity = target as EmailAccessActivity
                activity.binding!!.continueButton.isEnabled = isChecked
            }
        }
    }
}
