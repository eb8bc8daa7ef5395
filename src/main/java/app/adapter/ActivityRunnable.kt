package app.adapter

import app.storeitem.ManufacturerFragment
import state.ScreenState

/** Runs on the UI thread; kind 20 hands the manufacturer tab a screen state it shows as is. */
class ActivityRunnable(
    val owner: ManufacturerFragment,
    val kind: Int,
    val action: ScreenState?
) : Runnable {
    override fun run() {
        when (kind) {
            20 -> ManufacturerFragment.handleAction(owner, action)
        }
    }
}
