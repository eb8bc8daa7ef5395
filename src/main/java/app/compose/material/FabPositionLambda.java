/*
 * Three-argument suspend lambda that, on each call, launches a ScaffoldOffsetLambda in the given
 * scope for the given offset on the shared ScaffoldState. invoke builds a fresh copy bound to the
 * passed continuation, so scope and offset never carry over between calls. invokeSuspend fires the
 * launch and returns Unit without waiting for it.
 */
package app.compose.material;

import continuation.Continuation;
import coroutines.SuspendLambda;
import functions.TriFunction;
import kotlin.Unit;
import results.CoroutineUtils;
import scope.CoroutineScope;
import support.CoroutineLauncher;

public final class FabPositionLambda extends SuspendLambda implements TriFunction {
    public CoroutineScope scope;

    public float offset;

    public final ScaffoldState state;

    public FabPositionLambda(ScaffoldState scaffoldState, Continuation continuation) {
        super(3, continuation);
        this.state = scaffoldState;
    }

    /**
     * The arguments are the scope, a Number offset read as a float, and the continuation.
     */
    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        CoroutineScope coroutineScope = (CoroutineScope) object;
        float floatValue = ((Number) object2).floatValue();
        FabPositionLambda lambda = new FabPositionLambda(this.state, (Continuation) object3);
        lambda.scope = coroutineScope;
        lambda.offset = floatValue;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineUtils.throwOnFailure(object);
        CoroutineLauncher.launch(this.scope, null, null, new ScaffoldOffsetLambda(this.state, this.offset, null), 3);
        return Unit.INSTANCE;
    }
}
