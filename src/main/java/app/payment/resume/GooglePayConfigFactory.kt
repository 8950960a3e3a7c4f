package app.payment.resume

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.core.log.Logger
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.model.remote.Server
import androidx.activity.q_2
import app.remote.api.ApiClientProvider

/**
 * Factory for creating Google Pay configuration.
 */
class GooglePayConfigFactory(
    private val activity: FragmentActivity,
    private val fragment: Fragment
) {
    /**
     * Runs once per factory instance and changes a process-wide Adyen logging setting.
     */
    init {
        // Enable Adyen logcat logging
        Logger.updateDefaultLogcatLevel(true)
    }

    /**
     * Creates a Google Pay configuration for the given payment.
     * 
     * @param amount The payment amount
     * @param existingPaymentMethodRequired Whether to require existing payment methods
     * @return Configured GooglePayConfiguration
     */
    fun createConfiguration(
        amount: Amount,
        existingPaymentMethodRequired: Boolean
    ): GooglePayConfiguration {
        val configBuilder = GooglePayConfiguration.Builder(
            activity,
            q_2.P()
        )
            .setEnvironment(q_2.Q())

        // Create the default server when none is set yet
        if (ApiClientProvider.server == null) {
            ApiClientProvider.server = Server()
        }
        // Non-null after the check above unless another thread clears it between the two reads.
        val server = ApiClientProvider.server!!

        // Set Google Pay environment based on production flag
        val googlePayEnv = if (server.production) {
            WALLET_ENVIRONMENT_PRODUCTION
        } else {
            WALLET_ENVIRONMENT_TEST
        }

        // Amount and existing-method flag come straight from the caller; no validation happens
        // here.
        return configBuilder
            .setGooglePayEnvironment(googlePayEnv)
            .setExistingPaymentMethodRequired(existingPaymentMethodRequired)
            .setAmount(amount)
            .build()
    }

    companion object {
        /** Google Pay's WalletConstants.ENVIRONMENT_PRODUCTION and ENVIRONMENT_TEST. */
        private const val WALLET_ENVIRONMENT_PRODUCTION = 1
        private const val WALLET_ENVIRONMENT_TEST = 3
    }
}
