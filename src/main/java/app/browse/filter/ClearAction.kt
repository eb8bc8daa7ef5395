/*
 * Wraps a FilterClickHandler as a FilterAction with kind value 0.
 */
package app.browse.filter

class ClearAction(action: FilterClickHandler) : FilterAction(0, action)
