package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView;
import com.app.tgtg.activities.itemview.modules.ItemAddressModuleView;
import com.app.tgtg.activities.itemview.modules.ItemInfoModuleView;
import com.app.tgtg.activities.itemview.modules.ItemRatingModuleView;
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleViewExp;
import com.app.tgtg.activities.itemview.modules.PackagingInfoModuleView;
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView;
import com.app.tgtg.customview.FavoriteIconView;
import com.app.tgtg.customview.TGTGLoadingView;

/** Binding of item_view, the item details screen. */
public final class ItemViewBinding implements ViewBinding {
   public final FrameLayout rootView;
   public final DynamicPriceTagBinding dpTagItemDetail;
   public final LottieAnimationView animationView;
   public final FavoriteIconView itemViewFavIcon;
   public final DescriptionModuleView descriptionView;
   public final ItemAddressModuleView addressView;
   public final ItemInfoModuleView itemInfo;
   public final ItemRatingModuleView ratingView;
   public final NearByStoresModuleViewExp nearByStoresView;
   public final PackagingInfoModuleView packagingView;
   public final SoldOutStateModuleView soldOutView;
   public final TGTGLoadingView loadingView;
   public final LinearLayout bottomContainer;
   public final LinearLayout bottomNav;
   public final LinearLayout bottomNavLayout;
   public final View bottomNavShadow;
   public final LinearLayout bottomStatus;
   public final Button btnPositive;
   public final ImageView coverImage;
   public final FrameLayout favoriteTooltipContainer;
   public final ImageButton ibBack;
   public final FrameLayout ibBackContainer;
   public final FrameLayout ibFavoriteContainer;
   public final ImageButton ibShare;
   public final FrameLayout ibShareContainer;
   public final TextView itemsLeftLabel;
   public final NestedScrollView itemViewScrollView;
   public final ImageView ivStoreLogo;
   public final MotionLayout motionLayout;
   public final FrameLayout nearByStoresBottomView;
   public final LinearLayout nearByStoresSubView;
   public final TextView newLabel;
   public final FrameLayout newLabelContainer;
   public final TextView status;
   public final FrameLayout statusContainer;
   public final TextView tvStoreName;
   public final TextView tvStoreNameTop;

   public ItemViewBinding(FrameLayout rootView, DynamicPriceTagBinding dpTagItemDetail, LottieAnimationView animationView, FavoriteIconView itemViewFavIcon, DescriptionModuleView descriptionView, ItemAddressModuleView addressView, ItemInfoModuleView itemInfo, ItemRatingModuleView ratingView, NearByStoresModuleViewExp nearByStoresView, PackagingInfoModuleView packagingView, SoldOutStateModuleView soldOutView, TGTGLoadingView loadingView, LinearLayout bottomContainer, LinearLayout bottomNav, LinearLayout bottomNavLayout, View bottomNavShadow, LinearLayout bottomStatus, Button btnPositive, ImageView coverImage, FrameLayout favoriteTooltipContainer, ImageButton ibBack, FrameLayout ibBackContainer, FrameLayout ibFavoriteContainer, ImageButton ibShare, FrameLayout ibShareContainer, TextView itemsLeftLabel, NestedScrollView itemViewScrollView, ImageView ivStoreLogo, MotionLayout motionLayout, FrameLayout nearByStoresBottomView, LinearLayout nearByStoresSubView, TextView newLabel, FrameLayout newLabelContainer, TextView status, FrameLayout statusContainer, TextView tvStoreName, TextView tvStoreNameTop) {
      this.rootView = rootView;
      this.dpTagItemDetail = dpTagItemDetail;
      this.animationView = animationView;
      this.itemViewFavIcon = itemViewFavIcon;
      this.descriptionView = descriptionView;
      this.addressView = addressView;
      this.itemInfo = itemInfo;
      this.ratingView = ratingView;
      this.nearByStoresView = nearByStoresView;
      this.packagingView = packagingView;
      this.soldOutView = soldOutView;
      this.loadingView = loadingView;
      this.bottomContainer = bottomContainer;
      this.bottomNav = bottomNav;
      this.bottomNavLayout = bottomNavLayout;
      this.bottomNavShadow = bottomNavShadow;
      this.bottomStatus = bottomStatus;
      this.btnPositive = btnPositive;
      this.coverImage = coverImage;
      this.favoriteTooltipContainer = favoriteTooltipContainer;
      this.ibBack = ibBack;
      this.ibBackContainer = ibBackContainer;
      this.ibFavoriteContainer = ibFavoriteContainer;
      this.ibShare = ibShare;
      this.ibShareContainer = ibShareContainer;
      this.itemsLeftLabel = itemsLeftLabel;
      this.itemViewScrollView = itemViewScrollView;
      this.ivStoreLogo = ivStoreLogo;
      this.motionLayout = motionLayout;
      this.nearByStoresBottomView = nearByStoresBottomView;
      this.nearByStoresSubView = nearByStoresSubView;
      this.newLabel = newLabel;
      this.newLabelContainer = newLabelContainer;
      this.status = status;
      this.statusContainer = statusContainer;
      this.tvStoreName = tvStoreName;
      this.tvStoreNameTop = tvStoreNameTop;
   }

   @Override
   public FrameLayout getRoot() {
      return rootView;
   }

