package app.binding;

import android.view.View;

/**
 * Takes the root first and the component second, the reverse of the other bindings' constructors.
 * It swaps them back for the base call.
 */
public abstract class BaseLayoutBinding extends androidx.databinding.h_2 {
  public BaseLayoutBinding(View _root, Object _bindingComponent) {
    super(0, _root, _bindingComponent);
  }
}
