/*
 * Holds two parallel option groups under a LinearLayout root, a feed box and a story box, each
 * with an icon and a text. There is no inflate or bind, so callers find the views and pass them to
 * the constructor, which stores them without checks.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of the Instagram story/feed chooser sheet (layout instagram_bottom_sheet_selector). */
public final class InstagramBottomSheetSelectorBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final LinearLayout feedBox;
   public final ImageView feedIcon;
   public final TextView feedText;
   public final LinearLayout storyBox;
   public final ImageView storyIcon;
   public final TextView storyText;

   /**
    * Parameter order is box, icon, text for the feed group and then the same order for the story
    * group; swapping the groups still compiles.
    */
   public InstagramBottomSheetSelectorBinding(LinearLayout rootView, LinearLayout feedBox, ImageView feedIcon,
         TextView feedText, LinearLayout storyBox, ImageView storyIcon, TextView storyText) {
      this.rootView = rootView;
      this.feedBox = feedBox;
      this.feedIcon = feedIcon;
      this.feedText = feedText;
      this.storyBox = storyBox;
      this.storyIcon = storyIcon;
      this.storyText = storyText;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }
}
