/*
 * Plain holder for two checkboxes and two text views; it does no inflating or lookup of its own.
 */
package app.binding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

public final class CheckboxPairBinding {
    public final AppCompatCheckBox firstCheckBox;
    public final AppCompatCheckBox secondCheckBox;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * The first TextView becomes titleView and the second subtitleView, even though the fields
     * declare the subtitle first.
     */
    public CheckboxPairBinding(AppCompatCheckBox appCompatCheckBox, AppCompatCheckBox appCompatCheckBox2, TextView textView, TextView textView2) {
        this.firstCheckBox = appCompatCheckBox;
        this.secondCheckBox = appCompatCheckBox2;
        this.titleView = textView;
        this.subtitleView = textView2;
    }
}
