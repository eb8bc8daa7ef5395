package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** The overlay of the main screen (in layout main_layout) that covers it while its start animation runs. */
public final class MainViewBinding implements ViewBinding {
    private final View root;
    public final View animationOverlay;

    private MainViewBinding(View root, View animationOverlay) {
        this.root = root;
        this.animationOverlay = animationOverlay;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Binds the overlay inside an inflated main_layout; throws when it lacks the overlay. */
    public static MainViewBinding bind(View root) {
        return new MainViewBinding(root, RequiredViews.require(root, R.id.animationOverlay));
    }
}
