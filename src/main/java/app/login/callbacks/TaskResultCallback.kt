/*
 * Adapts a Tasks success listener to a Kotlin lambda, passing the result, which may be null, to
 * the callback whatever the type.
 */
package app.login.callbacks

class TaskResultCallback(val type: Int, val callback: ((Any?) -> Unit)) : com.google.android.gms.tasks.OnSuccessListener<Any?> {
    /*region override*/
    override fun onSuccess(result: Any?) {
        when (type) {
            0 -> {
                callback.invoke(result)
            }
            else -> {
                callback.invoke(result)
            }
        }
    }
    /*endregion*/
}
