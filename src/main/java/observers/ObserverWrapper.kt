package observers

import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.observers.DisposableObserver
import io.reactivex.plugins.RxJavaPlugins

/**
 * An Rx observer made from one function for the values; being a Disposable too, a screen can
 * subscribe it and hand it to its disposables, which end the subscription with the screen.
 * An error has no handler here, so it goes to RxJava's error hook like an unhandled one.
 */
class ObserverWrapper<T : Any>(private val onValue: (T) -> Unit) : DisposableObserver<T>() {

    override fun onNext(value: T) {
        onValue(value)
    }

    override fun onError(e: Throwable) {
        RxJavaPlugins.onError(OnErrorNotImplementedException(e))
    }

    override fun onComplete() {
    }
}
