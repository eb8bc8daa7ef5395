package app.postpurchase

/** The way a finished purchase was paid, as the post-purchase screen shows it. */
class PaymentHolder(val paymentMethodName: String)
