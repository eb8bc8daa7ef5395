package app.helpdesk

/** One option of the help desk: the questions, Facebook or live chat, in that declaration order. */
class HelpDeskObject(val type: HelpDeskType)

enum class HelpDeskType {
    QUESTIONS,
    FACEBOOK,
    LIVE_CHAT,
}
