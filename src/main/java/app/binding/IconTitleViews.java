/*
 * Immutable holder with the same shape as IconSubtitleViews: one icon ImageView plus title and
 * subtitle TextViews, fixed at construction.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

public final class IconTitleViews {
   public final ImageView icon;
   public final TextView subtitle;
   public final TextView title;

   public IconTitleViews(ImageView icon, TextView title, TextView subtitle) {
      this.icon = icon;
      this.title = title;
      this.subtitle = subtitle;
   }
}
