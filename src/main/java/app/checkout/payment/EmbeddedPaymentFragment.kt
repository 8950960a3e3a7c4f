package app.checkout.payment

import androidx.fragment.app.Fragment
import androidx.fragment.app.v0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The nested classes are lambda-style suppliers for lazily built view models, split between
 * activity scope and a lazily resolved owner.
 */
class EmbeddedPaymentFragment() : Fragment() {
    /**
     * Activity-scoped factory, so view models using it are shared with the hosting activity.
     */
    private class DefaultFactoryLookup(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    private class PaymentViewModelFactoryLookup(
        private val fragment: Fragment,
        private val viewModelLazy: Lazy<ViewModelStoreOwner>
    ) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            // Uses the owner's own factory when it supplies one, otherwise the fragment's default.
            return (v0_2.a(viewModelLazy) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }

    private class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
        override operator fun invoke(): Fragment = fragment
    }

    private class ViewModelStoreOwnerProvider(private val fragmentProvider: FragmentProvider) :
        () -> ViewModelStoreOwner {
        /**
         * The supplied fragment itself serves as the view model store owner.
         */
        override operator fun invoke(): ViewModelStoreOwner = fragmentProvider()
    }

    private class ViewModelStoreLookup(private val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            // requireActivity throws if called before attach or after detach.
            return fragment.requireActivity().viewModelStore
        }
    }
    private class ViewModelStoreProvider(private val viewModelLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
        override operator fun invoke(): ViewModelStore = v0_2.a(viewModelLazy).viewModelStore
    }

    private class CreationExtrasLookup(private val fragment: Fragment) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            val extras = fragment.requireActivity().defaultViewModelCreationExtras
            return extras
        }
    }

    private class CreationExtrasProvider(private val viewModelLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
        override operator fun invoke(): CreationExtras {
            // Owners without a default factory get empty extras instead of a failure.
            return (v0_2.a(viewModelLazy) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
