package retry

/** Retry action of a discover error state: the app's own DiscoverEventLambda1, which asks the screen to reload the feed. */
typealias RetryLoading = app.discover.coroutines.DiscoverEventLambda1
