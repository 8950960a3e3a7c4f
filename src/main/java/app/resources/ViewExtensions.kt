package app.resources

/**
 * Notification module of the singleton component; its bindings are built by AppComponent itself
 * (the notification manager comes from the context module's context).
 */
class ViewExtensions
