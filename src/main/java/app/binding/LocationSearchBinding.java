package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** Views of the location picker's search box (layout location_search). */
public final class LocationSearchBinding implements ViewBinding {
    private final View root;
    public final EditText searchInput;
    public final ImageView clearButton;
    public final ListView resultList;
    public final Button confirmButton;

    private LocationSearchBinding(View root, EditText searchInput, ImageView clearButton, ListView resultList, Button confirmButton) {
        this.root = root;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.resultList = resultList;
        this.confirmButton = confirmButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Binds an inflated location_search layout; throws naming the first required view it lacks. */
    public static LocationSearchBinding bind(View root) {
        return new LocationSearchBinding(root,
                (EditText) RequiredViews.require(root, R.id.searchInput),
                (ImageView) RequiredViews.require(root, R.id.clearButton),
                (ListView) RequiredViews.require(root, R.id.resultList),
                (Button) RequiredViews.require(root, R.id.confirmButton));
    }
}
