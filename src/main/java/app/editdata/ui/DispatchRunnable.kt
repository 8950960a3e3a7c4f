package app.editdata.ui

/* Imports of the kinds left out below:
import app.callbacks.ErrorHandlerCallback
import app.callbacks.ErrorReporter
import app.concurrent.ExecutorHolder
import app.concurrent.ResultCallbackHolder
import app.tasks2.UiActionRunnable
*/
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel

/**
 * Shared runnable: [kind] selects which action runs with the three captured values.
 */
class DispatchRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : Runnable {

    /**
     * Kind 0: first is the view model, second and third the phone number and its country code,
     * both nullable.
     */
    private fun doDao() {

        val dao = first as EditDataViewModel            // EditDataViewModel
        val phone = second as String?                   // String
        val phoneCountryCode = third as String?         // String

        val repository = dao.userRepository
        // Writes onto whatever getUser returns, once per field.
        repository.getUser().phoneNumber = phone
        repository.getUser().phoneCountryCode = phoneCountryCode

    }

    /* Kinds 1 and the rest are a library's executor and error-callback tasks, merged in here by the shrinker;
       their types are nowhere in the tree and the library runs its own, so they stay out of the build:
    /**
     * Kind 1: wraps the task with code 9 and its callback, then hands it to the holder's executor.
     */
    private fun doExec() {
        val holder: ExecutorHolder = first as ExecutorHolder
        val task: Runnable = second as Runnable
        val callback: ResultCallbackHolder.ResultCallback<*> =
            third as ResultCallbackHolder.ResultCallback<*>
        holder.executor.execute(UiActionRunnable(task, 9, callback))
    }

    /**
     * Any kind other than 0 or 1: reports the throwable against the callback's owner.
     */
    private fun doReport() {
        val callback: ErrorHandlerCallback = first as ErrorHandlerCallback
        val reporter: ErrorReporter = second as ErrorReporter
        val throwable: Throwable = third as Throwable
        reporter.onFailure(callback.owner, throwable)
    }
    */

    /**
     * The casts in each branch throw ClassCastException if the captured values do not match the
     * kind.
     */
    override fun run() {
        when (kind) {
            0 -> doDao()
            /*
            1 -> doExec()
            else -> doReport()
            */
        }
    }
}
