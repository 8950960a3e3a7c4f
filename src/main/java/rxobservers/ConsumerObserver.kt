/*
 * Adapts a plain lambda to an RxJava observer for subscribe calls that need a disposable.
 */
package rxobservers

import io.reactivex.observers.DisposableObserver
import timber.log.Timber

/**
 * An observer that hands each value to [consumer]; errors are logged and completion ignored. It is
 * its own Disposable, so a screen can dispose it with its other subscriptions.
 */
class ConsumerObserver<T : Any>(private val consumer: (T) -> Unit) : DisposableObserver<T>() {
    override fun onNext(value: T) {
        consumer(value)
    }

    override fun onError(e: Throwable) {
        // An error ends the subscription after logging, so the consumer receives no later values.
        Timber.e(e)
    }

    override fun onComplete() {
    }
}
