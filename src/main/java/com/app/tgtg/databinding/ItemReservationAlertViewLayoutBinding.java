/*
 * Holds the views of one reservation alert row: icon, subtitle, category text and a status view,
 * under a LinearLayout root. inflate creates the layout and delegates to bind, so inflated and
 * existing views share one lookup path through RequiredViews.require. statusView is typed as a
 * plain View, so any view kind in the layout fits it.
 */
package com.app.tgtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.binding.RequiredViews;
import com.app.tgtg.R;

/** Binding of layout item_reservation_alert_view_layout. */
public final class ItemReservationAlertViewLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView tvCategoryDescription;
    public final View statusView;

    private ItemReservationAlertViewLayoutBinding(LinearLayout rootView, ImageView iconView, TextView subtitleView,
            TextView tvCategoryDescription, View statusView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.tvCategoryDescription = tvCategoryDescription;
        this.statusView = statusView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReservationAlertViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout's root, which bind casts; with
        // true, inflate would return the parent.
        View root = inflater.inflate(R.layout.item_reservation_alert_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Reuses bind so both entry points resolve the children the same way.
        return bind(root);
    }

    @NonNull
    public static ItemReservationAlertViewLayoutBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the given root is not a LinearLayout.
        return new ItemReservationAlertViewLayoutBinding((LinearLayout) rootView,
              RequiredViews.require(rootView, R.id.iconView),
              RequiredViews.require(rootView, R.id.subtitleView),
              RequiredViews.require(rootView, R.id.tvCategoryDescription),
              RequiredViews.require(rootView, R.id.statusView));
    }
}
