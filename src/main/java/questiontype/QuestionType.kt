package questiontype

/** The questions of the rating flow, one pager page each. */
enum class QuestionType {
    EXPERIENCE,
    BAG_CONTENT,
    WHAT_WRONG_BAG,
    COLLECTION,
    WHAT_WRONG_COLLECTION,
    SHOPPED_BEFORE,
    RETURNING_USER,
    BOUGHT_ANYTHING_ELSE,
    HOW_MUCH_SPENT,
    BUY_AGAIN
}
