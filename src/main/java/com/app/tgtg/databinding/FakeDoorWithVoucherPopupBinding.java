/*
 * Wraps an already inflated popup view whose root is a LinearLayout, exposing its icon, title,
 * voucher text and two buttons. There is no inflate method, so callers inflate the layout
 * themselves and pass the root to bind. bind resolves every child through RequiredViews.require
 * before the constructor runs, so the binding is complete once built and its fields never change.
 */
package com.app.tgtg.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.binding.RequiredViews;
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
        // The cast throws ClassCastException if the root is not a LinearLayout; each child is then
        // resolved by id from that same root.
        return new FakeDoorWithVoucherPopupBinding((LinearLayout) rootView,
              RequiredViews.require(rootView, R.id.paymentIcon),
              RequiredViews.require(rootView, R.id.title),
              RequiredViews.require(rootView, R.id.voucherInfo),
              RequiredViews.require(rootView, R.id.okBtn),
              RequiredViews.require(rootView, R.id.negativeBtn));
    }
}
