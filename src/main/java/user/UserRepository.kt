package user

import com.app.tgtg.model.remote.UserData

/** Gives the signed-in user. */
interface UserRepository {
    fun currentUser(): UserData
}
