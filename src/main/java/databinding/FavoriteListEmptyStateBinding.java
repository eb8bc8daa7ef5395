package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/** Binding of favorite_list_empty_state: the heart, the text and the button back to Discover. */
public final class FavoriteListEmptyStateBinding implements ViewBinding {
    public final View emptyFavoriteContent;
    @Nullable
    public final LottieAnimationView animationView;
    public final View gotoDiscoverBtn;

    private FavoriteListEmptyStateBinding(View root, @Nullable LottieAnimationView animationView, View gotoDiscoverBtn) {
        this.emptyFavoriteContent = root;
        this.animationView = animationView;
        this.gotoDiscoverBtn = gotoDiscoverBtn;
    }

    @Override
    public View getRoot() {
        return emptyFavoriteContent;
    }

    public static FavoriteListEmptyStateBinding bind(View root) {
        return new FavoriteListEmptyStateBinding(root, root.findViewById(R.id.animationView), root.findViewById(R.id.gotoDiscoverBtn));
    }
}
