package contact

/** Reason of a message sent to customer support. */
enum class ContactReason {
    STORE_SUGGESTION,
    STORE_SIGNUP,
}
