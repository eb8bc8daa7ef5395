package app.db.adapters

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.db.orders.Biodata

/**
 * Inserts entities for the DAO [owner]; [kind] 7 writes Biodata rows, replacing a row with the
 * same id.
 */
class EntityAdapter(val owner: Any, database: RoomDatabase, val kind: Int) :
    EntityInsertionAdapter<Biodata>(database) {
    override fun createQuery(): String = when (kind) {
        7 -> "INSERT OR REPLACE INTO `biodata` (`id`,`secret`) VALUES (?,?)"
        else -> throw IllegalArgumentException("Unknown entity adapter kind $kind")
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Biodata) {
        statement.bindString(1, entity.id)
        val secret = entity.secret
        if (secret == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, secret)
        }
    }
}
