package app.filters

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the bottom sheets. Their view models are shared with the host activity
 * (activityViewModels), whose factory comes from the activity component, so the sheet itself has
 * nothing to inject.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment()
