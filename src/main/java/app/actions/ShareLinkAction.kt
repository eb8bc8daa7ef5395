package app.actions

import app.obnedor.callbacks.ActionHandler

/** A link's share handler: ActionHandler, whose kind 16 shares a referral coupon's short link from InviteFriendsActivity. */
typealias ShareLinkAction = ActionHandler
