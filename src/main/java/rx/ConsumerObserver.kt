package rx

import io.reactivex.rxjava3.observers.DisposableObserver

/** Observes a stream with one consumer of its values; it is its own subscription, to hand to a disposable holder. */
class ConsumerObserver<T : Any>(private val consumer: (T) -> Unit) : DisposableObserver<T>() {
    override fun onNext(t: T) = consumer(t)

    override fun onError(e: Throwable) = Unit

    override fun onComplete() = Unit
}
