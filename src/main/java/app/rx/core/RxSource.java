/*
 * Source with a single operation that attaches an RxObserver to it.
 */
package app.rx.core;

public interface RxSource {
    void subscribe(RxObserver rxObserver);
}
