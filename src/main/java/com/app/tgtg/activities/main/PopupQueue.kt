package com.app.tgtg.activities.main

import app.binding.MainLayoutBinding

/** Popups waiting for the main screen; they are shown one at a time, first queued first. */
class PopupQueue {
    private val pending = ArrayDeque<(MainLayoutBinding) -> Unit>()

    fun add(popup: (MainLayoutBinding) -> Unit) {
        pending.addLast(popup)
    }

    /** Shows the next queued popup over [binding]; does nothing when none is waiting. */
    fun show(binding: MainLayoutBinding) {
        pending.removeFirstOrNull()?.invoke(binding)
    }
}
