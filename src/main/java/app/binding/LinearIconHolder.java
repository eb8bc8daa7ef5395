/*
 * Immutable holder pairing a LinearLayout container with an ImageView icon, both fixed at
 * construction.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

public final class LinearIconHolder {
   public final LinearLayout container;
   public final ImageView icon;

   public LinearIconHolder(LinearLayout container, ImageView icon) {
      this.container = container;
      this.icon = icon;
   }
}
