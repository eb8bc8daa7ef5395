package app.compose.material;

import runtime.MutableValue;
import state.ColumnIndexes;
import sync.Mutexes;

public final class StateHolder {
    public final MutableValue dismissState;

    public StateHolder() {
        Mutexes.newMutex();
        // dismissState starts as null.
        this.dismissState = ColumnIndexes.mutableValueOf(null);
    }
}
