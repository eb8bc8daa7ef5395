package utils;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** Compose helpers that code in compiled form calls. */
public final class ComposeUtils {
    private ComposeUtils() {}

    /** The changed flags a restarted composable gets (Compose's own updateChangedFlags). */
    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
