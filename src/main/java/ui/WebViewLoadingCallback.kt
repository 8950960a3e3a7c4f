package ui

/**
 * Callback a screen hands to the app's web view for its loading state. The web view keeps no
 * reference to it (it shows its own progress view), so the type carries no members.
 */
interface WebViewLoadingCallback
