package app.db.orders;

import bn.i_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import w3.a_2;

import zm.f_2;

public final class DiscoverDonationBinding extends i_2 implements Function2 {
    public Object transaction;

    public DiscoverDonationBinding(f_2 continuation) {
        super(2, continuation);
    }

    @Override
    public final f_2 create(Object value, f_2 continuation) {
        // A fresh instance per call keeps each received value separate from other runs.
        DiscoverDonationBinding discoverDonationBinding = new DiscoverDonationBinding(continuation);
        discoverDonationBinding.transaction = value;
        return discoverDonationBinding;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((DiscoverDonationBinding) create(value, (f_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        nj.f_2.D(result);
        // The received value must be an a_2; anything else throws ClassCastException here.
        a_2 target = (a_2) this.transaction;
        // empties every entry held by the received value
        target.c();
        target.a.clear();
        return Unit.a;
    }
}
