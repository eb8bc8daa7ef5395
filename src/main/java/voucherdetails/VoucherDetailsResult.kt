package voucherdetails

/** The vouchers a voucher code opened; the voucher list opens the first one. */
data class VoucherDetailsResult(val voucherDetailsList: List<Any>)
