package app.db.orders

import com.app.tgtg.model.remote.UserData

/** The signed-in user's account data, kept in memory for the whole process. */
class AccountDatabase {
    @Volatile
    var user: UserData = UserData()

    companion object {
        @JvmStatic
        val instance = AccountDatabase()
    }
}
