/*
 * Saves the user's newsletter opt-in choice through the view model's user repository.
 */
package app.login.callbacks

import com.app.tgtg.activities.login.LoginViewModel

suspend fun updateMarketingEmail(
    viewModel: LoginViewModel,
    subscribed: Boolean
) {
    viewModel.userRepository.setNewsletterOptIn(subscribed)
}
