/*
 * Filter action with kind value 4 that carries a label.
 */
package app.browse.filter

class LabelAction(
        val label: String,
        action: FilterClickHandler
) : FilterAction(4, action)
