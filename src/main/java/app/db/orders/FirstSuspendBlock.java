/*
 * Keeps the result it is resumed with, then continues by emitting null into the wrapped
 * FlowCollector with itself as the continuation.
 */
package app.db.orders;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

public final class FirstSuspendBlock extends ContinuationImpl {
    public final FlowCollector block;
    public int label;
    public Object result;

    public FirstSuspendBlock(FlowCollector block, Continuation continuation) {
        super(continuation);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its lower bits, marking this continuation as
        // resumed.
        this.label |= Integer.MIN_VALUE;
        return this.block.emit(null, this);
    }
}
