/*
 * Binds bullet_text_view: inflate builds the layout and the private constructor looks up the title
 * and body texts by id; only the title has a setter, and the body is reached through tvBody.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** Binding of layout bullet_text_view: a bullet's title and its optional body. */
public final class BulletTextViewBinding implements ViewBinding {
   private final View rootView;
   public final TextView tvTitle;
   public final TextView tvBody;
   private String title;

   private BulletTextViewBinding(View rootView) {
      this.rootView = rootView;
      this.tvTitle = rootView.findViewById(R.id.tvTitle);
      this.tvBody = rootView.findViewById(R.id.tvBody);
   }

   @Override
   public View getRoot() {
      return rootView;
   }

   /**
    * Returns the last value given to setTitle, or null before any call; it does not read tvTitle,
    * so text set on that view directly is not seen here.
    */
   public String getTitle() {
      return title;
   }

   public void setTitle(String title) {
      this.title = title;
      tvTitle.setText(title);
   }

   public static BulletTextViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.bullet_text_view, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return new BulletTextViewBinding(root);
   }
}
