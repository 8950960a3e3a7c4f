/*
 * Adapts one Kotlin lambda to three callback interfaces: the RxJava Consumer, the Play services
 * OnSuccessListener and ActivityResultCallback. Each override passes its value to callback
 * unchanged.
 */
package app.di

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import io.reactivex.functions.Consumer as ResultConsumer
import com.google.android.gms.tasks.OnSuccessListener as SuccessListener

class CallbackAdapter(
    val callbackKind: Int,
    val callback: (Any?) -> Unit,
) : ResultConsumer<Any?>,
    SuccessListener<Any?>,
    ActivityResultCallback<ActivityResult> {
    override fun onSuccess(value: Any?) {
        callback(value)
    }

    override fun onActivityResult(result: ActivityResult) {
        callback(result)
    }

    override fun accept(value: Any?) {
        callback(value)
    }
}
