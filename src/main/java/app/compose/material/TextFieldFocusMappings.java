/*
 * Table from TextFieldFocus ordinal to a 1-based case number, sized to the enum and filled once:
 * Focused 1, UnfocusedEmpty 2, UnfocusedNotEmpty 3. This leaves 0 free to mean an unmapped slot.
 */
package app.compose.material;

public abstract class TextFieldFocusMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[TextFieldFocus.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
