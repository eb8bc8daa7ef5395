/*
 * Holds the tooltip's views in public final fields that the constructor sets once. No views are
 * looked up here, so the caller supplies them all.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/** Binding of the timed tooltip included in the main layout. */
public final class TimedTooltipBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final View dialogPointerView;
   public final ConstraintLayout mainBackground;
   public final TextView timedTooltipTV;
   public final ConstraintLayout tooltip;
   public final ConstraintLayout tooltipRoot;
   public final Guideline tooltipGuideline;

   /**
    * Four parameters are ConstraintLayouts (rootView, mainBackground, tooltip, tooltipRoot), so
    * their order matters and a mix-up compiles silently. Nothing is null-checked.
    */
   public TimedTooltipBinding(ConstraintLayout rootView, View dialogPointerView, ConstraintLayout mainBackground, TextView timedTooltipTV, ConstraintLayout tooltip, ConstraintLayout tooltipRoot, Guideline tooltipGuideline) {
      this.rootView = rootView;
      this.dialogPointerView = dialogPointerView;
      this.mainBackground = mainBackground;
      this.timedTooltipTV = timedTooltipTV;
      this.tooltip = tooltip;
      this.tooltipRoot = tooltipRoot;
      this.tooltipGuideline = tooltipGuideline;
   }

   /**
    * rootView and tooltipRoot are separate fields, and getRoot returns rootView.
    */
   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }
}
