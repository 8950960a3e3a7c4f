package retry

/** Retry action of a discover error state: the app's own DiscoverEventLambda3, which asks the screen to reload the feed. */
typealias RetryUnknownError = app.discover.coroutines.DiscoverEventLambda3
