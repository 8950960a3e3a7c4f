/*
 * Sets the screen title to each string it receives; viewBinding must be non-null.
 */
package app.manufacturer.details

import manufacturers.FragmentManufacturer

class TitleTextCallback(private val binding: FragmentManufacturer) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        binding.viewBinding!!.titleView.text = p1
    }

}
