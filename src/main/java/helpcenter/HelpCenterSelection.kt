package helpcenter

/**
 * One help question and its answer. [type] 9 opens the chat and 6 the contact form directly; any
 * other type opens the answer. [action] is the answer's action button, [contactAction] what the
 * "contact us" row under it prefills.
 */
data class HelpCenterSelection(
    val question: String,
    val answer: String,
    val topicName: String,
    val type: Int = 0,
    val action: HelpAnswerAction? = null,
    val contactAction: HelpAnswerAction? = null,
) : java.io.Serializable {
    /** The action as the help center keeps it: its position plus one, 0 for none. */
    val issueCode: Int get() = action?.code ?: 0
    val typeCode: Int get() = contactAction?.code ?: 0
}
