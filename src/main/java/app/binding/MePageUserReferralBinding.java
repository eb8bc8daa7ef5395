package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** Binding of me_page_user_referral: the Me page's referral card, attached to its parent. */
public final class MePageUserReferralBinding implements ViewBinding {
    @NonNull public final View root;
    /** Shown when every coupon was used. */
    @NonNull public final View cvNoAvailableVoucher;
    /** Shown while coupons are left to share. */
    @NonNull public final View cvVoucherAvailable;
    /** The body: how long the coupons can still be shared. */
    @NonNull public final TextView app;
    /** The share button. */
    @NonNull public final View generatorType;

    private MePageUserReferralBinding(View root) {
        this.root = root;
        cvNoAvailableVoucher = root.findViewById(R.id.cvNoAvailableVoucher);
        cvVoucherAvailable = root.findViewById(R.id.cvVoucherAvailable);
        app = root.findViewById(R.id.tvReferralBody);
        generatorType = root.findViewById(R.id.btnReferralShare);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static MePageUserReferralBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.me_page_user_referral, parent, false);
        parent.addView(root);
        return new MePageUserReferralBinding(root);
    }
}
