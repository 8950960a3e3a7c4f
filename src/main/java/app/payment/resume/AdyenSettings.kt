/*
 * Supplies the Adyen client key and environment to payment code as extensions on q_2. The key
 * comes from app resources and the environment from the backend server in use.
 */
package app.payment.resume

import androidx.activity.q_2
import app.order.AppSettingsManager
import app.remote.api.ApiClientProvider
import com.adyen.checkout.core.api.Environment
import com.app.tgtg.R
import com.app.tgtg.model.remote.Server

/**
 * The Adyen settings of the payment components (the q_2 members their callers use): the client
 * key of this app's Adyen account ([P]) and the Adyen environment matching the backend ([Q]).
 */

/**
 * The Adyen client key, from the string resource adyen_client_key, which a build for an Adyen
 * account fills in; empty when it is not set.
 */
fun q_2.P(): String =
    AppSettingsManager.instance.context?.getString(R.string.adyen_client_key).orEmpty()

/** The live Adyen environment for the production backend, the test environment for any other. */
fun q_2.Q(): Environment {
    // With no server set, a default-constructed Server's production flag chooses the environment.
    val server = ApiClientProvider.server ?: Server()
    return if (server.production) Environment.LIVE else Environment.TEST
}
