/*
 * A one-argument function that, when invoked with a continuation, calls
 * LocationPickerView.fetchOrders with the dao and order list fixed at construction.
 */
package app.db.orders;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;

public final class OrdersInvoker implements Function1 {
    public final BriefOrderDao dao;
    public final List orders;

    public OrdersInvoker(BriefOrderDao dao, List orders) {
        this.dao = dao;
        this.orders = orders;
    }

    @Override
    public final Object invoke(Object continuation) {
        // The argument must be a Continuation, or the cast throws.
        return LocationPickerView.fetchOrders(this.dao, this.orders, (Continuation) continuation);
    }
}
