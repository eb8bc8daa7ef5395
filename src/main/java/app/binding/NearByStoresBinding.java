/*
 * Groups four views of the nearby stores block, a close icon, the store list and two texts, for
 * code that receives them already found. It has no root and does not implement ViewBinding, so
 * whoever owns the layout keeps track of its top view.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/** The views of item_view_nearby_exp that the nearby stores module uses. */
public final class NearByStoresBinding {
   public final AppCompatImageView closeNearByImageView;
   public final RecyclerView rvStoreList;
   public final AppCompatTextView subTitleTextView;
   public final AppCompatTextView title;

   public NearByStoresBinding(AppCompatImageView closeNearByImageView, RecyclerView rvStoreList,
         AppCompatTextView subTitleTextView, AppCompatTextView title) {
      this.closeNearByImageView = closeNearByImageView;
      this.rvStoreList = rvStoreList;
      this.subTitleTextView = subTitleTextView;
      this.title = title;
   }
}
