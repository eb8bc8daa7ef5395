/*
 * Creates one shared DynamicLocal from LocalFactories.iconTint, once, at class initialization.
 */
package app.compose.material;

import lambdas.LocalFactories;
import runtime.DynamicLocal;
import state.ColumnIndexes;

public abstract class IconDefaults {
    public static final DynamicLocal defaultIconTint;

    static {
        defaultIconTint = ColumnIndexes.localOf(LocalFactories.iconTint);
    }
}
