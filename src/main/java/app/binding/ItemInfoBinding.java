/*
 * Holds the fourteen views of an item's info block as public final references, all handed in
 * ready-made through the constructor, for the code that fills them. It does not implement
 * ViewBinding and has no root view, no inflate and no bind method, so whoever builds it must find
 * every view first.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/** The views of item_view_info that the item info module uses. */
public final class ItemInfoBinding {
   public final TextView collectText;
   public final TextView itemName;
   public final TextView itemRating;
   public final TextView itemRatingCount;
   public final LottieAnimationView ivDynamicPricingAnimated;
   public final LinearLayout llRating;
   public final TextView pickupDay;
   public final TextView pickupTime;
   public final LinearLayout priceLayout;
   public final LinearLayout timeInfoLayout;
   public final TextView tvNoRating;
   public final TextView tvOldPrice;
   public final TextView tvPrice;
   public final ImageView infoButton;

   /**
    * Stores each argument as given, with no null check, so a null argument leaves that field null.
    * Nine parameters are TextViews, so a call that swaps two of them still compiles but puts the
    * wrong view in the field.
    */
   public ItemInfoBinding(TextView collectText, TextView itemName, TextView itemRating, TextView itemRatingCount,
         LottieAnimationView ivDynamicPricingAnimated, LinearLayout llRating, TextView pickupDay, TextView pickupTime,
         LinearLayout priceLayout, LinearLayout timeInfoLayout, TextView tvNoRating, TextView tvOldPrice,
         TextView tvPrice, ImageView infoButton) {
      this.collectText = collectText;
      this.itemName = itemName;
      this.itemRating = itemRating;
      this.itemRatingCount = itemRatingCount;
      this.ivDynamicPricingAnimated = ivDynamicPricingAnimated;
      this.llRating = llRating;
      this.pickupDay = pickupDay;
      this.pickupTime = pickupTime;
      this.priceLayout = priceLayout;
      this.timeInfoLayout = timeInfoLayout;
      this.tvNoRating = tvNoRating;
      this.tvOldPrice = tvOldPrice;
      this.tvPrice = tvPrice;
      this.infoButton = infoButton;
   }
}
