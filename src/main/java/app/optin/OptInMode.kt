/*
 * Names the three opt-in modes SIGNUP, LOGIN and REOPTIN, carrying no data.
 */
package app.optin

enum class OptInMode {
    SIGNUP, LOGIN, REOPTIN
}
