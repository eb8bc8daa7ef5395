package ob

/** What started the e-mail change flow of the edit-data screen. */
enum class EmailFlowTrigger {
    USER_ACTION,
    ON_CREATE_ACTIVITY
}
