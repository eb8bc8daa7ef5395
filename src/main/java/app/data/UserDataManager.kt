package app.data

import app.db.orders.AccountDatabase

/** The signed-in user's data as the Discover screen reads it. */
class UserDataManager(private val account: AccountDatabase = AccountDatabase.instance) {
    val categoriesTagsData: CategoriesTagsData
        get() = CategoriesTagsData.current

    fun hasPanicMessage(): Boolean = !categoriesTagsData.panicMessage.isNullOrBlank()

    /** A signed-in user whose e-mail address is not verified yet. */
    fun hasVerifyEmailMessage(): Boolean = account.user.userId != null && !account.user.isUserEmailVerified
}

/** Service data shown across the app, such as the panic message banner. */
class CategoriesTagsData(var panicMessage: String? = null) {
    companion object {
        @Volatile
        var current = CategoriesTagsData()
    }
}
