/*
 * Inflates me_page, a ScrollView holding the impact rows, the loyalty and referral cards and the
 * menu rows, and keeps typed references to its root and twelve child views. inflate is the entry
 * point: it inflates against the optional parent and attaches on request. It then hands the root
 * to the private constructor, which casts it and looks up each child through
 * RequiredViews.require.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView;
import com.app.tgtg.activities.tabmepage.userreferral.UserReferralCardView;
import com.app.tgtg.customview.MenuItemView;

/** Binding of me_page: the Me tab's impact, cards and menu. */
public final class MePageBinding implements ViewBinding {
    @NonNull public final ScrollView root;
    @NonNull public final LinearLayout cvImpactView;
    @NonNull public final MenuItemView miMoneySaved;
    @NonNull public final MenuItemView miCo2eSaved;
    @NonNull public final MenuItemView miBagsSaved;
    @NonNull public final LoyaltyCardView cvLoyaltyCard;
    @NonNull public final UserReferralCardView cvUserReferral;
    @NonNull public final MenuItemView miSettings;
    @NonNull public final MenuItemView miStoreLogin;
    @NonNull public final MenuItemView helpDesk;
    @NonNull public final MenuItemView miLegal;
    @NonNull public final MenuItemView miBlog;
    @NonNull public final MenuItemView miSwitchMode;

    private MePageBinding(View root) {
        // The cast runs before any lookup, so a layout whose root is not a ScrollView fails with
        // ClassCastException before any child is searched.
        this.root = (ScrollView) root;
        cvImpactView = RequiredViews.require(root, R.id.cvImpactView);
        miMoneySaved = RequiredViews.require(root, R.id.miMoneySaved);
        miCo2eSaved = RequiredViews.require(root, R.id.miCo2eSaved);
        miBagsSaved = RequiredViews.require(root, R.id.miBagsSaved);
        cvLoyaltyCard = RequiredViews.require(root, R.id.cvLoyaltyCard);
        cvUserReferral = RequiredViews.require(root, R.id.cvUserReferral);
        miSettings = RequiredViews.require(root, R.id.miSettings);
        miStoreLogin = RequiredViews.require(root, R.id.miStoreLogin);
        helpDesk = RequiredViews.require(root, R.id.helpDesk);
        miLegal = RequiredViews.require(root, R.id.miLegal);
        miBlog = RequiredViews.require(root, R.id.miBlog);
        miSwitchMode = RequiredViews.require(root, R.id.miSwitchMode);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static MePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build LayoutParams from the root's layout_ attributes,
        // while false keeps inflate returning the new view itself rather than parent, which the
        // binding needs as its root.
        View root = inflater.inflate(R.layout.me_page, parent, false);
        // attachToParent true needs a non-null parent; with null, parent.addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return new MePageBinding(root);
    }
}
