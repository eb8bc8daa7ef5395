/*
 * Theme palette of twelve colours plus a light flag, each kept in its own MutableValue so a single
 * entry can change without building a new scheme. The constructor wraps every packed long in a
 * ColorValue. The getters read the current value back and unwrap it, and toString reports all
 * thirteen entries.
 */
package app.compose.material;

import graphics.ColorValue;
import runtime.EqualityPolicy;
import runtime.MutableValue;
import state.ColumnIndexes;

public final class ColorScheme {

    public final MutableValue background;

    public final MutableValue error;

    public final MutableValue light;

    public final MutableValue onBackground;

    public final MutableValue onError;

    public final MutableValue onPrimary;

    public final MutableValue onSecondary;

    public final MutableValue onSurface;

    public final MutableValue primary;

    public final MutableValue primaryVariant;

    public final MutableValue secondary;

    public final MutableValue secondaryVariant;

    public final MutableValue surface;

    /**
     * All twelve parameters are plain longs, so the compiler cannot catch a swapped pair. Callers
     * must keep this order, which differs from the order the fields are declared in. Each value is
     * stored under the STRUCTURAL policy.
     */
    public ColorScheme(long primary, long primaryVariant, long secondary, long secondaryVariant, long background, long surface, long error, long onPrimary, long onSecondary, long onBackground, long onSurface, long onError) {
        EqualityPolicy policy = EqualityPolicy.STRUCTURAL;
        this.primary = ColumnIndexes.mutableStateOf(new ColorValue(primary), policy);
        this.primaryVariant = ColumnIndexes.mutableStateOf(new ColorValue(primaryVariant), policy);
        this.secondary = ColumnIndexes.mutableStateOf(new ColorValue(secondary), policy);
        this.secondaryVariant = ColumnIndexes.mutableStateOf(new ColorValue(secondaryVariant), policy);
        this.background = ColumnIndexes.mutableStateOf(new ColorValue(background), policy);
        this.surface = ColumnIndexes.mutableStateOf(new ColorValue(surface), policy);
        this.error = ColumnIndexes.mutableStateOf(new ColorValue(error), policy);
        this.onPrimary = ColumnIndexes.mutableStateOf(new ColorValue(onPrimary), policy);
        this.onSecondary = ColumnIndexes.mutableStateOf(new ColorValue(onSecondary), policy);
        this.onBackground = ColumnIndexes.mutableStateOf(new ColorValue(onBackground), policy);
        this.onSurface = ColumnIndexes.mutableStateOf(new ColorValue(onSurface), policy);
        this.onError = ColumnIndexes.mutableStateOf(new ColorValue(onError), policy);
        // No parameter sets the light flag, so every new scheme starts as light until that
        // MutableValue is written directly.
        this.light = ColumnIndexes.mutableStateOf(Boolean.TRUE, policy);
    }

    /**
     * Each getter reads the state's current value at call time, so its result follows later
     * writes. Storing anything other than a ColorValue in these fields makes the cast fail with
     * ClassCastException.
     */
    public final long getError() {
        return ((ColorValue) this.error.getValue()).value;
    }

    public final long getOnSurface() {
        return ((ColorValue) this.onSurface.getValue()).value;
    }

    public final long getPrimary() {
        return ((ColorValue) this.primary.getValue()).value;
    }

    public final long getSurface() {
        return ((ColorValue) this.surface.getValue()).value;
    }

    /**
     * Unboxes the stored Boolean, so a null written to light would throw NullPointerException
     * here.
     */
    public final boolean isLight() {
        return ((Boolean) this.light.getValue()).booleanValue();
    }

    /**
     * Lists the colours in constructor order under the label Colors, each formatted by
     * ColorValue.describe, and reads every state once per call.
     */
    @Override
    public final String toString() {
        return "Colors(primary=" + ColorValue.describe(getPrimary())
                + ", primaryVariant=" + ColorValue.describe(((ColorValue) this.primaryVariant.getValue()).value)
                + ", secondary=" + ColorValue.describe(((ColorValue) this.secondary.getValue()).value)
                + ", secondaryVariant=" + ColorValue.describe(((ColorValue) this.secondaryVariant.getValue()).value)
                + ", background=" + ColorValue.describe(((ColorValue) this.background.getValue()).value)
                + ", surface=" + ColorValue.describe(getSurface())
                + ", error=" + ColorValue.describe(getError())
                + ", onPrimary=" + ColorValue.describe(((ColorValue) this.onPrimary.getValue()).value)
                + ", onSecondary=" + ColorValue.describe(((ColorValue) this.onSecondary.getValue()).value)
                + ", onBackground=" + ColorValue.describe(((ColorValue) this.onBackground.getValue()).value)
                + ", onSurface=" + ColorValue.describe(getOnSurface())
                + ", onError=" + ColorValue.describe(((ColorValue) this.onError.getValue()).value)
                + ", isLight=" + isLight() + ")";
    }
}
