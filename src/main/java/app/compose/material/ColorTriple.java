/*
 * Immutable group of three packed colour longs with value equality. Both equals and hashCode use
 * all three fields, in order.
 */
package app.compose.material;

import androidx.compose.ui.graphics.Color;

public final class ColorTriple {
    public final long first;

    public final long second;

    public final long third;

    public ColorTriple(long first, long second, long third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * An exact class match is required, so null or any other type is unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ColorTriple.class != obj.getClass()) {
            return false;
        }
        ColorTriple other = (ColorTriple) obj;
        // Colours are compared by their packed values, in field order.
        if (this.first != other.first) {
            return false;
        }
        if (this.second != other.second) {
            return false;
        }
        if (this.third != other.third) {
            return false;
        }
        return true;
    }

    /**
     * Example: first 2, second 0 and third 5 give (2*31+0)*31 = 1922, plus 5 = 1927.
     */
    @Override
    public final int hashCode() {
        Color.Companion spec = Color.Companion;
        int hash = (Long.hashCode(this.first) * 31 + Long.hashCode(this.second)) * 31;
        return Long.hashCode(this.third) + hash;
    }
}
