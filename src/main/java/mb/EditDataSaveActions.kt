package mb

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserGender
import kotlinx.coroutines.CoroutineScope

/** Tracks the save after the phone number is cleared on the server. */
class EditDataPhoneSaveAction(
    private val model: EditDataViewModel,
    private val phoneNumber: String?,
    private val phoneCountryCode: String?,
    private val kind: Int,
) : Runnable {
    override fun run() = model.trackSaveEvent(null, mapOf("field" to "phone", "previous" to "$phoneCountryCode $phoneNumber"))
}

class EditDataGenderSaveAction(private val model: EditDataViewModel, private val gender: UserGender?, private val kind: Int) : Runnable {
    override fun run() = model.trackSaveEvent(null, mapOf("field" to "gender", "previous" to gender?.name))
}

class EditDataDietSaveAction(
    private val model: EditDataViewModel,
    private val preferences: DietaryPreferences?,
    private val kind: Int,
) : Runnable {
    override fun run() = model.trackSaveEvent(null, mapOf("field" to "dietary", "previous" to preferences?.name))
}

/**
 * Sends the verification mail to the pending address, else the current one.
 */
class EmailVerificationRequest(
    private val model: EditDataViewModel,
    private val onRequested: () -> Unit,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val status = model.updateResult.value?.response
        val email = status?.pending_email ?: status?.current_email ?: model.userRepository.getUser().email.orEmpty()
        model.userRepository.resendWelcomeEmail(email)
            .onSuccess {
                model.isEmailRequested.setValue(true)
                onRequested()
            }
            .onFailure { model.error.setValue(it) }
    }
}

/** Done, failed or cancelled, the request is no longer loading. */
class EmailRequestCompletion(private val model: EditDataViewModel, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        model.isLoading.postValue(false)
    }
}
