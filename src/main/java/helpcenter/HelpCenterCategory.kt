package helpcenter

/** The section a list of help questions belongs to. */
enum class HelpCenterCategory { ORDER, GENERAL }
