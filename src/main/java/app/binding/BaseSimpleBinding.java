package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Adds no view fields of its own. Only the root view and obj reach the superclass.
 */
public abstract class BaseSimpleBinding extends ViewDataBinding {

    public static final int INITIAL_FLAG = 0;

    public BaseSimpleBinding(Object obj, View view) {
        super(0, view, obj);
    }
}
