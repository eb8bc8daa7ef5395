package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** Binding of layout cookies_detail_dialog: a consent category's title, its details and the close button. */
public final class CookiesDetailBinding implements ViewBinding {
   public final View root;
   public final TextView title;
   public final LinearLayout detailsContainer;
   public final ImageView closeButton;

   private CookiesDetailBinding(View root) {
      this.root = root;
      title = root.findViewById(R.id.title);
      detailsContainer = root.findViewById(R.id.detailsContainer);
      closeButton = root.findViewById(R.id.closeButton);
   }

   @Override
   public View getRoot() {
      return root;
   }

   public static CookiesDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return new CookiesDetailBinding(inflater.inflate(R.layout.cookies_detail_dialog, parent, attachToParent));
   }
}
