/*
 * Creates two shared locals at class initialization: a StaticLocal for the text style and a
 * DynamicLocal for the action colour, each from its own LocalFactories entry.
 */
package app.compose.material;

import lambdas.LocalFactories;
import runtime.DynamicLocal;
import runtime.StaticLocal;
import state.ColumnIndexes;

public abstract class SnackbarDefaults {
    public static final DynamicLocal defaultActionColor;

    public static final StaticLocal defaultTextStyle;

    static {

        defaultTextStyle = ColumnIndexes.staticLocalOf(LocalFactories.snackbarTextStyle);

        defaultActionColor = ColumnIndexes.localOf(LocalFactories.snackbarActionColor);
    }
}
