/*
 * Continuation used with ScaffoldState.settle. On resumption it stores the result, flags label,
 * and calls settle again with null, 0 and itself.
 */
package app.compose.material;

import continuation.Continuation;
import coroutines.ContinuationImpl;

public final class ScaffoldContinuation extends ContinuationImpl {
    public ScaffoldState current;
    public Object result;
    public int label;
    public final ScaffoldState state;

    public ScaffoldContinuation(ScaffoldState scaffoldState, Continuation continuation) {
        super(continuation);
        this.state = scaffoldState;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // marks the call as resumed
        this.label |= 0x80000000;
        return this.state.settle(null, 0.0f, this);
    }
}
