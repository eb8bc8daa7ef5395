/*
 * Maps each DocumentType ordinal to a switch case: PICKUP_DOCUMENT to 1, MANIFEST to 2, and any
 * other constant to 0.
 */
package app.activity.inject;

/* Switch indices for DocumentType, by ordinal. */
public abstract class DocumentTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DocumentType.values().length];
        // A constant missing at run time is skipped, leaving its slot at 0.
        try {
            mapping[DocumentType.PICKUP_DOCUMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DocumentType.MANIFEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
