package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.app.tgtg.gateway.local.LocalSchema

/** One version step of "receiptdb": the cached server data is rebuilt, user data is kept. */
open class CacheResetMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        LocalSchema.resetCaches(database)
    }
}
