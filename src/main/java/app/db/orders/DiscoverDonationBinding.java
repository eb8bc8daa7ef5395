/*
 * A two-argument suspend lambda that empties a MutablePreferences. invoke builds a fresh copy
 * through create, bound to the first argument, then runs invokeSuspend on that copy, which clears
 * it and returns Unit.
 */
package app.db.orders;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DiscoverDonationBinding extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; holds the first argument passed to invoke, which is the object cleared.
     */
    public Object transaction;

    public DiscoverDonationBinding(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        DiscoverDonationBinding discoverDonationBinding = new DiscoverDonationBinding(continuation);
        discoverDonationBinding.transaction = value;
        return discoverDonationBinding;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Each call works on its own new instance, so separate invocations never share the
        // transaction field.
        return ((DiscoverDonationBinding) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The received value must be a MutablePreferences; anything else throws ClassCastException here.
        MutablePreferences target = (MutablePreferences) this.transaction;
        // empties every entry held by the received value
        target.clear();
        return Unit.INSTANCE;
    }
}
