/*
 * Holds the three views of Discover's panic banner. FragmentDiscoverBinding hands them in after
 * finding them in its own layout.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The panic message banner of Discover. */
public final class PanicMessageViewBinding {
    public final LinearLayout panicBanner;
    public final TextView panicMessage;
    public final ImageView panicClose;

    /**
     * Keeps the references exactly as given, with no lookup of its own.
     */
    public PanicMessageViewBinding(LinearLayout panicBanner, TextView panicMessage, ImageView panicClose) {
        this.panicBanner = panicBanner;
        this.panicMessage = panicMessage;
        this.panicClose = panicClose;
    }
}
