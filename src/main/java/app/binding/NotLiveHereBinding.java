/*
 * Inflates discover_not_live_here and looks up eight views by id: a title and subtext with a
 * change-location button, and an Instagram block of line, icon, title, description and follow
 * button. inflate is the only public way in; it optionally attaches the root to the parent before
 * the private constructor does the lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.R;

/** View binding of discover_not_live_here: the message, the change-location button and the Instagram section. */
public final class NotLiveHereBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final TextView title;
    @NonNull public final TextView subtext;
    @NonNull public final Button btnChangeLocation;
    @NonNull public final View instaLine;
    @NonNull public final ImageView instaIcon;
    @NonNull public final TextView instaTitle;
    @NonNull public final TextView instaDescription;
    @NonNull public final Button btnFollowOnInsta;

    /**
     * Each id must exist in the inflated tree: findViewById returns null for an id it cannot find,
     * and that null would be stored as is.
     */
    private NotLiveHereBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.title = rootView.findViewById(R.id.title);
        this.subtext = rootView.findViewById(R.id.subtext);
        this.btnChangeLocation = rootView.findViewById(R.id.btnChangeLocation);
        this.instaLine = rootView.findViewById(R.id.instaLine);
        this.instaIcon = rootView.findViewById(R.id.instaIcon);
        this.instaTitle = rootView.findViewById(R.id.instaTitle);
        this.instaDescription = rootView.findViewById(R.id.instaDescription);
        this.btnFollowOnInsta = rootView.findViewById(R.id.btnFollowOnInsta);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NotLiveHereBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.discover_not_live_here, parent, false);
        // Attaching by hand after inflating with attachToRoot false keeps root as the inflated
        // view; a true flag with a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return new NotLiveHereBinding(root);
    }
}
