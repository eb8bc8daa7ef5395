/*
 * Abstract ViewDataBinding base that keeps a status view, an icon, and title and subtitle text
 * views as final fields; subclasses supply the views and the binding behaviour.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemStatusBaseBinding extends androidx.databinding.ViewDataBinding {
   public static final int DEFAULT_ID;
   public final ImageView iconView;
   public final View statusView;
   public final TextView subtitleView;
   public final TextView titleView;

   static {
      DEFAULT_ID = 0;
   }

   public ItemStatusBaseBinding(Object bindingComponent, View root, View statusView, ImageView iconView, TextView titleView, TextView subtitleView) {
      // DEFAULT_ID is 0 and is passed as the local field count, so this base registers no
      // observable fields.
      super(bindingComponent, root, DEFAULT_ID);
      this.statusView = statusView;
      this.iconView = iconView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }
}
