package app.mainevents

import com.app.tgtg.model.remote.brief.BriefOrder

/** An order the main screen opens on its own screen. */
class OrderPayloadHolder(val order: BriefOrder)
