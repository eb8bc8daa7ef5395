package app.userreferral

/** The screen that shows the vouchers and shares the one tapped (see DispatchingClickListener). */
interface ItemClickCallback
