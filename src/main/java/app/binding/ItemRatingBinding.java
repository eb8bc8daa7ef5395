/*
 * Keeps the eight views of an item's rating block as public final references, set once by the
 * constructor; it has no root view and looks nothing up itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of item_view_item_rating that the rating module uses. */
public final class ItemRatingBinding {
   public final LinearLayout badgeRow;
   public final TextView explainerText;
   public final TextView moduleTitle;
   public final View overallRatingBadgeBorder;
   public final LinearLayout emptyStateContainer;
   public final LinearLayout ratingLayout;
   public final ImageView ratingIcon;
   public final TextView ratingText;

   /**
    * Assigns each argument to the field of the same name with no checks. badgeRow,
    * emptyStateContainer and ratingLayout are all LinearLayouts, so a call must keep the parameter
    * order or the wrong view is wired.
    */
   public ItemRatingBinding(LinearLayout badgeRow, TextView explainerText, TextView moduleTitle,
         View overallRatingBadgeBorder, LinearLayout emptyStateContainer, LinearLayout ratingLayout,
         ImageView ratingIcon, TextView ratingText) {
      this.badgeRow = badgeRow;
      this.explainerText = explainerText;
      this.moduleTitle = moduleTitle;
      this.overallRatingBadgeBorder = overallRatingBadgeBorder;
      this.emptyStateContainer = emptyStateContainer;
      this.ratingLayout = ratingLayout;
      this.ratingIcon = ratingIcon;
      this.ratingText = ratingText;
   }
}
