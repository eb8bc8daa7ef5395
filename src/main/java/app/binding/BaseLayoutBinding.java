/*
 * Abstract data binding base wrapping a root view, registering zero observed fields.
 */
package app.binding;

import android.view.View;

public abstract class BaseLayoutBinding extends androidx.databinding.ViewDataBinding {
  public BaseLayoutBinding(View _root, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
  }
}
