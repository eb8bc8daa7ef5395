/*
 * Calls callback with the stored item each time it is invoked; variant is not read.
 */
package components

import filters.FilterOption

class SelectItemAction(
    val callback: (FilterOption) -> Unit,
    val item: FilterOption,
    val variant: Int
) : () -> Unit {
    override fun invoke() {
        callback(item)
    }
}
