/*
 * Holds typed references to the views of the hidden-stores layout, found once by id so callers
 * need no lookups. inflate builds the layout and hands its root to bind. bind looks up each child,
 * binds the included toolbar as its own ToolbarBinding and passes everything to the constructor.
 * getRoot returns the LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding.ToolbarBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import android.widget.TextView;
import app.binding.RequiredViews;
import com.app.tgtg.customview.TGTGLoadingView;

/** Binding of activity_hidden_stores: the toolbar, the key field, its unlock button and loading view, and the list of hidden stores or its empty state. */
public final class ActivityHiddenStoresBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final EditText etKey;
    @NonNull public final Button btnUnlock;
    @NonNull public final TGTGLoadingView loading;
    @NonNull public final ProgressBar loadingView;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final LottieAnimationView emptyAnimation;
    @NonNull public final TextView emptyText;
    @NonNull public final ToolbarBinding toolbar;

    public ActivityHiddenStoresBinding(LinearLayout rootView, EditText etKey, Button btnUnlock, TGTGLoadingView loading,
            ProgressBar loadingView, RecyclerView recyclerView, LottieAnimationView emptyAnimation, TextView emptyText,
            ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.etKey = etKey;
        this.btnUnlock = btnUnlock;
        this.loading = loading;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.emptyAnimation = emptyAnimation;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHiddenStoresBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is the layout's own root, not the
        // parent; attaching is done by hand below. With attachToParent true and a null parent,
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_hidden_stores, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHiddenStoresBinding bind(@NonNull View rootView) {
        // Every child is looked up under rootView before the binding is built, so all fields are
        // set when the constructor runs.
        EditText etKey = RequiredViews.require(rootView, R.id.etKey);
        Button btnUnlock = RequiredViews.require(rootView, R.id.btnUnlock);
        TGTGLoadingView loading = RequiredViews.require(rootView, R.id.loading);
        ProgressBar loadingView = RequiredViews.require(rootView, R.id.loadingView);
        RecyclerView recyclerView = RequiredViews.require(rootView, R.id.recyclerView);
        LottieAnimationView emptyAnimation = RequiredViews.require(rootView, R.id.emptyAnimation);
        TextView emptyText = RequiredViews.require(rootView, R.id.emptyText);
        // The toolbar is an included layout: its root is found by R.id.toolbar and then bound
        // through ToolbarBinding.bind.
        ToolbarBinding toolbar = ToolbarBinding.bind(RequiredViews.require(rootView, R.id.toolbar));
        // The cast needs the layout root to be a LinearLayout; any other root type fails here with
        // a ClassCastException.
        return new ActivityHiddenStoresBinding((LinearLayout) rootView, etKey, btnUnlock, loading, loadingView, recyclerView,
                emptyAnimation, emptyText, toolbar);
    }
}
