/*
 * Holds a shared StaticLocal for the text field style, and a helper that fills in a font family
 * only where a style lacks one.
 */
package app.compose.material;

import font.FontFamily;
import lambdas.LocalFactories;
import runtime.StaticLocal;
import state.ColumnIndexes;
import text.TextStyle;

public abstract class TextStyleDefaults {
    public static final StaticLocal defaultTextFieldStyle;

    static {

        defaultTextFieldStyle = ColumnIndexes.staticLocalOf(LocalFactories.textFieldStyle);
    }

    // Applies the given font family only when the style has none.
    public static final TextStyle withDefaultStyle(TextStyle textStyle, FontFamily fontFamily) {
        // When a family is already set, the same instance comes back untouched, so an explicit
        // family is never overridden.
        if (textStyle.spanStyle.fontFamily == null) {
            textStyle = TextStyle.copy(textStyle, 0L, fontFamily, null, null, 4194271);
        }
        return textStyle;
    }
}
