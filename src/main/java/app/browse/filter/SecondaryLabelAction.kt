/*
 * Filter action with kind value 3 that carries a label and a click function.
 */
package app.browse.filter

import android.view.View

class SecondaryLabelAction(
        val label: String,
        action: ((View) -> Unit)
) : FilterAction(3, action)
