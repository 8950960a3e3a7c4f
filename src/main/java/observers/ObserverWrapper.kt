/*
 * Lets a plain function or an RxJava Consumer act as a DisposableObserver and calls it for each
 * value. Once it is disposed, the upstream subscription is cancelled and no further values arrive.
 */
package observers

import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver
import logging.Logger2 as Logger

/**
 * Subscribes an action to a stream (the screens' margin emitters) and is the subscription's
 * Disposable at the same time, so a screen can subscribe it and hand it to addDisposable.
 * Errors of the stream are logged; completion does nothing.
 */
class ObserverWrapper<T : Any>(private val action: (T) -> Unit) : DisposableObserver<T>() {

    /**
     * Turns the Consumer into the function form, so both constructors feed the same onNext path.
     */
    constructor(consumer: Consumer<in T>) : this({ value: T -> consumer.accept(value) })

    override fun onNext(value: T) {
        action(value)
    }

    override fun onError(e: Throwable) {
        // Only the error's text is logged, at warn level. Under the Rx contract, no more values
        // follow an error.
        Logger.warn("ObserverWrapper: stream failed: $e")
    }

    override fun onComplete() {}
}
