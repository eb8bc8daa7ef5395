package app.navigation

/** What the help center asks its screen to do besides opening a destination. */
enum class HelpCenterEvent {
    OPEN_CHAT,
    /** Write to support (the contact form, with nothing chosen). */
    OPEN_SUPPORT,
    CALL_US;

    companion object {
        /** A question of type 9 ("chat with us") opens the chat. */
        @JvmField val forQuestionType9 = OPEN_CHAT
        /** A question of type 6 ("contact us") opens the contact form. */
        @JvmField val forQuestionType6 = OPEN_SUPPORT
    }
}

class OpenQuestionEvent
