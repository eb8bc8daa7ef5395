/*
 * Holds the views of the store's more-items grid in fields that the constructor sets once. The
 * caller looks them up, and getRoot returns the root typed only as View.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.customview.TGTGLoadingView;

/** Binding of store_view_more_item: the store page's "more from this store" grid; its root is also its layout. */
public final class StoreViewMoreItemBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootView;
    @NonNull public final TGTGLoadingView loaderView;
    @NonNull public final RelativeLayout layout;
    @NonNull public final RecyclerView rvStoreList;
    @NonNull public final TextView title;

    /**
     * The NonNull marks are not enforced here, so the caller must pass every view. rootView and
     * layout are separate parameters, so the same RelativeLayout may be passed for both.
     */
    public StoreViewMoreItemBinding(RelativeLayout rootView, TGTGLoadingView loaderView, RelativeLayout layout,
            RecyclerView rvStoreList, TextView title) {
        this.rootView = rootView;
        this.loaderView = loaderView;
        this.layout = layout;
        this.rvStoreList = rvStoreList;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
