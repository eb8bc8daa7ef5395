package app.db.orders

/** The account store that the account repository is built with; one for the whole process. */
class AccountDatabase {
    companion object {
        @JvmStatic
        val instance = AccountDatabase()
    }
}
