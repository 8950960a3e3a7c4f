package app.manufacturer.details

import manufacturers.FragmentManufacturer as CheckoutViewModel

/**
 * Adapts the screen's reload to a no-argument callback.
 */
class ReloadAction(private val fragment: CheckoutViewModel) : Function0<Unit> {
    override fun invoke() {
        fragment.reload()
    }
}
