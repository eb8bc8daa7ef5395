/*
 * Holds the views of a contact details layout under a ConstraintLayout root: a title, plus paired
 * icon and text views for the Cvr, email, phone and website rows. All views arrive through the
 * constructor, already found by the caller; the class only stores them.
 */
package terms;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of layout store_view_contact_details (the store page's contact rows); kind tells which view built it. */
public final class TermsAccessActivityBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivCvr;
    public final ImageView ivEmail;
    public final ImageView ivPhone;
    public final ImageView ivWebsite;
    public final TextView tvContactInfoTitle;
    public final TextView tvCvr;
    public final TextView tvEmail;
    public final TextView tvPhone;
    public final TextView tvWebsite;
    /**
     * kind is stored as passed and is not read in this class.
     */
    public final int kind;

    public TermsAccessActivityBinding(ConstraintLayout root, ImageView ivCvr, ImageView ivEmail, ImageView ivPhone,
            ImageView ivWebsite, TextView tvContactInfoTitle, TextView tvCvr, TextView tvEmail, TextView tvPhone,
            TextView tvWebsite, int kind) {
        this.root = root;
        this.ivCvr = ivCvr;
        this.ivEmail = ivEmail;
        this.ivPhone = ivPhone;
        this.ivWebsite = ivWebsite;
        this.tvContactInfoTitle = tvContactInfoTitle;
        this.tvCvr = tvCvr;
        this.tvEmail = tvEmail;
        this.tvPhone = tvPhone;
        this.tvWebsite = tvWebsite;
        this.kind = kind;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the root given to the constructor, so it is null if null was passed.
        return root;
    }
}
