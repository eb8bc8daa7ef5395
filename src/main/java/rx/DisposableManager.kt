package rx

import io.reactivex.rxjava3.disposables.CompositeDisposable

/** Holds the subscriptions of one screen; the owner replaces a disposed composite before use. */
class DisposableManager {
    var compositeDisposable: CompositeDisposable? = CompositeDisposable()
}
