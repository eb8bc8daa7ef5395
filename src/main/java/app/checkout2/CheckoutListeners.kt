package app.checkout2

/** Told when the user backs out of the fake-door voucher dialog. */
interface CheckoutActionListener {
    fun onVoucherDialogBack()
}

/** A checkout view that may react when the voucher dialog is confirmed; by default nothing happens. */
interface CheckoutViewListener {
    fun onVoucherDialogConfirm() {}
}
