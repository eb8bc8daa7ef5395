/*
 * Three text field focus states whose ordinals follow declaration order, 0 to 2.
 */
package app.compose.material;

public enum TextFieldFocus {
    Focused,

    UnfocusedEmpty,

    UnfocusedNotEmpty
}
