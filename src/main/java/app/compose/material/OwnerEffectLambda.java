/*
 * Two-argument suspend lambda that carries a semantics owner and, when run, only checks the
 * incoming result and completes with Unit. create copies the owner into a new instance bound to
 * the given continuation, and invoke runs that copy, so each call gets its own continuation.
 */
package app.compose.material;

import continuation.Continuation;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import results.CoroutineUtils;
import scope.CoroutineScope;

public final class OwnerEffectLambda extends SuspendLambda implements Function2 {
    public final androidx.compose.ui.platform.i_2 semanticsOwner;

    public OwnerEffectLambda(androidx.compose.ui.platform.i_2 semanticsOwner, Continuation continuation) {
        super(2, continuation);
        this.semanticsOwner = semanticsOwner;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation2) {
        return new OwnerEffectLambda(this.semanticsOwner, continuation2);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Object lambda = create((CoroutineScope) object, (Continuation) object2);
        return ((OwnerEffectLambda) lambda).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineUtils.throwOnFailure(object);
        return Unit.INSTANCE;
    }
}
