package app.postpurchase

import com.app.tgtg.model.remote.UserData
import repository.CheckoutConfigHolder

/** The signed-in user read from the holder on each access (an empty user when nobody is signed in). */
class SignedInUser(private val holder: CheckoutConfigHolder) {
    val user: UserData get() = holder.currentUser()
}
