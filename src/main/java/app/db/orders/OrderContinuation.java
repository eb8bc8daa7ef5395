/*
 * Records the resumed result and re-enters LocationPickerView.fetchOrders with itself as
 * continuation, passing null for the dao and the list.
 */
package app.db.orders;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class OrderContinuation extends ContinuationImpl {
    /**
     * These public fields are not set here, and nothing in this class reads them.
     */
    public List orders;
    public BriefOrderDao dao;
    public int label;
    public Object result;

    protected OrderContinuation(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return LocationPickerView.fetchOrders(null, null, this);
    }
}
