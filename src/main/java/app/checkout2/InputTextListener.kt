package app.checkout2

/** Hears the text of an InputFieldView after each edit. */
interface InputTextListener {
    fun onTextChanged(text: String)
}
