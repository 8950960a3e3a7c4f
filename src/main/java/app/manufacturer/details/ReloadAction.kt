/*
 * No-argument callback that calls the fragment's reload.
 */
package app.manufacturer.details

import manufacturers.FragmentManufacturer

class ReloadAction(private val fragment: FragmentManufacturer) : Function0<Unit> {
    override fun invoke() {
        fragment.reload()
    }
}
