/*
 * Four callbacks an observer receives: the subscription handle, each item, an error, and
 * completion.
 */
package app.rx.core;

import io.reactivex.rxjava3.disposables.Disposable;

public interface RxObserver {
    void onComplete();

    void onSubscribe(Disposable disposable);

    void onError(Throwable th);

    void onNext(Object obj);
}
