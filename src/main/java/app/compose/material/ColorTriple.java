package app.compose.material;

import graphics.ColorValue;
import hashing.LongHash;
import spec.ColorSpec;

/**
 * Three colours compared by value.
 */
public final class ColorTriple {
    public final long first;

    public final long second;

    public final long third;

    public ColorTriple(long first, long second, long third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ColorTriple.class != obj.getClass()) {
            return false;
        }
        ColorTriple other = (ColorTriple) obj;
        // Colours are compared with ColorValue.areEqual, in field order.
        if (!ColorValue.areEqual(this.first, other.first)) {
            return false;
        }
        if (!ColorValue.areEqual(this.second, other.second)) {
            return false;
        }
        if (!ColorValue.areEqual(this.third, other.third)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        ColorSpec spec = ColorValue.companion;
        // Combines the hashes in field order with multiplier 31, matching equals.
        int hash = com.adyen.checkout.card.e_2.j(this.second, LongHash.hash(this.first) * 31, 31);
        return LongHash.hash(this.third) + hash;
    }
}
