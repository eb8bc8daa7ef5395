/*
 * Creates one shared StaticLocal from LocalFactories.chipStyle, once, when the class is first
 * initialized.
 */
package app.compose.material;

import lambdas.LocalFactories;
import runtime.StaticLocal;
import state.ColumnIndexes;

public abstract class ChipDefaults {
    public static final StaticLocal defaultChipStyle;

    static {

        defaultChipStyle = ColumnIndexes.staticLocalOf(LocalFactories.chipStyle);
    }
}
