/*
 * Adapts a lambda to an RxJava DisposableObserver. Every onNext goes to onValue, errors are logged
 * with Timber, and completion does nothing. Once it is disposed, no further values reach onValue.
 */
package observers

import io.reactivex.observers.DisposableObserver
import timber.log.Timber

/**
 * Observer of the activity's margin (inset) emitter that hands each value to [onValue]; as a
 * Disposable it can be added to the activity's disposables.
 */
class MarginObserver<T : Any>(private val onValue: (T) -> Unit) : DisposableObserver<T>() {

    override fun onNext(value: T) {
        onValue(value)
    }

    override fun onError(e: Throwable) {
        Timber.e(e)
    }

    override fun onComplete() {
    }
}
