/*
 * Binds the main screen layout. mapBindings walks the inflated tree once and fills a 16-slot
 * array, and the private constructor hands typed slots to the base binding. Two helpers turn the
 * included popup and tooltip into their own bindings, each checking its required children in a
 * fixed order. dirtyFlags is guarded by the object lock: it goes from -1 at creation to 1 on
 * invalidateAll and to 0 in executeBindings, and hasPendingBindings reads only that.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.tgtg.R;
import com.app.tgtg.customview.AlertBanner;
import com.app.tgtg.customview.BottomFadingScrollView;
import com.app.tgtg.customview.MessageBarView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import static androidx.viewbinding.ViewBindings.findChildViewById;

public final class MainLayoutBinding extends MainLayoutBaseBinding {
   /**
    * Maps each view id in the layout to its index in the array that mapBindings returns.
    */
   public static final SparseIntArray VIEW_IDS;
   /**
    * Starts at -1 so hasPendingBindings reports pending work; invalidateAll then sets it to 1.
    */
   public long dirtyFlags = -1L;

   static {
      // Slots 0 and 1 have no id entry; the constructor reads them as the root drawer layout and a
      // ConstraintLayout, while slots 2 to 15 come from these ids.
      SparseIntArray viewIds = new SparseIntArray();
      VIEW_IDS = viewIds;
      viewIds.put(R.id.postPurchasePopup, 2);
      VIEW_IDS.put(R.id.timedTooltip, 3);
      VIEW_IDS.put(R.id.coordinator_layout, 4);
      VIEW_IDS.put(R.id.content_frame, 5);
      VIEW_IDS.put(R.id.topView, 6);
      VIEW_IDS.put(R.id.backgroundView, 7);
      VIEW_IDS.put(R.id.alertBanner, 8);
      VIEW_IDS.put(R.id.tooltipContainer, 9);
      VIEW_IDS.put(R.id.bottomNavigationBar, 10);
      VIEW_IDS.put(R.id.messageBar, 11);
      VIEW_IDS.put(R.id.loaderContainer, 12);
      VIEW_IDS.put(R.id.loaderAnimation, 13);
      VIEW_IDS.put(R.id.guideline2, 14);
      VIEW_IDS.put(R.id.navigationDrawer, 15);
   }

   public MainLayoutBinding(View view) {
      // 16 is one above the highest slot in VIEW_IDS; adding an id with a new slot means raising
      // this size.
      this(view, mapBindings(null, view, 16, null, VIEW_IDS));
   }

   private MainLayoutBinding(View view, Object[] views) {
      // Plain slots are cast directly, so a view whose type changes in the layout fails here with
      // ClassCastException; the popup and tooltip slots go through the helpers, which return null
      // when that view is absent.
      super((Object)null, view, (AlertBanner)views[8], (BottomNavigationView)views[10], (FrameLayout)views[5], (DrawerLayout)views[0], (ConstraintLayout)views[12], (MessageBarView)views[11], (NavigationView)views[15], itemStoreView(views[2]), timedTooltipBinding(views[3]), (FrameLayout)views[9], (View)views[6]);
      // Together with the slot 1 reset below, this clears the tags on the two layouts read from
      // untagged-by-id slots once mapping is done.
      this.drawerLayout.setTag((Object)null);
      ((ConstraintLayout)views[1]).setTag((Object)null);
      // Stores this binding on the root view under the dataBinding key, so it can be found later
      // from the view alone.
      view.setTag(R.id.dataBinding, this);
      // Last, so requestRebind sees every field set.
      this.invalidateAll();
   }

   // Binds the included post-purchase popup; every child view in it is required.
   private static PostPurchasePopupBinding itemStoreView(Object popup) {
      // An absent popup yields a null binding rather than an error.
      if (popup == null) {
         return null;
      }
      View popupView = (View)popup;
      ConstraintLayout popupLayout = (ConstraintLayout)popupView;
      // id always holds the lookup in progress, so the exception names the first missing child;
      // for example, if ivBottomIcon and ivClose are found but ivMnuIcon is not, id is still
      // ivMnuIcon and the message names it.
      int id = R.id.ivBottomIcon;
      ImageView bottomIcon = (ImageView)findChildViewById(popupView, R.id.ivBottomIcon);
      if (bottomIcon != null) {
         id = R.id.ivClose;
         ImageView closeIcon = (ImageView)findChildViewById(popupView, R.id.ivClose);
         if (closeIcon != null) {
            id = R.id.ivMnuIcon;
            ImageView mnuIcon = (ImageView)findChildViewById(popupView, R.id.ivMnuIcon);
            if (mnuIcon != null) {
               id = R.id.ivTopIcon;
               ImageView topIcon = (ImageView)findChildViewById(popupView, R.id.ivTopIcon);
               if (topIcon != null) {
                  id = R.id.ivTriangle;
                  ImageView triangle = (ImageView)findChildViewById(popupView, R.id.ivTriangle);
                  if (triangle != null) {
                     id = R.id.svPopupBox;
                     BottomFadingScrollView popupBox = (BottomFadingScrollView)findChildViewById(popupView, R.id.svPopupBox);
                     if (popupBox != null) {
                        id = R.id.tvBottomText;
                        TextView bottomText = (TextView)findChildViewById(popupView, R.id.tvBottomText);
                        if (bottomText != null) {
                           id = R.id.tvMnuText;
                           TextView mnuText = (TextView)findChildViewById(popupView, R.id.tvMnuText);
                           if (mnuText != null) {
                              id = R.id.tvPopupTitle;
                              TextView popupTitle = (TextView)findChildViewById(popupView, R.id.tvPopupTitle);
                              if (popupTitle != null) {
                                 id = R.id.tvTopText;
                                 TextView topText = (TextView)findChildViewById(popupView, R.id.tvTopText);
                                 if (topText != null) {
                                    // The root ConstraintLayout is passed twice, once as the
                                    // binding root and once as its layout field.
                                    return new PostPurchasePopupBinding(popupLayout, popupLayout, bottomIcon, closeIcon, mnuIcon, topIcon, triangle, popupBox, bottomText, mnuText, popupTitle, topText);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when a lookup returned null; getResourceName turns the numeric id into its
      // resource name for the message.
      String resourceName = popupView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   // Binds the included timed tooltip; every child view in it is required.
   private static TimedTooltipBinding timedTooltipBinding(Object tooltip) {
      if (tooltip == null) {
         return null;
      }
      View tooltipView = (View)tooltip;
      // Same tracking as the popup helper: if dialogPointerView and mainBackground exist but
      // timedTooltipTV does not, the exception names timedTooltipTV.
      int id = R.id.dialogPointerView;
      View dialogPointer = findChildViewById(tooltipView, R.id.dialogPointerView);
      if (dialogPointer != null) {
         id = R.id.mainBackground;
         ConstraintLayout mainBackground = (ConstraintLayout)findChildViewById(tooltipView, R.id.mainBackground);
         if (mainBackground != null) {
            id = R.id.timedTooltipTV;
            TextView tooltipText = (TextView)findChildViewById(tooltipView, R.id.timedTooltipTV);
            if (tooltipText != null) {
               id = R.id.tooltip;
               ConstraintLayout tooltipLayout = (ConstraintLayout)findChildViewById(tooltipView, R.id.tooltip);
               if (tooltipLayout != null) {
                  // The tooltip root is cast here and passed twice, as the binding root and as a
                  // layout field.
                  ConstraintLayout tooltipRoot = (ConstraintLayout)tooltipView;
                  id = R.id.tooltipGuideline;
                  Guideline tooltipGuideline = (Guideline)findChildViewById(tooltipView, R.id.tooltipGuideline);
                  if (tooltipGuideline != null) {
                     return new TimedTooltipBinding(tooltipRoot, dialogPointer, mainBackground, tooltipText, tooltipLayout, tooltipRoot, tooltipGuideline);
                  }
               }
            }
         }
      }
      String resourceName = tooltipView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   protected final void executeBindings() {
      // Nothing is bound beyond resetting the flags, after which hasPendingBindings reports false
      // until the next invalidateAll.
      synchronized(this) {
         // Under the lock shared with hasPendingBindings and invalidateAll.
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      // Any non-zero value, including the initial -1, counts as pending.
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }
      // After the lock is released.
      this.requestRebind();
   }

   @Override
   protected final boolean onFieldChange(int fieldId, Object value, int fieldIndex) {
      // No observable fields are tracked, so a field change never asks for a rebind.
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      // The layout declares no variables.
      return false;
   }
}
