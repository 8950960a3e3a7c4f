/*
 * Maps a view state to UI work posted to the activity's UI thread. Loading, error and empty states
 * set resultShown, and each posts a runnable built from the fragment and its own numeric code. Any
 * other non-null state posts a runnable that also carries the state.
 */
package app.manufacturer.details

import manufacturers.FragmentManufacturer
import androidx.activity.SwitchRunnable
import androidx.activity.DispatchRunnable
import androidx.appcompat.widget.b2_2
import androidx.biometric.h_2
import state.ViewState

class ResultUiHandler(private val fragment: FragmentManufacturer) : Function1<ViewState?, Unit> {

    override fun invoke(viewState: ViewState?) {
        when (viewState) {
            // A null state changes nothing; this branch only reads resultShown.
            null -> fragment.resultShown
            is ViewState.ViewStateLoading -> {
                fragment.resultShown = true
                fragment.requireActivity().runOnUiThread(DispatchRunnable(4, fragment))
            }
            is ViewState.Error -> {
                fragment.resultShown = true
                fragment.requireActivity().runOnUiThread(SwitchRunnable(8, fragment))
            }
            is ViewState.Empty -> {
                fragment.resultShown = true
                fragment.requireActivity().runOnUiThread(b2_2(9, fragment))
            }
            else -> fragment.requireActivity().runOnUiThread(h_2(fragment, 5, viewState))
        }
    }
}
