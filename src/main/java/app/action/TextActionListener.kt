package app.action

import app.obnedor.callbacks.ActionHandler

/** A text's tap handler: ActionHandler, whose kind 3 shows a food-handling text in full in a popup. */
typealias TextActionListener = ActionHandler
