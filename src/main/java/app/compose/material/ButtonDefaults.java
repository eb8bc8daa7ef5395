/*
 * Creates one shared DynamicLocal from LocalFactories.shapeStyle, once, when the class is first
 * initialized.
 */
package app.compose.material;

import lambdas.LocalFactories;
import runtime.DynamicLocal;
import state.ColumnIndexes;

public abstract class ButtonDefaults {
    public static final DynamicLocal defaultShapeStyle;

    static {

        defaultShapeStyle = ColumnIndexes.localOf(LocalFactories.shapeStyle);
    }
}
