/*
 * Runs one of two operations, chosen by kind, when invoked as a Callable. Kind 0 treats receiver
 * as an order DAO. It binds the state name and the order id to the DAO's shared update statement,
 * runs it in a transaction and returns the count of changed rows. Any other kind treats receiver
 * as a service proxy, runs its checks and then throws.
 */
package app.db.orders

import com.app.tgtg.model.remote.order.OrderState
import java.util.concurrent.Callable
import services.Components
import services.ServiceProxy

class OrderStateQuery(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?,
    val orderId: String?
) : Callable<Any?> {
    override fun call(): Any? {
        return when (kind) {
            0 -> {
                // Updates the stored state of an order
                val dao = receiver as OrderDaoImpl
                val updateStatement = dao.updateStateStatement
                val statement = updateStatement.acquire()
                val state = argument as OrderState
                val stateName: String? = state.name
                if (stateName == null) {
                    // Position 1 takes the state name and position 2 the order id; a null value is
                    // bound as SQL NULL.
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, stateName)
                }
                val id = orderId
                if (id == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, id)
                }
                val database = dao.database

                // If the update throws, setTransactionSuccessful is skipped, so endTransaction
                // rolls the change back.
                database.beginTransaction()
                var _result: Int
                try {
                    _result = statement.executeUpdateDelete()
                    dao.database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                    // Releasing in finally returns the shared statement even when the update
                    // fails.
                    updateStatement.release(statement)
                }
                _result
            }
            else -> {
                // Calls of this kind are not supported on the client
                val proxy = receiver as ServiceProxy
                proxy.service.verifyState()
                val worker = proxy.service.worker
                Components.checkInitialized(worker)
                worker.checkOnWorkerThread()
                // Reached only if every check above returns normally.
                throw IllegalStateException("Unexpected call on client side")
            }
        }
    }
}
