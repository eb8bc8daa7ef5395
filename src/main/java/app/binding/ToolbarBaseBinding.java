/*
 * Abstract ViewDataBinding base holding a back button, a container layout and a title, with
 * getters that return those fields. Its inflate method builds an anonymous subclass whose binding
 * methods do nothing, so instances from it never report pending work or rebind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tgtg.R;

public abstract class ToolbarBaseBinding extends androidx.databinding.ViewDataBinding {
   public static final int DEFAULT_ID;
   public final ImageButton backButton;
   public final LinearLayout containerLayout;
   public final TextView titleText;

   static {
      DEFAULT_ID = 0;
   }

   public ToolbarBaseBinding(Object bindingComponent, View root, ImageButton backButton, LinearLayout containerLayout, TextView titleText) {
      super(bindingComponent, root, DEFAULT_ID);
      this.backButton = backButton;
      this.containerLayout = containerLayout;
      this.titleText = titleText;
   }

   /**
    * Returns the same view as the backButton field.
    */
   public ImageButton getCloseButton() {
      return backButton;
   }

   public LinearLayout getDetailsContainer() {
      return containerLayout;
   }

   public TextView getTitle() {
      return titleText;
   }

   /** Inflates cookies_detail_dialog: its close button, details container and title; it binds no variables. */
   public static ToolbarBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // When attachToParent is true, LayoutInflater returns the parent, so the required views are
      // searched from the parent instead of from the inflated layout root.
      View root = inflater.inflate(R.layout.cookies_detail_dialog, parent, attachToParent);
      // Each required view goes through RequiredViews.require before construction, in the order
      // close button, details container, title.
      return new ToolbarBaseBinding(null, root, RequiredViews.require(root, R.id.closeButton), RequiredViews.require(root, R.id.detailsContainer), RequiredViews.require(root, R.id.title)) {
         @Override protected void executeBindings() {}
         @Override public boolean hasPendingBindings() { return false; }
         @Override public void invalidateAll() {}
         @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
         @Override public boolean setVariable(int variableId, Object value) { return false; }
      };
   }
}
