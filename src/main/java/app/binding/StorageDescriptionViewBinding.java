/*
 * Inflates the storage description layout and keeps its root and its body text view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** Binding of layout storage_description_view. */
public final class StorageDescriptionViewBinding implements ViewBinding {
   private final View rootView;
   public final TextView tvBody;

   private StorageDescriptionViewBinding(View rootView) {
      this.rootView = rootView;
      // Plain findViewById with no check, so tvBody is null if the layout lacks that id.
      this.tvBody = rootView.findViewById(R.id.tvBody);
   }

   @Override
   public View getRoot() {
      return rootView;
   }

   public static StorageDescriptionViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflates against parent without attaching, to take its layout params, then adds the root
      // only when asked. A true attachToParent needs a non-null parent.
      View root = inflater.inflate(R.layout.storage_description_view, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return new StorageDescriptionViewBinding(root);
   }
}
