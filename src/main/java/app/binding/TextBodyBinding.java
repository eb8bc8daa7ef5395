/*
 * Abstract binding holding one body TextView, set once by the constructor, with no observed fields
 * passed to the data binding base.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class TextBodyBinding extends androidx.databinding.ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final TextView bodyText;

  static {
    NONE = 0;
  }

  public TextBodyBinding(Object _bindingComponent, View _root,
      TextView bodyText) {
    super(_bindingComponent, _root, 0);
    this.bodyText = bodyText;
  }
}
