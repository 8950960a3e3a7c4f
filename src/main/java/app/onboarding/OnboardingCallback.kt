package app.onboarding

import androidx.arch.core.util.Function

import com.app.tgtg.R

import app.auth.isInvalidEmail

/**
 * Callback shared by several listeners; [kind] selects the behaviour. Kind 2 is the e-mail check
 * of the data request popup. (The kinds that were the libraries' own callbacks - the transport
 * event store's cursor readers, a tab configuration, a failure listener, an SDK start-up and a
 * JSON parser - are gone; the served libraries run their own.)
 */
class OnboardingCallback(val kind: Int) : Function<String, Int> {

    /**
     * Kind 2 validates an email.
     */
    override fun apply(o: String): Int {
        return when (kind) {
            2 -> {
                val email = o as String
                // Returns the error string resource for an invalid email, or -1 when the email
                // passes, so callers must treat -1 as "no error".
                if (email.isInvalidEmail()) R.string.privacy_request_data_error_enter_valid_email else -1
            }
            else -> throw IllegalStateException("OnboardingCallback($kind) is no e-mail check")
        }
    }
}
