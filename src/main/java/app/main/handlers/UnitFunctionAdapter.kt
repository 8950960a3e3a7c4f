/*
 * Wraps a no-argument function in a class that forwards each invoke to it.
 */
package app.main.handlers

class UnitFunctionAdapter(private val f: () -> Unit) : () -> Unit {
    override fun invoke() = f.invoke()
}
