package app.data

import app.db.orders.AccountState
import com.app.tgtg.MainApplication

/** The signed-in user's data as the Discover screen reads it. */
class UserDataManager {
    /** The service data of the app settings the server sent last, such as the panic message. */
    val categoriesTagsData: CategoriesTagsData
        get() = CategoriesTagsData(MainApplication.instance.component.checkoutConfigHolderProvider.get().appSettings.value?.panicMessage)

    fun hasPanicMessage(): Boolean = !categoriesTagsData.panicMessage.isNullOrBlank()

    fun hasVerifyEmailMessage(): Boolean = AccountState.currentUser().let { it.userId != null && !it.isUserEmailVerified }
}

class CategoriesTagsData(val panicMessage: String? = null)
