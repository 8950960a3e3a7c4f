/*
 * Wraps a MainActivityAction as a plain no-argument function that forwards each invoke to it.
 */
package app.main.handlers

class UnitSupplierAdapter(private val f: MainActivityAction) : () -> Unit {
    override fun invoke() = f.invoke()
}
