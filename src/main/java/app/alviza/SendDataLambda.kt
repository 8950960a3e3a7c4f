/*
 * Starts the data export in the activity's coroutine scope, without the email check that
 * EmailInputListener runs first.
 */
package app.alviza

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class SendDataLambda(val activity: AlviZaActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        with(activity) {
            launch { SendDataCoroutine(activity) }
        }
    }
}
