package app.store

import app.db.orders.AppSettings2

/** The payment left unfinished, kept in the session's PaymentSession so that it can be resumed. */
object PendingOrderStore {
    /** The pending payment's id and when it was started (0 when there is none). */
    class PendingPayment(val id: String?, val createdAt: Long)

    fun pendingPayment(): PendingPayment {
        val session = AppSettings2.currentSession()
        return PendingPayment(session.pendingPaymentId, session.pendingCreatedAt)
    }

    fun clear() = AppSettings2.currentSession().clearPending()
}
