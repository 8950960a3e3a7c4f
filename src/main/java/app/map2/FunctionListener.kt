package app.map2

/**
 * Runs the given lambda each time the map fires this listener, with no arguments passed through.
 */
class FunctionListener(val listener: () -> Unit) : lf.b_2.c_2 {
    override fun a() {
        listener.invoke()
    }
}
