/*
 * Adapter that lets one function act as both an RxJava Consumer and a Play services task success
 * listener. accept and onSuccess each pass their value straight to that function.
 */
package app.itemview.callbacks

class ResultConsumer(private val kind: Int, private val function: (payment: Any?) -> Unit) : io.reactivex.functions.Consumer<Any?>,com.google.android.gms.tasks.OnSuccessListener<Any?> {
    override fun accept(value: Any?) {
        // Every branch, including the else branch that catches kind 2 and any other unlisted
        // value, makes the same call, so kind does not change the behaviour. Exceptions thrown by
        // the function propagate to the caller.
        when(kind){
            0 -> {
                function.invoke(value)
            }
            1 -> {
                function.invoke(value)
            }
            3 -> {
                function.invoke(value)
            }
            4 -> {
                function.invoke(value)
            }
            5 -> {
                function.invoke(value)
            }
            else -> {
                function.invoke(value)
            }
        }
    }

    override fun onSuccess(id: Any?) {
        function.invoke(id)
    }
}
