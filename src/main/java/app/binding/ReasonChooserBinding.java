/*
 * Abstract binding exposing a single root view; its three constructors differ only in the root
 * type they accept, a ConstraintLayout or an ImageView, and an int whose value is not stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ReasonChooserBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final View root;

  public ReasonChooserBinding(Object _bindingComponent, View _root,
      ConstraintLayout root) {
    super(_bindingComponent, _root, 0);
    this.root = root;
  }

  public ReasonChooserBinding(Object _bindingComponent, View _root,
      ImageView root) {
    super(_bindingComponent, _root, 0);
    this.root = root;
  }

  public ReasonChooserBinding(Object _bindingComponent, View _root,
      ConstraintLayout root, int variant) {
    super(_bindingComponent, _root, 0);
    this.root = root;
  }
}
