/*
 * Wraps the single TextView of Discover's verify-e-mail banner, handed in by
 * FragmentDiscoverBinding.
 */
package app.databinding;

import android.widget.TextView;

/** The verify-e-mail banner of Discover. */
public final class VerifyEmailViewBinding {
    public final TextView verifyEmailBanner;

    public VerifyEmailViewBinding(TextView verifyEmailBanner) {
        this.verifyEmailBanner = verifyEmailBanner;
    }
}
