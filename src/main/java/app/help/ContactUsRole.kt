package app.help

/** Who writes to support: a consumer or a store. */
enum class ContactUsRole { CONSUMER, BUSINESS }
