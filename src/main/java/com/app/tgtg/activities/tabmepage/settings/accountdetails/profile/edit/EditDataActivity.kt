/*
 * Edits one part of the profile, chosen by the EDIT_TYPE extra. onCreate prefills the screen from
 * the stored user. Name and phone use the text field, with phone adding a country code field.
 * Email adds verification and email-flow observers. Gender and diet replace the field with radio
 * buttons built from their enum values. Clicks, text changes and view-model updates go to
 * EditDataClickHandler, with a number choosing the handling. onActionClick builds the update
 * request from the screen and saves it, except for email, which goes through
 * saveAddressFromSource.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import app.binding.ActivityEditDataBinding
import app.checkout2.LoadingOverlay
import app.main.BaseActivity
import app.rating.ImageLoader
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserGender
import mb.EditDataClickHandler
import ob.EmailFlowTrigger
import postpurchase.email.EditorActionListener
import evrilio.EvriLioBackCallback

/**
 * Edits one piece of profile data, named by the "EDIT_TYPE" extra.
 */
class EditDataActivity : BaseActivity(0) {
    val viewModel: EditDataViewModel by viewModels()
    lateinit var binding: ActivityEditDataBinding
    var loadingOverlay: LoadingOverlay? = null

    enum class EditType { NAME, PHONE, EMAIL, GENDER, DIET }

    /**
     * Read from the intent on every access. A missing extra means NAME, and a string that is not
     * an EditType name makes valueOf throw.
     */
    val type: EditType get() = EditType.valueOf(intent.getStringExtra(EDIT_TYPE) ?: EditType.NAME.name)

    /** The gender or diet picked on screen. */
    private var picked: Any? = null

