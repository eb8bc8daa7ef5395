package app.mainevents

import com.app.tgtg.model.remote.brief.BriefOrder

/** An order handed to the main screen: it is remembered and, when it has an id, loaded. */
class OrderIdHolder(val order: BriefOrder)
