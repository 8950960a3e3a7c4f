package app.filters

import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the bottom sheets. Their view models are shared with the host activity
 * (activityViewModels), whose factory comes from the activity component, so the sheet itself has
 * nothing to inject.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    /** The sheet's own view models (viewModels) come from the host screen's factory too. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