    // Nothing to inject: the view model comes from the app's factory.
    override fun inject() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, EvriLioBackCallback(4, this))
        binding = ActivityEditDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Read once; all prefilled values below come from this snapshot.
        val user = viewModel.userRepository.getUser()
        // The title is the enum name itself, such as "PHONE".
        binding.navigation.titleText.text = type.name
        binding.navigation.backButton.setOnClickListener { EditDataClickHandler(this, 4)(it) }
        binding.navigation.actionButton.setOnClickListener { EditDataClickHandler(this, 2)(it) }
        // Starts hidden.
        binding.navigation.actionButton.isVisible = false
        binding.etInput.setOnEditorActionListener(EditorActionListener(1, this))
        // Every text change goes to the handler as a String, or as null when there is no text.
        binding.etInput.doAfterTextChanged { EditDataClickHandler(this, 15)(it?.toString()) }
        when (type) {
            EditType.NAME -> {
                viewModel.originalText = user.name
                binding.etInput.setText(user.name)
            }
            EditType.PHONE -> {
                viewModel.originalText = user.phoneNumber
                binding.etSecondInput.isVisible = true
                binding.etSecondInput.setText(user.phoneCountryCode)
                binding.etInput.inputType = InputType.TYPE_CLASS_PHONE
                binding.etInput.setText(user.phoneNumber)
                // The clear button shows only when a number is stored.
                clearWith(3, user.phoneNumber != null)
            }
            EditType.EMAIL -> {
                // Unlike the other types, email sets no originalText here; fillEmail does that
                // when it is called.
                binding.etInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                binding.cancelEmailBtn.setOnClickListener { EditDataClickHandler(this, 6)(it) }
                // The verification mail can be sent again for the current email and for a pending change alike.
                prepareVerifyEmailView()
                viewModel.updateResult.observe(this) { EditDataClickHandler(this, 10)(it) }
                viewModel.emailResult.observe(this) { EditDataClickHandler(this, 9)(it) }
                // Starts the email flow as soon as the screen opens; onActionClick starts it again
                // as a user action.
                viewModel.saveAddressFromSource(EmailFlowTrigger.ON_CREATE_ACTIVITY)
            }
            EditType.GENDER -> {
                viewModel.gender = user.gender
                // Offers every UserGender value with the stored one checked; the clear button
                // shows only when a gender is stored.
                options(UserGender.values().toList(), user.gender, 1)
                clearWith(7, user.gender != null)
            }
            EditType.DIET -> {
                viewModel.originalDietaryPreferences = user.dietary
                // Same as gender: every DietaryPreferences value, with the stored one checked.
                options(DietaryPreferences.values().toList(), user.dietary, 0)
                clearWith(8, user.dietary != null)
            }
        }
        viewModel.isLoading.observe(this) { EditDataClickHandler(this, 11)(it) }
        viewModel.saving.observe(this) { EditDataClickHandler(this, 13)(!it) }
        // The null that onActionClick writes to clear an old error stops here instead of reaching
        // the handler.
        viewModel.error.observe(this) { if (it != null) EditDataClickHandler(this, 12)(it) }
        // Acts only on a finished save while no error is pending.
        viewModel.saveDone.observe(this) { done ->
            if (done && viewModel.error.value == null) EditDataClickHandler(this, 14)(true)
        }
    }

    /**
     * Shows the clear button only when there is a value to clear, and passes the click to the
     * handler with the given kind.
     */
    private fun clearWith(kind: Int, shown: Boolean) {
        binding.btnClear.isVisible = shown
        binding.btnClear.setOnClickListener { EditDataClickHandler(this, kind)(it) }
    }

    /**
     * Swaps the text field for a radio group and seeds picked with the stored value, so saving
     * without a change sends that value back.
     */
    private fun options(values: List<Enum<*>>, current: Enum<*>?, kind: Int) {
        binding.etInput.isVisible = false
        binding.rgOptions.isVisible = true
        picked = current
        values.forEach { value ->
            val button = RadioButton(this)
            // RadioGroup tracks its buttons by id, so each button created here needs a fresh id.
            button.id = View.generateViewId()
            button.text = value.name
            // The tag carries the enum value that the listener reads back.
            button.tag = value
            binding.rgOptions.addView(button)
            if (value == current) button.isChecked = true
        }
        // Attached after the buttons are added, so checking the stored value above does not report
        // a pick.
        binding.rgOptions.setOnCheckedChangeListener { group, id ->
            picked = group.findViewById<View>(id)?.tag
            EditDataClickHandler(this, kind)(picked)
        }
    }

    fun fillEmail(email: String) {
        // The email is kept as the original value before it is shown.
        viewModel.originalText = email
        binding.etInput.setText(email)
    }

    fun prepareVerifyEmailView() {
        binding.verifyEmailBtn.setOnClickListener { EditDataClickHandler(this, 5)(it) }
    }

    /** The verification mail can be asked for once a screen. */
    fun refreshVerifyEmailView() {
        // Disabled once isEmailRequested is true; false or not yet set leaves the button enabled.
        binding.verifyEmailBtn.isEnabled = viewModel.isEmailRequested.value != true
    }

    /** Email goes through its status check; other data is saved with updateUser. */
    fun onActionClick() {
        // Trimmed, so surrounding spaces never reach the request.
        val text = binding.etInput.text.toString().trim()
        val request = viewModel.userRepository.getUpdateRequest()
        // Clears the old error before the new attempt.
        viewModel.error.value = null
        when (type) {
            EditType.NAME -> request.name = text
            EditType.PHONE -> {
                request.phoneCountryCode = binding.etSecondInput.text.toString().trim()
                request.phoneNumber = text
            }
            EditType.EMAIL -> {
                // Email never reaches saveChanges; its flow is started as a user action and the
                // method returns.
                viewModel.saveAddressFromSource(EmailFlowTrigger.USER_ACTION)
                return
            }
            // picked holds the checked button's tag, or null after the group is cleared.
            EditType.GENDER -> request.gender = picked as UserGender?
            EditType.DIET -> request.dietary = picked as DietaryPreferences?
        }
        // Saves the request filled in above.
        viewModel.saveChanges(null)
    }

    /** Done on the keyboard saves as the save button does. */
    fun saveChanges() {
        onActionClick()
    }

    companion object {
        const val EDIT_TYPE = "EDIT_TYPE"

        fun submitEmail(activity: EditDataActivity, email: String) {
            // An empty or invalid email shows the error on the input and sends nothing.
            if (email.isEmpty() || ImageLoader.isInvalidEmail(email)) {
                activity.binding.etInput.error = activity.getString(R.string.profil_edit_email_error_valid_email)
                return
            }
            activity.viewModel.updateEmail(email, 1)
        }
    }
}
