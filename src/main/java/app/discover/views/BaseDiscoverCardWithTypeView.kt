package app.discover.views

import android.content.Context

/** A promo card of the Discover feed that carries its card type (1 dynamic pricing, 2 store referral). */
abstract class BaseDiscoverCardWithTypeView(context: Context, val cardType: Int) : BaseDiscoverCardView(context)
