package app.editdata.state

import com.app.tgtg.model.remote.user.response.EmailStatusResponse

/**
 * The email status the server answered, with the [requestType] it was asked for: 1 refreshes the
 * screen's email section, 2 goes on to change the email to the typed address.
 */
class EmailStatusState(val response: EmailStatusResponse, val requestType: Int) {
    /** The status itself, under the name the resend step reads it by. */
    val value: EmailStatusResponse
        get() = response
}
