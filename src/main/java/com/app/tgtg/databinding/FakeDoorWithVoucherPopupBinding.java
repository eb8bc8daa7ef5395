package com.app.tgtg.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/** Binding of layout fake_door_with_voucher_popup. */
public final class FakeDoorWithVoucherPopupBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView paymentIcon;
    public final TextView title;
    public final TextView voucherInfo;
    public final Button okBtn;
    public final Button negativeBtn;

    private FakeDoorWithVoucherPopupBinding(LinearLayout rootView, ImageView paymentIcon, TextView title,
            TextView voucherInfo, Button okBtn, Button negativeBtn) {
        this.rootView = rootView;
        this.paymentIcon = paymentIcon;
        this.title = title;
        this.voucherInfo = voucherInfo;
        this.okBtn = okBtn;
        this.negativeBtn = negativeBtn;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FakeDoorWithVoucherPopupBinding bind(@NonNull View rootView) {
        int id = R.id.paymentIcon;
        ImageView paymentIcon = ViewBindings.findChildViewById(rootView, id);
        if (paymentIcon != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.voucherInfo;
                TextView voucherInfo = ViewBindings.findChildViewById(rootView, id);
                if (voucherInfo != null) {
                    id = R.id.okBtn;
                    Button okBtn = ViewBindings.findChildViewById(rootView, id);
                    if (okBtn != null) {
                        id = R.id.negativeBtn;
                        Button negativeBtn = ViewBindings.findChildViewById(rootView, id);
                        if (negativeBtn != null) {
                            return new FakeDoorWithVoucherPopupBinding((LinearLayout) rootView, paymentIcon, title,
                                    voucherInfo, okBtn, negativeBtn);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
