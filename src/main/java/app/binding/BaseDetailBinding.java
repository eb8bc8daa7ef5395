/*
 * Binds base_detail: inflate builds it and bind looks up the bottom container, the nested scroll
 * view and the inner layout by id through RequiredViews.require, then casts the root to
 * FrameLayout. All four references are public and final, fixed once bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * Binding of the detail page frame (layout base_detail): the scrolling content and, below it, the
 * bottom layout holding the action container.
 */
public final class BaseDetailBinding implements ViewBinding {
   public final FrameLayout rootView;
   public final LinearLayout bottomContainer;
   public final NestedScrollView itemViewScrollViewMnu;
   public final LinearLayout layout;

   public BaseDetailBinding(FrameLayout rootView, LinearLayout bottomContainer, NestedScrollView itemViewScrollViewMnu, LinearLayout layout) {
      this.rootView = rootView;
      this.bottomContainer = bottomContainer;
      this.itemViewScrollViewMnu = itemViewScrollViewMnu;
      this.layout = layout;
   }

   @Override
   public FrameLayout getRoot() {
      return rootView;
   }

   public static BaseDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false so the layout root is returned, while a given parent still shapes
      // its layout params.
      View root = inflater.inflate(R.layout.base_detail, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static BaseDetailBinding bind(View rootView) {
      // Two of the three looked-up views are LinearLayout, so swapping bottomContainer and layout
      // here would still compile but bind the wrong views.
      return new BaseDetailBinding((FrameLayout) rootView,
            RequiredViews.require(rootView, R.id.bottomContainer),
            RequiredViews.require(rootView, R.id.itemViewScrollViewMnu),
            RequiredViews.require(rootView, R.id.layout));
   }
}
