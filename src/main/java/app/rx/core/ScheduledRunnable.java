/*
 * Disposable Runnable wrapping an action for one of two targets chosen by the constructor: a
 * Worker in mode 0 or a Handler in mode 1. dispose and run switch on mode, and any mode other than
 * 0 takes the Handler path.
 */
package app.rx.core;

import android.os.Handler;

import io.reactivex.rxjava3.core.Scheduler.Worker;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class ScheduledRunnable implements Disposable, Runnable {
    public volatile boolean disposed;
    // 0: task run on a worker, 1: callback posted to a handler
    public final int mode;
    public final Object target;
    public final Runnable action;

    @Override
    public final void dispose() {
        switch (mode) {
            // Disposing in worker mode disposes the whole worker, not only this task.
            case 0:
                disposed = true;
                ((Worker) target).dispose();
                return;
            default:
                Handler handler = (Handler) target;
                // Removes this runnable's pending posts before marking it disposed; a run already
                // in progress is not stopped.
                handler.removeCallbacks(this);
                disposed = true;
                return;
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                if (!disposed) {
                    try {
                        action.run();
                    } catch (Throwable t) {
                        // Fatal errors are rethrown at once; any other error disposes the worker
                        // and is rethrown through Exceptions.propagate.
                        Exceptions.throwIfFatal(t);
                        ((Worker) target).dispose();
                        throw Exceptions.propagate(t);
                    }
                }
                return;
            default:
                // Handler mode does not check the disposed flag. Errors go to
                // RxJavaPlugins.onError rather than being thrown.
                try {
                    action.run();
                } catch (Throwable t2) {
                    RxJavaPlugins.onError(t2);
                }
                return;
        }
    }

    /**
     * The two constructors take action and target in opposite orders: action then worker here,
     * handler then action below.
     */
    public ScheduledRunnable(Runnable action, Worker worker) {
        this.mode = 0;
        this.action = action;
        this.target = worker;
    }

    public ScheduledRunnable(Handler handler, Runnable runnable) {
        this.mode = 1;
        this.target = handler;
        this.action = runnable;
    }
}
