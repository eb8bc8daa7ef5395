/*
 * Mutable container for a measure policy, a lock object created per instance, and a listener list
 * that starts empty.
 */
package app.compose.material;

import java.util.ArrayList;

import androidx.compose.ui.layout.MeasurePolicy;

public final class SubcomposeState {
    public MeasurePolicy measurePolicy;
    public Object lock = new Object();
    public final ArrayList listeners = new ArrayList<>();
}
