/*
 * Builds its sign-in client once, in the constructor, which reads a string resource from the
 * activity. Nothing here starts a sign-in or calls the inherited listener.
 */
package sociallogin

import android.app.Activity
import com.app.tgtg.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import signin.SignInHelper

/**
 * Google sign-in for [activity]: the [client] asks for the email and an id token for the app's
 * server client id. The activity receives the sign-in result and passes it to [listener].
 */
class GoogleLogin(val activity: Activity) : SignInHelper() {

    /**
     * Combined with DEFAULT_SIGN_IN, requestIdToken makes Google return an id token issued for
     * that server client id, alongside the email.
     */
    val client: GoogleSignInClient = GoogleSignIn.getClient(
        activity,
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(activity.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
    )

    /** The account Google signed in last, if any. */
    val signedInAccount: GoogleSignInAccount?
        get() = GoogleSignIn.getLastSignedInAccount(activity)
}
