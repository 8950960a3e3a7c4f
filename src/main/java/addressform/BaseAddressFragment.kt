package addressform

import androidx.fragment.app.Fragment

/** Base of the checkout's delivery address form: a plain fragment hosted by the checkout dialog. */
abstract class BaseAddressFragment : Fragment()
