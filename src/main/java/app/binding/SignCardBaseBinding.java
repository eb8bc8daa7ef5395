/*
 * Abstract ViewDataBinding base holding the description, footer and title text views of a sign
 * card.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

public abstract class SignCardBaseBinding extends androidx.databinding.ViewDataBinding {
   public static final int DEFAULT_ID;
   public final TextView descriptionText;
   public final TextView footerText;
   public final TextView titleText;

   static {
      DEFAULT_ID = 0;
   }

   public SignCardBaseBinding(Object bindingComponent, View root, TextView descriptionText, TextView footerText, TextView titleText) {
      // DEFAULT_ID, which is 0, is the local field count, so nothing is observed.
      super(bindingComponent, root, DEFAULT_ID);
      this.descriptionText = descriptionText;
      this.footerText = footerText;
      this.titleText = titleText;
   }
}
