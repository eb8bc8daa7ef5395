/*
 * Binds address_edit_text: inflate builds the view, optionally adds it to parent, and bind stores
 * the LinearLayout root with its single EditText, fetched by id through RequiredViews.require. The
 * constructor is private, so bind and inflate are the only ways to get an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** Binding of layout address_edit_text. */
public final class AddressEditTextBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final EditText editText;

   private AddressEditTextBinding(LinearLayout rootView, EditText editText) {
      this.rootView = rootView;
      this.editText = editText;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   public static AddressEditTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.address_edit_text, parent, false);
      if (attachToParent) {
         // attachToParent true needs a non-null parent.
         parent.addView(root);
      }
      return bind(root);
   }

   public static AddressEditTextBinding bind(View rootView) {
      return new AddressEditTextBinding((LinearLayout) rootView, RequiredViews.require(rootView, R.id.editText));
   }
}
