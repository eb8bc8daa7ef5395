package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base for the toolbar layout: back button, container and title.
 */
public abstract class ToolbarBaseBinding extends androidx.databinding.ViewDataBinding {
   public static final int DEFAULT_ID;
   public final ImageButton backButton;
   public final LinearLayout containerLayout;
   public final TextView titleText;

   static {
      DEFAULT_ID = 0;
   }

   /**
    * Parameter order is back button, container, title; subclasses must pass them in that order.
    */
   public ToolbarBaseBinding(Object bindingComponent, View root, ImageButton backButton, LinearLayout containerLayout, TextView titleText) {
      super(bindingComponent, root, DEFAULT_ID);
      this.backButton = backButton;
      this.containerLayout = containerLayout;
      this.titleText = titleText;
   }
}
