/*
 * Binds the item details screen: inflate turns the item_view layout into a view tree, and bind
 * looks up each named child by id, casts the root to FrameLayout and hands everything to the
 * constructor, which only stores it. One child, the dynamic price tag, is wrapped in its own
 * nested binding rather than kept as a bare view. Callers either inflate a new tree or bind one
 * that already exists; after that every field stays fixed for the binding's life.
 */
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
   /**
    * The FrameLayout root of the bound tree, also returned by getRoot.
    */
   public final FrameLayout rootView;
   /**
    * Not a view but a nested binding, built in bind from the child with id dpTagItemDetail, so the
    * tag's own views are reached through it.
    */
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

   /**
    * Stores the arguments in parameter order with no checks. Many parameters share a type, such as
    * FrameLayout, LinearLayout or TextView, so a call that swaps two of them compiles and silently
    * binds the wrong view; bind lists its lookups in this same order.
    */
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

   /**
    * Narrows the ViewBinding return type to FrameLayout, so callers get the root's real type
    * without a cast.
    */
   @Override
   public FrameLayout getRoot() {
      return rootView;
   }

   /**
    * Passes no parent and no attach, so the root's layout_ attributes get no layout params from a
    * parent, and the caller must add the root to a view group itself.
    */
   public static ItemViewBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Always inflates with attachToRoot false, so the inflater returns the layout's own root rather
    * than the parent; bind needs that root to cast it to FrameLayout, while parent still lets the
    * inflater build layout params. When attachToParent is true the root is then added by hand, so
    * parent must be non-null in that case or addView is called on null.
    */
   public static ItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_view, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Works on a tree inflated elsewhere as well as on one from inflate. The cast throws
    * ClassCastException when the root is not a FrameLayout. Each child comes from
    * RequiredViews.require with an id from R.id, and its typed result feeds the matching
    * constructor parameter.
    */
   public static ItemViewBinding bind(View rootView) {
      // The lookups must follow the constructor's parameter order one for one; the price tag child
      // goes through DynamicPriceTagBinding.bind first, so the constructor receives a binding and
      // not a view.
      return new ItemViewBinding((FrameLayout) rootView,
            DynamicPriceTagBinding.bind(RequiredViews.require(rootView, R.id.dpTagItemDetail)),
            RequiredViews.require(rootView, R.id.animationView),
            RequiredViews.require(rootView, R.id.itemViewFavIcon),
            RequiredViews.require(rootView, R.id.descriptionView),
            RequiredViews.require(rootView, R.id.addressView),
            RequiredViews.require(rootView, R.id.itemInfo),
            RequiredViews.require(rootView, R.id.ratingView),
            RequiredViews.require(rootView, R.id.nearByStoresView),
            RequiredViews.require(rootView, R.id.packagingView),
            RequiredViews.require(rootView, R.id.soldOutView),
            RequiredViews.require(rootView, R.id.loadingView),
            RequiredViews.require(rootView, R.id.bottomContainer),
            RequiredViews.require(rootView, R.id.bottomNav),
            RequiredViews.require(rootView, R.id.bottomNavLayout),
            RequiredViews.require(rootView, R.id.bottomNavShadow),
            RequiredViews.require(rootView, R.id.bottomStatus),
            RequiredViews.require(rootView, R.id.btnPositive),
            RequiredViews.require(rootView, R.id.coverImage),
            RequiredViews.require(rootView, R.id.favoriteTooltipContainer),
            RequiredViews.require(rootView, R.id.ibBack),
            RequiredViews.require(rootView, R.id.ibBackContainer),
            RequiredViews.require(rootView, R.id.ibFavoriteContainer),
            RequiredViews.require(rootView, R.id.ibShare),
            RequiredViews.require(rootView, R.id.ibShareContainer),
            RequiredViews.require(rootView, R.id.itemsLeftLabel),
            RequiredViews.require(rootView, R.id.itemViewScrollView),
            RequiredViews.require(rootView, R.id.ivStoreLogo),
            RequiredViews.require(rootView, R.id.motionLayout),
            RequiredViews.require(rootView, R.id.nearByStoresBottomView),
            RequiredViews.require(rootView, R.id.nearByStoresSubView),
            RequiredViews.require(rootView, R.id.newLabel),
            RequiredViews.require(rootView, R.id.newLabelContainer),
            RequiredViews.require(rootView, R.id.status),
            RequiredViews.require(rootView, R.id.statusContainer),
            RequiredViews.require(rootView, R.id.tvStoreName),
            RequiredViews.require(rootView, R.id.tvStoreNameTop));
   }
}
