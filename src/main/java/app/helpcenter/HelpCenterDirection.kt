package app.helpcenter

/** Where the help center goes next from the option the user picked. */
sealed interface HelpCenterDirection

/** The list of questions of the help center. */
class QuestionListDirection : HelpCenterDirection

/** The app's Facebook page. */
class FacebookDirection : HelpCenterDirection

/** A live chat with support. */
class LiveChatDirection : HelpCenterDirection
