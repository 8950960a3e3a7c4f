/*
 * Wraps any source in take(1). After the first value the source is disposed, an empty source just
 * completes, and earlier errors pass through.
 */
package rxoperators

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer

/** Emits only the first value of [source], then completes. */
class FirstEmissionObservable<T>(private val source: ObservableSource<T>) : Observable<T>() {
    override fun subscribeActual(observer: Observer<in T>) {
        Observable.wrap(source).take(1).subscribe(observer)
    }
}
