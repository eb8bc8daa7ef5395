/*
 * Immutable holder that keeps an icon ImageView with a title and a subtitle TextView, all set once
 * in the constructor.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

public final class IconSubtitleViews {
   public final ImageView icon;
   public final TextView subtitle;
   public final TextView title;

   public IconSubtitleViews(ImageView icon, TextView title, TextView subtitle) {
      this.icon = icon;
      this.title = title;
      this.subtitle = subtitle;
   }
}