   public static ItemViewBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_view, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ItemViewBinding bind(View rootView) {
      int id = R.id.dpTagItemDetail;
      View dpTag = ViewBindings.findChildViewById(rootView, id);
      if (dpTag == null) {
         return missing(rootView, id);
      }
      DynamicPriceTagBinding dpTagItemDetail = DynamicPriceTagBinding.bind(dpTag);
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
         return missing(rootView, id);
      }
      id = R.id.itemViewFavIcon;
      FavoriteIconView itemViewFavIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemViewFavIcon == null) {
         return missing(rootView, id);
      }
      id = R.id.descriptionView;
      DescriptionModuleView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
         return missing(rootView, id);
      }
      id = R.id.addressView;
      ItemAddressModuleView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
         return missing(rootView, id);
      }
      id = R.id.itemInfo;
      ItemInfoModuleView itemInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemInfo == null) {
         return missing(rootView, id);
      }
      id = R.id.ratingView;
      ItemRatingModuleView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
         return missing(rootView, id);
      }
      id = R.id.nearByStoresView;
      NearByStoresModuleViewExp nearByStoresView = ViewBindings.findChildViewById(rootView, id);
      if (nearByStoresView == null) {
         return missing(rootView, id);
      }
      id = R.id.packagingView;
      PackagingInfoModuleView packagingView = ViewBindings.findChildViewById(rootView, id);
      if (packagingView == null) {
         return missing(rootView, id);
      }
      id = R.id.soldOutView;
      SoldOutStateModuleView soldOutView = ViewBindings.findChildViewById(rootView, id);
      if (soldOutView == null) {
         return missing(rootView, id);
      }
      id = R.id.loadingView;
      TGTGLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
         return missing(rootView, id);
      }
      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
         return missing(rootView, id);
      }
      id = R.id.bottomNav;
      LinearLayout bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
         return missing(rootView, id);
      }
      id = R.id.bottomNavLayout;
      LinearLayout bottomNavLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavLayout == null) {
         return missing(rootView, id);
      }
      id = R.id.bottomNavShadow;
      View bottomNavShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavShadow == null) {
         return missing(rootView, id);
      }
      id = R.id.bottomStatus;
      LinearLayout bottomStatus = ViewBindings.findChildViewById(rootView, id);
      if (bottomStatus == null) {
         return missing(rootView, id);
      }
      id = R.id.btnPositive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
         return missing(rootView, id);
      }
      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
         return missing(rootView, id);
      }
      id = R.id.favoriteTooltipContainer;
      FrameLayout favoriteTooltipContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTooltipContainer == null) {
         return missing(rootView, id);
      }
      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
         return missing(rootView, id);
      }
      id = R.id.ibBackContainer;
      FrameLayout ibBackContainer = ViewBindings.findChildViewById(rootView, id);
      if (ibBackContainer == null) {
         return missing(rootView, id);
      }
      id = R.id.ibFavoriteContainer;
      FrameLayout ibFavoriteContainer = ViewBindings.findChildViewById(rootView, id);
      if (ibFavoriteContainer == null) {
         return missing(rootView, id);
      }
      id = R.id.ibShare;
      ImageButton ibShare = ViewBindings.findChildViewById(rootView, id);
      if (ibShare == null) {
         return missing(rootView, id);
      }
      id = R.id.ibShareContainer;
      FrameLayout ibShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (ibShareContainer == null) {
         return missing(rootView, id);
      }
      id = R.id.itemsLeftLabel;
      TextView itemsLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemsLeftLabel == null) {
         return missing(rootView, id);
      }
      id = R.id.itemViewScrollView;
      NestedScrollView itemViewScrollView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewScrollView == null) {
         return missing(rootView, id);
      }
      id = R.id.ivStoreLogo;
      ImageView ivStoreLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreLogo == null) {
         return missing(rootView, id);
      }
      id = R.id.motionLayout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
         return missing(rootView, id);
      }
      id = R.id.nearByStoresBottomView;
      FrameLayout nearByStoresBottomView = ViewBindings.findChildViewById(rootView, id);
      if (nearByStoresBottomView == null) {
         return missing(rootView, id);
      }
      id = R.id.nearByStoresSubView;
      LinearLayout nearByStoresSubView = ViewBindings.findChildViewById(rootView, id);
      if (nearByStoresSubView == null) {
         return missing(rootView, id);
      }
      id = R.id.newLabel;
      TextView newLabel = ViewBindings.findChildViewById(rootView, id);
      if (newLabel == null) {
         return missing(rootView, id);
      }
      id = R.id.newLabelContainer;
      FrameLayout newLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (newLabelContainer == null) {
         return missing(rootView, id);
      }
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
         return missing(rootView, id);
      }
      id = R.id.statusContainer;
      FrameLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
         return missing(rootView, id);
      }
      id = R.id.tvStoreName;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
         return missing(rootView, id);
      }
      id = R.id.tvStoreNameTop;
      TextView tvStoreNameTop = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreNameTop == null) {
         return missing(rootView, id);
      }
      return new ItemViewBinding((FrameLayout) rootView, dpTagItemDetail, animationView, itemViewFavIcon, descriptionView, addressView, itemInfo, ratingView, nearByStoresView, packagingView, soldOutView, loadingView, bottomContainer, bottomNav, bottomNavLayout, bottomNavShadow, bottomStatus, btnPositive, coverImage, favoriteTooltipContainer, ibBack, ibBackContainer, ibFavoriteContainer, ibShare, ibShareContainer, itemsLeftLabel, itemViewScrollView, ivStoreLogo, motionLayout, nearByStoresBottomView, nearByStoresSubView, newLabel, newLabelContainer, status, statusContainer, tvStoreName, tvStoreNameTop);
   }

   private static ItemViewBinding missing(View rootView, int id) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
   }
}
