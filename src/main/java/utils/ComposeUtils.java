package utils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.res.StringResources_androidKt;

/** Compose helpers that code in compiled form calls. */
public final class ComposeUtils {
    private ComposeUtils() {}

    /** The changed flags a restarted composable gets (Compose's own updateChangedFlags). */
    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** A string resource, read from code in compiled form (Compose's own stringResource). */
    public static String stringResource(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}
