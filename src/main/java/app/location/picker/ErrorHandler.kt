/*
 * Casts the received value to Exception and posts it to the main thread, but only while the
 * presenter still has a context.
 */
package app.location.picker

import app.auth.postErrorToMain

class ErrorHandler(private val owner: LocationPickerPresenter) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val e = value as Exception
        with(owner) {
            if (context != null) {
                postErrorToMain(requireContext(), e)
            }
        }
    }
}
