package voucherdetails

/** The vouchers a tapped voucher row stands for; the voucher list opens the first one. */
data class VoucherDetailsResult(val voucherDetailsList: List<Any>)
