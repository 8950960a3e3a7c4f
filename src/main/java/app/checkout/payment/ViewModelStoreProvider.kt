/*
 * Supplies the host activity's view model store, so view models obtained with it are shared across
 * that activity's fragments.
 */
package app.checkout.payment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
