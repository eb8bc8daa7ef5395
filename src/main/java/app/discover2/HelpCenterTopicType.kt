package app.discover2

import functions.ValueConsumer

/** The owner of supermarket carousel rows: [listener] gets the store of a tapped row. */
class HelpCenterTopicType {
    var listener: ValueConsumer? = null
}
