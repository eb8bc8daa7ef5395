/*
 * Immutable holder of four packed colour longs for a button's enabled and disabled content and
 * container. Its equality and hash agree, so two instances built from the same four longs act as
 * one key in sets and maps.
 */
package app.compose.material;

import androidx.compose.ui.graphics.Color;

public final class ButtonColors {

    public final long enabledContent;

    public final long disabledContent;

    public final long enabledContainer;

    public final long disabledContainer;

    public ButtonColors(long enabledContent, long disabledContent, long enabledContainer, long disabledContainer) {
        this.enabledContent = enabledContent;
        this.disabledContent = disabledContent;
        this.enabledContainer = enabledContainer;
        this.disabledContainer = disabledContainer;
    }

    /**
     * Null, or an object of any other class, is unequal. A match needs all four longs to be
     * identical bit for bit.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ButtonColors.class == obj.getClass()) {
            ButtonColors other = (ButtonColors) obj;
            // Each colour is compared by its packed value rather than by identity.
            if (this.enabledContent != other.enabledContent) {
                return false;
            }
            if (this.disabledContent != other.disabledContent) {
                return false;
            }
            if (this.enabledContainer != other.enabledContainer) {
                return false;
            }
            if (this.disabledContainer != other.disabledContainer) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Worked example: with enabledContent 1 and the other three 0, first is 1, second is 31, third
     * is 961 and the result is 961. Int arithmetic wraps on overflow, which does not matter for a
     * hash.
     */
    @Override
    public final int hashCode() {
        Color.Companion spec = Color.Companion;

        // The hash folds the four colours in field order with multiplier 31, so
        // colours that are equal hash alike.
        int first = Long.hashCode(this.enabledContent);
        int second = (first * 31 + Long.hashCode(this.disabledContent)) * 31;
        int third = (second + Long.hashCode(this.enabledContainer)) * 31;
        return Long.hashCode(this.disabledContainer) + third;
    }
}
