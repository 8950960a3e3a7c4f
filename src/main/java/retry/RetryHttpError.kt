package retry

/** Retry action of a discover error state: the app's own DiscoverEventLambda2, which asks the screen to reload the feed. */
typealias RetryHttpError = app.discover.coroutines.DiscoverEventLambda2
