package app.db.orders;

import bn.c_2;

import d0.j_2;

import zm.f_2;

public final class FirstSuspendBlock extends c_2 {
    public final j_2 block;
    public int label;
    public Object result;

    public FirstSuspendBlock(j_2 block, f_2 continuation) {
        super(continuation);
        this.block = block;
    }

    /**
     * Keeps the result, sets the sign bit of label and re-enters the same block with this object.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.block.a(null, this);
    }
}
