package migrations

import androidx.room.migration.Migration

/** MIGRATION_n upgrades "receiptdb" from version n + 6 to n + 7; versions 1 to 6 need none. */
object ReceiptMigrations {
    @JvmField
    val MIGRATION_1: Migration = CacheResetMigration(7, 8)

    @JvmField
    val MIGRATION_2: Migration = CacheResetMigration(8, 9)

    @JvmField
    val MIGRATION_3: Migration = CacheResetMigration(9, 10)

    @JvmField
    val MIGRATION_4: Migration = CacheResetMigration(10, 11)

    @JvmField
    val MIGRATION_5: Migration = CacheResetMigration(11, 12)

    @JvmField
    val MIGRATION_6: Migration = CacheResetMigration(12, 13)

    @JvmField
    val MIGRATION_7: Migration = CacheResetMigration(13, 14)

    @JvmField
    val MIGRATION_8: Migration = CacheResetMigration(14, 15)

    @JvmField
    val MIGRATION_9: Migration = CacheResetMigration(15, 16)

    @JvmField
    val MIGRATION_10: Migration = CacheResetMigration(16, 17)

    @JvmField
    val MIGRATION_11: Migration = CacheResetMigration(17, 18)

    @JvmField
    val MIGRATION_12: Migration = CacheResetMigration(18, 19)

    @JvmField
    val MIGRATION_13: Migration = CacheResetMigration(19, 20)

    @JvmField
    val MIGRATION_14: Migration = CacheResetMigration(20, 21)

    @JvmField
    val MIGRATION_15: Migration = CacheResetMigration(21, 22)

    @JvmField
    val MIGRATION_16: Migration = CacheResetMigration(22, 23)

    @JvmField
    val MIGRATION_17: Migration = CacheResetMigration(23, 24)

    @JvmField
    val MIGRATION_18: Migration = CacheResetMigration(24, 25)
}
