/*
 * Filter action with kind value 1 that wraps a FilterClickHandler.
 */
package app.browse.filter

class SearchAction(action: FilterClickHandler) : FilterAction(1, action)
