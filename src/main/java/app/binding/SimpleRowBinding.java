/*
 * Holds a label TextView, a RelativeLayout container and a value TextView as final fields, stored
 * as given with no lookup or binding logic.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SimpleRowBinding {

    public final TextView labelText;
    public final RelativeLayout contentLayout;
    public final TextView valueText;

    public SimpleRowBinding(TextView labelText, RelativeLayout contentLayout,
            TextView valueText) {
        this.labelText = labelText;
        this.contentLayout = contentLayout;
        this.valueText = valueText;
    }
}
