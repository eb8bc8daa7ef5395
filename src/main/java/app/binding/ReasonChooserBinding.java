package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * root is typed View so that both a ConstraintLayout and an ImageView can be stored.
 */
public abstract class ReasonChooserBinding extends androidx.databinding.h_2 {
  @NonNull
  public final View root;

  public ReasonChooserBinding(Object _bindingComponent, View _root,
      ConstraintLayout root) {
    super(0, _root, _bindingComponent);
    this.root = root;
  }

  public ReasonChooserBinding(Object _bindingComponent, View _root,
      ImageView root) {
    super(0, _root, _bindingComponent);
    this.root = root;
  }

  /**
   * Stores root exactly as the two-argument ConstraintLayout constructor does.
   */
  public ReasonChooserBinding(Object _bindingComponent, View _root,
      ConstraintLayout root, int variant) {
    super(0, _root, _bindingComponent);
    this.root = root;
  }
}
