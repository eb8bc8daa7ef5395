/*
 * Holds one snapshot MutableState, dismissState. It starts as null, and its structural equality
 * policy treats a write of an equal value as no change.
 */
package app.compose.material;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import kotlinx.coroutines.sync.MutexKt;

public final class StateHolder {
    public final MutableState dismissState;

    public StateHolder() {
        MutexKt.Mutex(false);
        this.dismissState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    }
}
