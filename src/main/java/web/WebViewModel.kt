package web

import androidx.lifecycle.ViewModel

/**
 * State of the web view screen that outlives a configuration change: the page to load, the toolbar
 * title resource (0 for none) and the destination name the page reports back for.
 */
class WebViewModel : ViewModel() {
    var url: String? = null
    var titleRes: Int = 0
    var destination: String? = null
}
