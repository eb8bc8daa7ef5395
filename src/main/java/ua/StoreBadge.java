package ua;

import android.content.Context;

/** A badge on the store page: its icon, its label, and a title string that takes the reached count. */
public interface StoreBadge {
    int getIconRes();

    String getLabel(Context context);

    /** A string resource with one %s for the count. */
    int getTitle();

    int getValue();
}
