/*
 * Reports whether the discover feed's how-it-works and careers cards may show, based on dismissal
 * flags in the per-user settings.
 */
package app.repository

import config.AppConfig

/**
 * The discover feed's action cards stay hidden for the user once dismissed: the how-it-works card
 * under the key AppConfig.dismissHowItWorksCard writes, the careers card under the key
 * CareersCardDismissListener writes.
 */
val UserRepository.isHowItWorksEnabled: Boolean
    get() = !AppConfig.usersettings.getBoolean(AppConfig.getKeyPrefix() + "_howItWorksCardDismissed", false)

val UserRepository.isJobApplicationEnabled: Boolean
    get() {
        // The careers key is built from the user id, so an id missing in memory is first reloaded
        // from the currentUserId setting.
        if (AppConfig.currentUserId == null) {
            AppConfig.currentUserId = AppConfig.settings.getString("currentUserId", null)
        }
        return !AppConfig.usersettings.getBoolean("${AppConfig.currentUserId}_careersCardDismissed", false)
    }
