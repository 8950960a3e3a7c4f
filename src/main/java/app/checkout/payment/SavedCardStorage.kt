/*
 * Removes the per-card entries kept in AppConfig's usersettings, each under a key built by
 * cardKey, and keeps the saved-card identifier list in step when a card's state is removed.
 */
package app.checkout.payment

import config.AppConfig

/*
 * What the app keeps on the device about a saved card, per card identifier, in the user's
 * settings: whether it is set up for paying with biometrics (state), its shown details, and the
 * secret the biometric payment unlocks. The identifiers are listed under "_savedCardIdentifiers",
 * which the logout reads to remove the cards' keystore entries. A removed card loses all three.
 */

private fun cardKey(kind: String, cardIdentifier: String?) = AppConfig.getKeyPrefix() + "_card" + kind + "_" + cardIdentifier

/** Forgets the card's biometric state and takes it off the list of saved cards. */
fun AppConfig.clearCardState(cardIdentifier: String) {
    val prefs = usersettings
    val listKey = getKeyPrefix() + "_savedCardIdentifiers"
    // This is set subtraction: an identifier that is not on the list leaves the list unchanged,
    // and the list is still written back.
    val remaining = savedCardIdentifiers() - cardIdentifier
    // The removal and the list update share one editor, so apply commits them together.
    prefs.edit()
        .remove(cardKey("State", cardIdentifier))
        .putStringSet(listKey, remaining)
        .apply()
}

/** Forgets the card's shown details. */
fun AppConfig.clearCardDetails(cardIdentifier: String?) {
    // This leaves the identifier list alone. A null identifier targets the key ending in "_null",
    // because string concatenation writes null as that text.
    usersettings.edit().remove(cardKey("Details", cardIdentifier)).apply()
}

/** Forgets the card's biometric secret. */
fun AppConfig.clearCardSecret(cardIdentifier: String?) {
    usersettings.edit().remove(cardKey("Secret", cardIdentifier)).apply()
}
