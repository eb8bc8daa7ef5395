/*
 * Routes the edit-data screen's clicks and observed values through one callback type, where the
 * field i picks the branch. invoke casts its argument according to i. Dietary, gender and text
 * values toggle the save button against the view model's originals. Views go to onClick and
 * Booleans go to onValueChanged. Email results and status states drive popups, view setup,
 * resubmission or navigation. onClick either clears phone, gender or diet in the repository's
 * update request before calling saveChanges, or starts or resends email verification. Status
 * branches depend on the trigger: USER_ACTION submits or asks for confirmation, while
 * ON_CREATE_ACTIVITY only lays out views.
 */
package mb

import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope

import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserGender

import viewext.setVisible

import kotlinx.coroutines.launch

import ob.EmailFlowTrigger
import ob.EmailResult
import ob.EmailStatusState

import app.checkout2.ConfirmPopupBuilder
import app.checkout2.LoadingOverlay

// Shared click and observer callback for the edit-data screen; i selects the action.
class EditDataClickHandler(val activity: EditDataActivity, val i: Int) :
    Function1<Any?, Unit> {
    /**
     * Each branch casts the argument to the type its i expects, so a mismatched type throws
     * ClassCastException. The nullable casts accept null.
     */
    override fun invoke(it: Any?) {
        when(i){
            0-> {
                // The save button shows only while the chosen preferences differ from
                // originalDietaryPreferences. Choosing the original again hides it.
                val dietaryId = it as DietaryPreferences?
                activity.binding.navigation.actionButton.isVisible = dietaryId != activity.viewModel.originalDietaryPreferences
            }
            1-> {
                val id = it as UserGender?
                activity.binding.navigation.actionButton.isVisible = id != activity.viewModel.gender
            }
            // Cases 2 to 8 are click listeners. onClick switches on the same i, and case 8 falls
            // into its else branch, which clears dietary preferences.
            2-> onClick(it as View)
            3-> onClick(it as View)
            4-> onClick(it as View)
            5-> onClick(it as View)
            6-> onClick(it as View)
            7-> onClick(it as View)
            8-> onClick(it as View)
            9-> {
                // A null result is ignored. On success, resultCode picks a popup, a call or
                // navigation. On failure, one fixed error popup shows and the code is not
                // consulted.
                val response = it as EmailResult?
                response?.let {
                    if (response.success) {
                        when (response.resultCode) {
                            // Success codes other than the three handled here have no visible
                            // effect.
                            StatusCode.EmailSuccess.PENDING_EMAIL -> {
                                val dialog = ConfirmPopupBuilder(activity).apply {
                                    titleRes = R.string.profile_email_dialog_confirmation_title
                                    // The pending address comes from the view model's
                                    // updateResult, not from this EmailResult.
                                    description = String.format(
                                        this@EditDataClickHandler.activity.resources.getString(R.string.profile_email_dialog_confirmation_description),
                                        this@EditDataClickHandler.activity.viewModel.updateResult.value?.response?.pending_email
                                    )
                                    positiveTextRes =
                                        R.string.profile_email_dialog_confirmation
                                    isFocusable = false
                                }
                                dialog.show()
                            }
                            // ON_CREATE_ACTIVITY is the trigger under which case 10 only lays out
                            // views instead of submitting.
                            StatusCode.EmailSuccess.EMAIL_UPDATED -> activity.viewModel
                                .saveAddressFromSource(EmailFlowTrigger.ON_CREATE_ACTIVITY)
                            StatusCode.EmailSuccess.OTP_VERIFICATION_SUCCESS -> {
                                // The flag is read from the repository's stored user. If it is
                                // set, ProfileActivity opens with a right-to-left slide. Otherwise
                                // the same call as EMAIL_UPDATED runs.
                                if (activity.viewModel.userRepository.getUser().isUserEmailVerified) {
                                    activity.startActivity(
                                        Intent(
                                            activity,
                                            ProfileActivity::class.java
                                        )
                                    )
                                    activity.overridePendingTransition(
                                        R.anim.slide_in_from_right_to_left,
                                        R.anim.slide_out_from_right_to_left
                                    )
                                } else
                                    activity.viewModel
                                        .saveAddressFromSource(EmailFlowTrigger.ON_CREATE_ACTIVITY)
                            }
                            else -> {}
                        }
                    } else {
                        ConfirmPopupBuilder(activity).apply {
                            titleRes = R.string.email_something_wrong_dialog_title
                            descriptionRes = R.string.email_something_wrong_dialog_description
                            positiveTextRes =
                                R.string.email_something_wrong_dialog_confirmation
                            isFocusable = false
                        }.show()
                    }
                }
            }
            10-> {
                val response = it as EmailStatusState?
                response?.let {
                    // The template turns a null address into the text null, so both values are
                    // non-null strings.
                    val currentEmail = "${it.response.current_email}"
                    val pendingEmail = "${it.response.pending_email}"
                    // The current address is filled in only when the field is empty. The verified
                    // and change-pending layouts below still overwrite the field.
                    if (activity.binding.etInput.text.toString().isEmpty()) {
                        activity.fillEmail(currentEmail)
                    }
                    // Status strings other than these three change nothing beyond the fill above.
                    // Triggers other than the two handled do nothing either.
                    when (it.response.status) {
                        "VERIFY_CURRENT_EMAIL" -> {
                            when (it.trigger) {
                                EmailFlowTrigger.USER_ACTION -> {
                                    EditDataActivity.submitEmail(
                                        activity,
                                        activity.binding.etInput.text.toString()
                                    )
                                }
                                EmailFlowTrigger.ON_CREATE_ACTIVITY -> {
                                    // The verify block shows without a cancel button, and the
                                    // title names the current address.
                                    activity.prepareVerifyEmailView()
                                    activity.refreshVerifyEmailView()
                                    activity.binding.verifyEmailLayout.setVisible(true)
                                    activity.binding.cancelEmailBtn.setVisible(false)
                                    activity.binding.titleText.text = String.format(
                                        activity.resources.getString(R.string.profile_verify_email_description),
                                        currentEmail
                                    )
                                }
                                else -> {}
                            }
                        }
                        "EMAIL_VERIFIED" -> {
                            // USER_ACTION takes the same submit path as VERIFY_CURRENT_EMAIL. On
                            // creation, the verify block is hidden and the field shows the
                            // verified address.
                            if (it.trigger == EmailFlowTrigger.USER_ACTION) {
                                EditDataActivity.submitEmail(
                                    activity,
                                    activity.binding.etInput.text.toString()
                                )
                            } else if (it.trigger == EmailFlowTrigger.ON_CREATE_ACTIVITY) {
                                activity.binding.verifyEmailLayout.setVisible(false)
                                activity.binding.etInput.setText("$currentEmail")
                            }
                        }
                        "VERIFY_EMAIL_CHANGE" -> {
                            when (it.trigger) {
                                EmailFlowTrigger.USER_ACTION -> {
                                    // A change is already pending, so the user must confirm first.
                                    // The description names the newly typed address.
                                    val dialog = ConfirmPopupBuilder(activity).apply {
                                        titleRes = R.string.email_change_pending_dialog_title
                                        description = String.format(
                                            this@EditDataClickHandler.activity.resources.getString(R.string.email_change_pending_dialog_description),
                                            this@EditDataClickHandler.activity.binding.etInput.text.toString()
                                        )
                                        positiveTextRes =
                                            R.string.email_change_pending_dialog_confirmation
                                        negativeTextRes =
                                            R.string.email_change_pending_dialog_cancel
                                        // Pressing the positive button resubmits the field's text
                                        // through updateEmail with code 2.
                                        onPositiveClick = EditDataAction(this@EditDataClickHandler.activity, 2)
                                        isFocusable = false
                                    }
                                    dialog.show()
                                }

                                // On creation, the field shows the current address, the title
                                // names the pending one, and the cancel button is offered.
                                EmailFlowTrigger.ON_CREATE_ACTIVITY -> {
                                    activity.binding.verifyEmailLayout.setVisible(true)
                                    activity.binding.cancelEmailBtn.setVisible(true)
                                    activity.binding.etInput.setText(currentEmail)
                                    activity.binding.titleText.text = String.format(
                                        activity.resources.getString(R.string.profile_verify_email_description),
                                        pendingEmail
                                    )
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
            // Cases 11, 13 and 14 observe Boolean values and share onValueChanged, which switches
            // on i again.
            11-> onValueChanged(it as Boolean)
            // Case 12 ignores its argument and only shows a short error toast.
            12-> {
                Toast.makeText(
                    activity,
                    R.string.generic_err_undefined_error,
                    Toast.LENGTH_SHORT
                ).show()
            }
            13-> onValueChanged(it as Boolean)
            14-> onValueChanged(it as Boolean)
            else -> {
                // Any i outside 0 to 14 treats the argument as edited text. The button shows while
                // it differs from originalText.
                val text = it as String?
                activity.binding.navigation.actionButton.isVisible = text != activity.viewModel.originalText
            }
        }
    }

    fun onClick(view: View){
        when (i) {
            2-> activity.onActionClick()
            3-> {
                // Clear the phone number and keep the old values for the save action
                val model = activity.viewModel
                val repository = model.userRepository
                val phoneNumber = repository.getUpdateRequest().phoneNumber
                val phoneCountryCode = repository.getUpdateRequest().phoneCountryCode
                repository.getUpdateRequest().phoneNumber = ""
                repository.getUpdateRequest().phoneCountryCode = ""
                // The request is sent with the phone fields blanked. The save action receives the
                // previous number and code plus 0, while the gender and diet clears pass 1.
                model.saveChanges(
                    EditDataPhoneSaveAction(
                        model,
                        phoneNumber,
                        phoneCountryCode,
                        0
                    )
                )
            }
            // Going through the dispatcher lets registered back callbacks run before the
            // activity's own handling.
            4->activity.onBackPressedDispatcher.onBackPressed()
            5-> {
                val model = activity.viewModel
                val onRequested = EditDataAction(activity, 0)
                // Loading is switched on and isEmailRequested is reset before the request starts.
                model.isLoading.setValue(true)
                model.isEmailRequested.setValue(false)
                // The job runs in viewModelScope, so clearing the view model cancels it.
                // invokeOnCompletion runs EmailRequestCompletion whether the job completes, fails
                // or is cancelled.
                model.viewModelScope.launch(block = EmailVerificationRequest(model, onRequested, null))
                    .invokeOnCompletion(EmailRequestCompletion(model, 0))
            }
            // The last update result's current address is resent with code 3. A null result or
            // response yields the text null through the nullable toString.
            6-> activity.viewModel.updateEmail(
                activity.viewModel.updateResult.value?.response?.current_email.toString(), 3)
            7-> {
                val model = activity.viewModel
                val gender = model.getGender2()
                val repository = model.userRepository
                // Gender was captured above for the save action. The request then carries null
                // together with clearGender set to true.
                repository.getUpdateRequest().gender = null
                repository.getUpdateRequest().clearGender = true
                model.saveChanges(EditDataGenderSaveAction(model, gender, 1))
            }
            else -> {
                val model = activity.viewModel
                val preferences = model.getDietaryPreferences()
                val repository = model.userRepository
                // This follows the gender pattern: the previous preferences are captured, dietary
                // is set to null, clearDietary is set, and the save action gets 1.
                repository.getUpdateRequest().dietary = null
                repository.getUpdateRequest().clearDietary = true
                model.saveChanges(EditDataDietSaveAction(
                    model,
                    preferences,
                    1
                ))
            }
        }
    }

    fun onValueChanged(value: Boolean){
        when (i) {
            11 -> {
                if (value) {
                    // The overlay is created on first use and then reused. requireNotNull lets the
                    // re-read activity property be treated as non-null.
                    if (activity.loadingOverlay == null) {
                        activity.loadingOverlay = LoadingOverlay(activity)
                    }
                    val overlay = activity.loadingOverlay
                    requireNotNull(overlay)
                    overlay.show(activity.binding.layoutContent)
                } else {
                    val overlay = activity.loadingOverlay
                    // Hiding before any overlay exists does nothing.
                    if(overlay!=null){
                        overlay.hide()
                    }
                }
            }
            13->{
                // Both inputs follow the same flag, so they lock and unlock together.
                activity.binding.etInput.isEnabled = value
                activity.binding.etSecondInput.isEnabled = value
            }
            14->{
                // A value arriving while the activity finishes or after it is destroyed is
                // ignored, so the result and back navigation run only on a live activity.
                if (activity.isFinishing || activity.isDestroyed){
                    return
                }
                // The result is set before navigating back, so the calling activity receives 1004
                // when this one closes.
                activity.setResult(1004)
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
