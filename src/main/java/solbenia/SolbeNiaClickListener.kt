/*
 * Forwards a row click to the row's show consumer in mode 0 and to its delete consumer otherwise,
 * passing the row's current item.
 */
package solbenia

import android.view.View

class SolbeNiaClickListener(
  private val listItem: SolbeNiaListItem,
  private val mode: Int
) : View.OnClickListener {

  override fun onClick(v: View) {
    when (mode) {
      0 -> listItem.onShowConsumer.accept(listItem.getItem())
      else -> listItem.onDeleteConsumer.accept(listItem.getItem())
    }
  }
}
