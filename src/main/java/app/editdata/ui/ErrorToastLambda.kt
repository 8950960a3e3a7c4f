package app.editdata.ui

import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity

/**
 * Lambda used internally to show a generic error toast
 *
 * @param activity: The activity instance
 */

internal class ErrorToastLambda(
    val activity: EditDataActivity
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        // The error itself is ignored; every failure shows the same short generic message.
        Toast.makeText(activity, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
    }
}
