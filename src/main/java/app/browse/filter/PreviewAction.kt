/*
 * Filter action with kind value 2 that carries a label.
 */
package app.browse.filter

class PreviewAction(
        val label: String,
        action: PreviewClickHandler
) : FilterAction(2, action)
