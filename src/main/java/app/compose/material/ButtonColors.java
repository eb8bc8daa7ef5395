package app.compose.material;

import graphics.ColorValue;
import hashing.LongHash;
import spec.ColorSpec;

/**
 * Four colours compared by value.
 */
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

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ButtonColors.class == obj.getClass()) {
            ButtonColors other = (ButtonColors) obj;
            // Each colour is compared with ColorValue.areEqual rather than by identity.
            if (!ColorValue.areEqual(this.enabledContent, other.enabledContent)) {
                return false;
            }
            if (!ColorValue.areEqual(this.disabledContent, other.disabledContent)) {
                return false;
            }
            if (!ColorValue.areEqual(this.enabledContainer, other.enabledContainer)) {
                return false;
            }
            if (!ColorValue.areEqual(this.disabledContainer, other.disabledContainer)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        ColorSpec spec = ColorValue.companion;

        // The hash folds the four colours in field order through e_2.j with multiplier 31, so
        // colours that are equal hash alike.
        int first = LongHash.hash(this.enabledContent);
        int second = com.adyen.checkout.card.e_2.j(this.disabledContent, first * 31, 31);
        int third = com.adyen.checkout.card.e_2.j(this.enabledContainer, second, 31);
        return LongHash.hash(this.disabledContainer) + third;
    }
}
