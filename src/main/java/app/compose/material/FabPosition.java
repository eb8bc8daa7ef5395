/*
 * Value wrapper around an int position, with value equality and a hash equal to the stored int.
 */
package app.compose.material;

public final class FabPosition {
    public final int value;

    public FabPosition(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equals = false;
        boolean equals2 = false;
        if ((equals2 = obj instanceof FabPosition) && this.value == ((FabPosition) obj).value) {
            equals = true;
        } else {
            return false;
        }
        return equals;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }

    /**
     * Only 0 prints as Center; every other value, including negatives, prints as End.
     */
    @Override
    public final String toString() {
        String str2 = "FabPosition.End";
        return this.value == 0 ? "FabPosition.Center" : str2;
    }
}
