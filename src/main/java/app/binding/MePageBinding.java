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
        this.root = (ScrollView) root;
        cvImpactView = required(root, R.id.cvImpactView);
        miMoneySaved = required(root, R.id.miMoneySaved);
        miCo2eSaved = required(root, R.id.miCo2eSaved);
        miBagsSaved = required(root, R.id.miBagsSaved);
        cvLoyaltyCard = required(root, R.id.cvLoyaltyCard);
        cvUserReferral = required(root, R.id.cvUserReferral);
        miSettings = required(root, R.id.miSettings);
        miStoreLogin = required(root, R.id.miStoreLogin);
        helpDesk = required(root, R.id.helpDesk);
        miLegal = required(root, R.id.miLegal);
        miBlog = required(root, R.id.miBlog);
        miSwitchMode = required(root, R.id.miSwitchMode);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static MePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.me_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new MePageBinding(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
