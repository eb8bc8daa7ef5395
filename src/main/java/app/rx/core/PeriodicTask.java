/*
 * Self-rescheduling periodic Runnable. Each run executes the wrapped task and, unless the
 * SequentialDisposable is disposed, schedules itself again on the worker and swaps the new handle
 * into that disposable. Ticks are computed as startTime plus count periods, so scheduling delays
 * do not build up.
 */
package app.rx.core;

import java.util.concurrent.TimeUnit;

import disposal.DisposableState;
import disposal.SequentialDisposable;
import schedulers.Scheduler;
import schedulers.Worker;

public final class PeriodicTask implements Runnable {
    public final SequentialDisposable serialDisposable;
    public final long period;
    public final Runnable decoratedRun;
    public final Worker worker;
    public long count;
    public long startTime;
    public long lastNow;

    // Runs the task and reschedules it, restarting the period when the clock has jumped.
    @Override
    public final void run() {
        decoratedRun.run();
        SequentialDisposable sd = serialDisposable;
        if (sd.get() != DisposableState.DISPOSED) {
            long now;
            long nextTick;
            TimeUnit unit = TimeUnit.NANOSECONDS;
            Worker worker = this.worker;
            if (!Scheduler.useNanoTime) {
                now = unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            } else {
                now = unit.convert(System.nanoTime(), unit);
            }
            long drift = Scheduler.clockDriftTolerance;
            long last = this.lastNow;
            long period = this.period;
            // Example with period 100, drift 10, startTime 0, count 2 and lastNow 200. If now is
            // 205 it is in range, count becomes 3 and the next tick is 300. If now is 1000 it is
            // out of range, so the tick is 1100 and startTime becomes 800.
            if (now + drift >= last && now < last + period + drift) {
                nextTick = ++this.count * period + this.startTime;
            } else {
                nextTick = now + period;
                this.startTime = nextTick - period * ++this.count;
            }
            this.lastNow = now;

            sd.replace(worker.schedule(this, nextTick - now, unit));
        }
    }

    public PeriodicTask(Worker worker, long startTime, ScheduledRunnable decoratedRun, long lastNow,
            SequentialDisposable serialDisposable, long period) {
        this.worker = worker;
        this.decoratedRun = decoratedRun;
        this.serialDisposable = serialDisposable;
        this.period = period;
        this.lastNow = lastNow;
        this.startTime = startTime;
    }
}
